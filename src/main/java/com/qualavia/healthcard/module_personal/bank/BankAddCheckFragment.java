/*
 * Final form step of adding a bank card: it shows the masked phone number, sends an SMS
 * verification code and submits the card with the code entered. The card details arrive over
 * EventBus as a MessageEvent with code 8194, whose JSON is parsed into bankEntity. requestSmsCode
 * and submitBankCard both read fields filled from that event, so the event has to arrive before
 * either of them runs. Becoming visible starts a 60-second countdown on the send-code button, and
 * a successful bind reports flowStep to the host through callback.onEventReceived.
 */
package com.qualavia.healthcard.module_personal.bank;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.model.RequestBankEntity;
import com.qualavia.healthcard.model.RequestMsgEntity;
import com.qualavia.healthcard.model.ResultBankEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.qualavia.healthcard.model.event.MessageEvent;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ApiClient;
import unnamed.BaseResultObserver;
import unnamed.CountdownHelper;
import unnamed.ErrorMessageParser;
import unnamed.LoadingDialog2;
import unnamed.CommonUtils;
import unnamed.ToastUtils2;

public class BankAddCheckFragment extends BaseFragment {
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.et_bank_yzm)
    EditText etBankYzm;
    @BindView(R.id.btn_get_yzm)
    Button btnGetYzm;
    @BindView(R.id.btn_bank_next)
    Button btnBankNext;

    /**
     * Step number taken from the arguments and echoed to the host after a successful bind; it
     * stays 0 when no arguments were set.
     */
    int flowStep;
    String phone;
    ResultBankEntity bankEntity;
    String verifyCode;
    /**
     * startCountdown sets this and resetSmsButton clears it.
     */
    boolean smsCounting = false;

    Unbinder unbinder;

    public static BankAddCheckFragment newInstance(int flowStep) {
        BankAddCheckFragment fragment = new BankAddCheckFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("FLOW_STEP_STATUS", flowStep);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flowStep = getArguments().getInt("FLOW_STEP_STATUS");
        }
        // Registered here and unregistered in onDestroyView, so events reach uploadUI from
        // creation until the view is torn down.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bank_check, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadUI(MessageEvent eventMsg) {
        // Only code 8194 is handled. Each such event replaces bankEntity and phone with the newly
        // parsed values.
        if (eventMsg.getCode() == 8194) {
            String jsonStr = eventMsg.getMessage();
            bankEntity = new Gson().fromJson(jsonStr, ResultBankEntity.class);
            phone = bankEntity.getUsr_opr_mbl();
            if (!TextUtils.isEmpty(phone)) {
                // An empty phone leaves the earlier text in place; otherwise the number is shown
                // through CommonUtils.maskMiddle with 3 and 2.
                tvUserPhone.setText(CommonUtils.maskMiddle(phone, 3, 2));
            }
        }
    }

    @OnClick({R.id.btn_get_yzm, R.id.btn_bank_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_yzm:
                requestSmsCode();
                break;
            case R.id.btn_bank_next:
                // The code is only checked for being empty; any non-empty text is sent unchanged.
                verifyCode = etBankYzm.getText().toString();
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtils2.show(getActivity(), "请输入验证码");
                    return;
                }
                submitBankCard();
                break;
        }
    }

    /**
     * 重置验证按钮状态
     */
    private void resetSmsButton() {
        // Brings back the label, enabled state and active background after a countdown ends or a
        // request is rejected.
        btnGetYzm.setText(getString(R.string.button_text_yzm));
        btnGetYzm.setEnabled(true);
        btnGetYzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_activate));
        smsCounting = false;
    }

    private void startCountdown() {
        btnGetYzm.setEnabled(false);
        btnGetYzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_unactivate));
        smsCounting = true;
        // The label shows 60 minus the Long passed to onTick, so a value of 15 gives "45 s". A
        // value that is not a Long leaves the label unchanged.
        CountdownHelper.start(this, 60, new CountdownHelper.Callback() {
            @Override
            public void onTick(Object param) {
                if (param instanceof Long) {
                    long smsTime = 60 - (Long) param;
                    btnGetYzm.setText(smsTime + " s");
                }
            }

            @Override
            public void onFinish() {
                // When the countdown finishes, the button can be used to request a code again.
                resetSmsButton();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The countdown starts every time this fragment becomes visible, for example when
            // BankAddActivity switches to it, and a successful requestSmsCode starts it again.
            startCountdown();
        }
    }

    /**
     * 获取验证码
     */
    private void requestSmsCode() {
        LoadingDialog2.show(getActivity());
        RequestMsgEntity requestMsgEntity = new RequestMsgEntity();
        requestMsgEntity.setUsr_opr_mbl(phone);
        // phone comes from the most recent 8194 event, so it is null if no such event has arrived
        // yet.
        requestMsgEntity.setMsg_typ("4");

        // The stream runs on an IO thread and delivers on the main thread. bindUntilEvent ends it
        // when the fragment pauses, so a late response is not delivered to these callbacks.
        ApiClient.getInstance().getService().sendSmsCode(requestMsgEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultEntity>(getActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        if (resultEntity.isOK()) {
                            /* 启动按钮倒计时 */
                            startCountdown();
                        } else {
                            // On a rejected request, any running countdown is cancelled and the
                            // button reset before the server's message is shown.
                            CountdownHelper.cancel();
                            resetSmsButton();
                            ToastUtils2.show(getActivity(), resultEntity.getReturnMsg());
                        }
                    }

                    @Override
                    public void onRetry() {
                        // A retry repeats the whole request, which includes showing the loading
                        // dialog again.
                        requestSmsCode();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Both onError and onComplete close the loading dialog; onSuccess leaves
                        // it for onComplete.
                        LoadingDialog2.dismiss();
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(throwable));
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }
                });
    }

    /**
     * 绑定银行卡
     */
    private void submitBankCard() {
        LoadingDialog2.show(getActivity());
        RequestBankEntity bankyzm = new RequestBankEntity();
        // Requires bankEntity from an 8194 event. The card fields and the token are copied from
        // it, together with the typed code.
        bankyzm.setCard_no(bankEntity.getCard_no());
        bankyzm.setUsr_name(bankEntity.getUsr_name());
        bankyzm.setMbl_no(bankEntity.getUsr_opr_mbl());
        bankyzm.setBnk_cd(bankEntity.getBnk_cd());
        bankyzm.setCrd_typ(bankEntity.getCrd_typ());
        bankyzm.setId_no(bankEntity.getId_no());
        bankyzm.setCorp_org(bankEntity.getCorp_org());
        bankyzm.setVerify_code(verifyCode);
        bankyzm.setChk_typ("4");
        bankyzm.setUsr_token(bankEntity.getUsr_token());
        ApiClient.getInstance().getService().bindCard(bankyzm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultBankEntity>(getActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ResultBankEntity resultEntity) {
                        if (resultEntity.isOK()) {
                            // On success, flowStep goes to the host activity, which for 3 shows
                            // the success fragment; the loading dialog closes in onComplete.
                            callback.onEventReceived(flowStep);
                        } else {
                            LoadingDialog2.dismiss();
                            // On a rejected bind, the loading dialog is replaced by one that shows
                            // the server's message.
                            LoadingDialog2.showMessage(getActivity(), resultEntity.getReturnMsg());
                        }
                    }

                    @Override
                    public void onRetry() {
                        // Retrying rebuilds the request from the current bankEntity and
                        // verifyCode.
                        submitBankCard();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(throwable));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown is cancelled before unbinding, so no tick writes to btnGetYzm after the
        // unbinder has set it to null.
        CountdownHelper.cancel();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    private void setupViews() {

    }
}
