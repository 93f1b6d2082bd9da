/*
 * Runs the phone-verification step: the user enters a mobile number, requests an SMS code, types
 * the code and submits it for checking. The send-code button is enabled only while the number
 * passes isPhoneNumber and no countdown runs. A successful send saves the phone and returned token
 * to UserStorage and starts a 60-second countdown on the button. A successful check reports
 * flowStep to the host callback and then saves the phone and token again. msgType from the
 * arguments is sent as the message type on send and as the check type on verify.
 */
package com.qualavia.healthcard.module_login.register.fragment;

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
import com.qualavia.healthcard.model.UserInfoEntity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClient;
import unnamed.CommonUtils;
import unnamed.CountdownHelper;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorMessageParser;
import unnamed.LoadingDialog2;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import unnamed.ToastUtils2;
import unnamed.UserStorage;

public class PhoneVerifyFragment extends BaseFragment {

    @BindView(R.id.btn_getyzm) Button btnGetyzm;
    @BindView(R.id.et_common_pwd) EditText etCommonPwd;
    @BindView(R.id.et_common_phone) EditText etCommonPhone;
    @BindView(R.id.btn_common_phone) Button btnCommonPhone;

    /**
     * Step number reported to the host when the code checks out; it stays -1 if no arguments were
     * set.
     */
    public int flowStep = -1;
    String phone;
    String verifyCode;
    Unbinder unbinder;
    String msgType;

    /**
     * True from startCountdown until resetGetCodeButton; the text watcher reads it so typing
     * cannot re-enable the button mid-countdown.
     */
    boolean countingDown = false;

    public static PhoneVerifyFragment newInstance(String type, int flowStatus) {
        PhoneVerifyFragment fragment = new PhoneVerifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("FLOW_STEP_STATUS", flowStatus);
        bundle.putString("SEND_MSG_TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flowStep = getArguments().getInt("FLOW_STEP_STATUS");
            msgType = getArguments().getString("SEND_MSG_TYPE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_verify, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts disabled because the number field is empty until the watcher sees a valid number.
        disableGetCodeButton();
        watchPhoneInput();
    }

    private void disableGetCodeButton() {
        btnGetyzm.setEnabled(false);
    }

    private void watchPhoneInput() {
        etCommonPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also keeps phone current, and sendSmsCode sends this field rather than reading
                // the input again.
                phone = s.toString();
                // The button is enabled only when the number passes isPhoneNumber and no
                // countdown is running. Editing the number during a countdown keeps it disabled.
                if (CommonUtils.isPhoneNumber(phone) && !countingDown) {
                    btnGetyzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_activate));
                    btnGetyzm.setEnabled(true);
                } else {
                    btnGetyzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_unactivate));
                    btnGetyzm.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.btn_common_phone, R.id.btn_getyzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_common_phone:
                // Submit only requires both fields to be non-empty; unlike the send button, it
                // does not check the number with isPhoneNumber.
                phone = etCommonPhone.getText().toString();
                verifyCode = etCommonPwd.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils2.show(getActivity(), "请输入手机号");
                    return;
                }

                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils2.show(getActivity(), "请输入验证码");
                    return;
                }

                submitVerifyCode();

                break;
            case R.id.btn_getyzm:
                // Re-checks the current text; the watcher has already copied the same text into
                // phone, which sendSmsCode sends.
                if (CommonUtils.isPhoneNumber(etCommonPhone.getText().toString())) {
                    sendSmsCode();
                } else {
                    ToastUtils2.show(getActivity(), "请输入正确的手机号");
                }
                break;
        }
    }


    /**
     * Restores the default label, enables the button and clears countingDown, without re-checking
     * the number in the field.
     */
    private void resetGetCodeButton() {
        btnGetyzm.setText(getResources().getString(R.string.button_text_yzm));
        btnGetyzm.setEnabled(true);
        btnGetyzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_activate));
        countingDown = false;
    }

    /**
     * Disables the button and sets countingDown before the countdown starts, so text changes
     * during it keep the button off.
     */
    private void startCountdown() {
        btnGetyzm.setEnabled(false);
        btnGetyzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_unactivate));
        countingDown = true;
        CountdownHelper.start(this, 60, new CountdownHelper.Callback() {
            @Override
            public void onTick(Object o) {
                // Ticks that are not Long are ignored. The label shows 60 minus the tick value;
                // for example, a tick of 15 shows "45 s".
                if (o instanceof Long) {
                    String time = String.valueOf(60 - (Long) o);
                    btnGetyzm.setText(time + " s");
                }
            }

            @Override
            public void onFinish() {
                resetGetCodeButton();
            }
        });
    }

    private void sendSmsCode() {
        // The dialog is dismissed in onError or onComplete, and onComplete also runs when the
        // pause binding ends the stream.
        LoadingDialog2.show(getActivity());
        RequestMsgEntity msg = new RequestMsgEntity();
        msg.setUsr_opr_mbl(phone);
        msg.setMsg_typ(msgType);
        ApiClient.getInstance().getService().sendSmsCode(msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultEntity)o);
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

                    public void handleResult(ResultEntity result) {
                        // Success saves the phone and returned token before the countdown starts;
                        // failure resets the button so another request can be made.
                        if (result.isOK()) {
                            UserInfoEntity userInfo = UserStorage.getUserInfo(getActivity());
                            userInfo.setPhone(phone);
                            userInfo.setToken(result.getUsr_token());
                            UserStorage.saveUserInfo(getActivity(), userInfo);
                            startCountdown();
                            etCommonPwd.requestFocus();
                        } else {
                            resetGetCodeButton();
                            ToastUtils2.show(getActivity(), result.getReturnMsg());
                        }
                    }
                });
    }

    /**
     * Checks the typed code against the number, with msgType as the check type.
     */
    private void submitVerifyCode() {
        LoadingDialog2.show(getActivity());
        RequestMsgEntity msg = new RequestMsgEntity();
        msg.setUsr_opr_mbl(phone);
        msg.setChk_typ(msgType);
        msg.setVerify_code(verifyCode);
        ApiClient.getInstance().getService().verifySmsCode(msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultEntity)o);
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

                    public void handleResult(ResultEntity result) {
                        if (result.isOK()) {
                            // The host is told first and the phone and token are saved afterwards.
                            // In the wizard this fragment's flowStep is 1, which brings up the ID
                            // step.
                            callback.onEventReceived(flowStep);
                            UserInfoEntity userInfo = UserStorage.getUserInfo(getActivity());
                            userInfo.setPhone(phone);
                            userInfo.setToken(result.getUsr_token());
                            UserStorage.saveUserInfo(getActivity(), userInfo);
                        } else {
                            ToastUtils2.show(getActivity(), result.getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown before the views are unbound, since its callbacks update btnGetyzm.
        CountdownHelper.cancel();
        unbinder.unbind();
    }
}
