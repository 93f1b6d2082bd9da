/*
 * Replaces the account's phone number in two requests: first an SMS code is sent to the new
 * number, then the number and code are submitted with the stored token. The get-code button
 * follows the typed number through a text watcher and the shared countingDown flag. startCountdown
 * sets that flag and resetVerifyButton clears it, so the button stays disabled for the 60-second
 * wait after a code is sent. When the change succeeds, the stored user info is updated with the
 * new number and the host is notified through callback with the fixed code 8196. The countdown is
 * cancelled before the views are unbound in onDestroyView.
 */
package com.qualavia.healthcard.module_personal.security.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.model.RequestMsgEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.qualavia.healthcard.model.ResultInfoEntity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClient;
import unnamed.BaseResultObserver;
import unnamed.CountdownHelper;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorMessageParser;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog2;
import unnamed.CommonUtils;
import unnamed.ToastUtils2;
import unnamed.UserStorage;

/**
 * 更换新的手机号
 */
public class ModifyNewPhoneFragment extends BaseFragment {


    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.et_phone_yzm)
    EditText etPhoneYzm;
    @BindView(R.id.btn_get_yzm)
    Button btnGetYzm;
    @BindView(R.id.btn_phone_next)
    Button btnPhoneNext;
    Unbinder unbinder;

    String activityPwdType;
    /**
     * Holds the last trimmed text seen by the watcher; both requests read the field again instead
     * of using this value.
     */
    String newPhone;
    /**
     * True from startCountdown until resetVerifyButton runs; while it is true, text changes cannot
     * re-enable the get-code button.
     */
    boolean countingDown;

    int modifyStepStatus;

    public static ModifyNewPhoneFragment newInstance(String activityPwdType, int modifyStepStatus) {
        ModifyNewPhoneFragment fragment = new ModifyNewPhoneFragment();
        Bundle args = new Bundle();
        args.putString("ACTIVITY_PWD_TYPE", activityPwdType);
        args.putInt("MODIFY_STEP_STATUS", modifyStepStatus);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sets countingDown to false, the same as the field default.
     */
    public ModifyNewPhoneFragment() {
        countingDown = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            activityPwdType = getArguments().getString("ACTIVITY_PWD_TYPE");
            modifyStepStatus = getArguments().getInt("MODIFY_STEP_STATUS");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_phone, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts disabled because the field is empty; the background drawable only changes once
        // the watcher first runs.
        btnGetYzm.setEnabled(false);
        etNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabled only when both hold: the number passes isPhoneNumber and no countdown
                // is running.
                newPhone = s.toString().trim();
                if (CommonUtils.isPhoneNumber(newPhone) && !countingDown) {
                    // Background and enabled state change together, so the button's look matches
                    // whether taps are accepted.
                    btnGetYzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_activate));
                    btnGetYzm.setEnabled(true);
                } else {
                    btnGetYzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_unactivate));
                    btnGetYzm.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.btn_get_yzm, R.id.btn_phone_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_yzm:
                // Sends to whatever the field holds; the button can only be tapped after the
                // watcher or resetVerifyButton has enabled it.
                requestVerifyCode();
                break;

            //下一步：校验并更新手机号
            case R.id.btn_phone_next:

                //获取短信验证码
                String yzm = etPhoneYzm.getText().toString().trim();
                String phone = etNewPhone.getText().toString().trim();
                // Only emptiness is checked here; the number is not run through isPhoneNumber
                // before submitting.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils2.show(getActivity(), "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(yzm)) {
                    ToastUtils2.show(getActivity(), "请输入验证码");
                    return;
                }
                // Both values are trimmed, so a code entered as " 1234 " is sent as "1234".
                submitVerifyCode(phone, yzm);
                break;
        }
    }

    /**
     * Clears countingDown and enables the button only if the current number is valid.
     */
    private void resetVerifyButton() {
        // Restores the label that onTick replaced with the remaining seconds.
        btnGetYzm.setText(getString(R.string.button_text_yzm));
        // Validity is recomputed from the field, since the number may have been edited during the
        // countdown.
        boolean valid = CommonUtils.isPhoneNumber(etNewPhone.getText().toString().trim());
        btnGetYzm.setEnabled(valid);
        btnGetYzm.setBackground(getResources().getDrawable(valid ? R.drawable.bg_sms_button_activate : R.drawable.bg_sms_button_unactivate));
        countingDown = false;
    }

    //发送验证码后的倒计时，60秒后再激活获取验证码按钮
    private void startCountdown() {

        // The button is disabled and flagged before the countdown starts, so the watcher keeps it
        // disabled while the user edits the number.
        btnGetYzm.setEnabled(false);
        btnGetYzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_unactivate));
        countingDown = true;

        CountdownHelper.start(this, 60, new CountdownHelper.Callback() {
            @Override
            public void onTick(Object tick) {
                // Ticks that are not Long are ignored; a tick of 15 gives 60 - 15 = 45, and the
                // label becomes "45 s".
                if (tick instanceof Long) {
                    long count = Long.valueOf(tick.toString());
                    long seconds = 60 - count;
                    btnGetYzm.setText(seconds + " s");
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button comes back only if the current number passes
                // isPhoneNumber.
                resetVerifyButton();
            }
        });
    }

    /**
     * 向服务器请求短信验证码
     */
    private void requestVerifyCode() {
        // Read from the field at request time rather than from newPhone.
        final String phone = etNewPhone.getText().toString().trim();
        LoadingDialog2.show(getActivity());
        RequestMsgEntity entity = new RequestMsgEntity();
        entity.setUsr_opr_mbl(phone);
        entity.setMsg_typ("3");
        ApiClient.getInstance().getService()
                .sendSmsCode(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultEntity>(getActivity()) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        if (result.isOK()) {
                            // The countdown starts only after the server accepts the send; a
                            // refused send resets the button at once and shows the reply message.
                            startCountdown();
                        } else {
                            resetVerifyButton();
                            ToastUtils2.show(getActivity(), result.getReturnMsg());
                        }
                    }

                    @Override
                    public void onRetry() {
                        // A retry sends to the number in the field at that moment, which may
                        // differ from the first attempt.
                        requestVerifyCode();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog2.dismiss();
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * 提交短信验证码
     */
    private void submitVerifyCode(final String phone, final String yzm) {
        LoadingDialog2.show(getActivity());

        RequestMsgEntity entity = new RequestMsgEntity();
        entity.setUsr_token(UserStorage.getToken(getActivity()));
        entity.setUsr_opr_mbl(phone);
        entity.setVerify_code(yzm);

        ApiClient.getInstance().getService()
                .modifyPhone(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultEntity>(getActivity()) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        if (result.isOK()) {

                            //更新用户信息中的手机号
                            ResultInfoEntity resultInfo = UserStorage.getResultInfo(getActivity());
                            resultInfo.setUsr_opr_mbl(phone);
                            UserStorage.saveResultInfo(getActivity(), resultInfo);
                            //通知宿主进入下一步
                            callback.onEventReceived(8196);
                        } else {
                            ToastUtils2.show(getActivity(), result.getReturnMsg());
                        }
                    }

                    @Override
                    public void onRetry() {
                        // A retry reuses the captured phone and code, not the current contents of
                        // the fields.
                        submitVerifyCode(phone, yzm);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs before unbind because the countdown callbacks write to btnGetYzm, which unbind sets
        // to null.
        CountdownHelper.cancel();
        unbinder.unbind();
    }
}
