/*
 * Checks a bank card in the last step of a card flow: it shows the masked mobile number, sends an
 * SMS code to it, and submits the card details with the typed code to the bindCard service. Card
 * data arrives only through an EventBus MessageEvent with code 8194. uploadUI parses that event
 * into bankEntity and userPhone, and requestYzm and verifyBankCard then read those fields, so the
 * event must arrive before either button is used. A 60-second countdown disables the SMS button;
 * it starts when the fragment is shown and again after a successful send. A successful check sets
 * global AppState flags and passes flowStepStatus to the base fragment's callback.
 */
package com.qualavia.healthcard.module_personal.userinfo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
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
import com.qualavia.healthcard.module_personal.userinfo.FaceAuthActivity;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.BaseResultObserver;
import unnamed.CommonUtils;
import unnamed.CountdownHelper;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorMessageParser;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoadingDialog2;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils2;
import unnamed.VerifiedDialog;
import io.reactivex.schedulers.Schedulers;

public class BankCheckFragment extends BaseFragment {



    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.et_bank_yzm)
    EditText etBankYzm;
    @BindView(R.id.btn_get_yzm)
    Button btnGetYzm;
    @BindView(R.id.btn_bank_next)
    Button btnBankNext;
    Unbinder unbinder;
    /**
     * flowStepStatus is stored in the arguments so it survives recreation. It is handed to
     * callback.onEventReceived after verification.
     */
    public static BankCheckFragment newInstance(int flowStepStatus) {
        BankCheckFragment fragment = new BankCheckFragment();
        Bundle args = new Bundle();
        args.putInt("FLOW_STEP_STATUS", flowStepStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, flowStepStatus stays 0, which is also what getInt returns for a
        // missing key.
        if (getArguments() != null) {
            flowStepStatus = getArguments().getInt("FLOW_STEP_STATUS");
        }
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bank_check, container, false);
        // Binding sets the @BindView fields and wires btn_get_yzm and btn_bank_next to
        // onViewClicked. uploadUI writes to tvUserPhone, so it needs this view to exist.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }
    /**
     * Runs on the main thread for each MessageEvent posted while the fragment is registered, and
     * handles only code 8194. That message is the JSON form of the ResultBankEntity built in
     * BankVerifiedFragment.bindCard. The parsed entity replaces any earlier one. The raw phone is
     * kept in userPhone for the SMS request, and only a masked form is displayed. An empty phone
     * leaves the label unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadUI(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 8194) {
            String message = messageEvent.getMessage();
            Gson gson = new Gson();
            bankEntity = gson.fromJson(message, ResultBankEntity.class);
            userPhone = bankEntity.getUsr_opr_mbl();
            if (!TextUtils.isEmpty(userPhone)) {
                tvUserPhone.setText(CommonUtils.maskMiddle(userPhone, 3, 2));
            }
        }
    }

    /**
     * Called on hide and show transactions, not when the fragment is first added. Each time the
     * fragment is shown, the SMS button is disabled and a new 60-second countdown starts, even
     * before any code has been requested.
     */
    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        if (!isHidden) {
            startCountdown();
        }
    }

    private void initViews() {
    }

    @OnClick({R.id.btn_get_yzm, R.id.btn_bank_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_yzm:
                requestYzm();
                break;
            case R.id.btn_bank_next:
                // Only emptiness is checked. The text is not trimmed, so whitespace counts as
                // input and is sent exactly as typed.
                yzmCode = etBankYzm.getText().toString();
                if (TextUtils.isEmpty(yzmCode)) {
                    ToastUtils2.show(getActivity(), "请输入验证码");
                } else {
                    verifyBankCard();
                }
                break;
            default:
                break;
        }
    }

    /**
     * countingDown is set true by startCountdown and false by resetYzmButton.
     */
    boolean countingDown = false;
    String userPhone;
    ResultBankEntity bankEntity;
    String yzmCode;
    int flowStepStatus;

    /**
     * Returns the SMS button to its idle state. Runs when the countdown finishes and when an SMS
     * request is rejected.
     */
    private void resetYzmButton() {
        btnGetYzm.setText(getString(R.string.button_text_yzm));
        btnGetYzm.setEnabled(true);
        btnGetYzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_activate));
        countingDown = false;
    }

    private void startCountdown() {
        btnGetYzm.setEnabled(false);
        btnGetYzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_unactivate));
        countingDown = true;

        // The helper is started with this fragment and 60 seconds. onDestroyView stops it through
        // the static CountdownHelper.cancel, and a rejected SMS request also stops it before
        // resetting the button.
        CountdownHelper.start(this, 60, new CountdownHelper.Callback() {

            @Override
            public void onTick(Object countDown) {
                // Ticks whose value is not a Long are ignored. The label is 60 minus the tick
                // value, so a tick of 15 shows "45 s" and a tick of 60 shows "0 s".
                if (countDown instanceof Long) {
                    // remaining seconds
                    long cd = 60 - (long) countDown;
                    btnGetYzm.setText(cd + " s");
                }
            }

            @Override
            public void onFinish() {
                resetYzmButton();
            }
        });
    }

    /**
     * 请求短信验证码
     */

    private void requestYzm() {

        // Sends an SMS code request for userPhone with message type "4". The call runs on the io
        // scheduler, delivers on the main thread, and is disposed when the fragment pauses.
        // onError or onComplete closes the loading dialog opened here. A reply that is not OK
        // stops the countdown, re-enables the button and shows the server message; an OK reply
        // starts the countdown.
        LoadingDialog2.show(getActivity());
        RequestMsgEntity requestMsgEntity = new RequestMsgEntity();
        requestMsgEntity.setUsr_opr_mbl(userPhone);
        requestMsgEntity.setMsg_typ("4");
        ApiClient.getInstance().getService().sendSmsCode(requestMsgEntity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultEntity>(getActivity()) {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i("app", "onSubscribe");
                    }

                    @Override
                    public void onSuccess(ResultEntity resultEntity1) {
                        if (!resultEntity1.isOK()) {
                            CountdownHelper.cancel();
                            resetYzmButton();
                            ToastUtils2.show(getActivity(), resultEntity1.getReturnMsg());
                        } else {
                            startCountdown();
                        }
                    }

                    // A retry repeats the whole request, with a new loading dialog and a new
                    // request entity.
                    @Override
                    public void onRetry() {
                        requestYzm();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog2.dismiss();
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                        Log.i("app", "onComplete");
                    }
                });
    }

    private void verifyBankCard() {
        // Submits the card data held in bankEntity plus the typed code, with check type "4". Every
        // field except the code comes from the 8194 event, so bankEntity must be set first. On an
        // OK reply, AppState gets realNameFlag "0" and healthCardOpened true before the flow moves
        // on with flowStepStatus. Any other reply offers face authentication, and FaceAuthActivity
        // starts only if the user confirms.
        LoadingDialog2.show(getActivity());
        RequestBankEntity requestBankEntity = new RequestBankEntity();
        requestBankEntity.setCard_no(bankEntity.getCard_no());
        requestBankEntity.setUsr_name(bankEntity.getUsr_name());
        requestBankEntity.setMbl_no(bankEntity.getUsr_opr_mbl());
        requestBankEntity.setBnk_cd(bankEntity.getBnk_cd());
        requestBankEntity.setCrd_typ(bankEntity.getCrd_typ());
        requestBankEntity.setId_no(bankEntity.getId_no());
        requestBankEntity.setCorp_org(bankEntity.getCorp_org());
        requestBankEntity.setVerify_code(yzmCode);
        requestBankEntity.setChk_typ("4");
        requestBankEntity.setUsr_token(bankEntity.getUsr_token());
        ApiClient.getInstance().getService().bindCard(requestBankEntity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultBankEntity>(getActivity()) {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i("app", "onSubscribe");
                    }

                    @Override
                    public void onSuccess(ResultBankEntity resultEntity) {
                        if (!resultEntity.isOK()) {
                            // The loading dialog is closed before the confirm dialog opens;
                            // onComplete dismisses it again afterwards.
                            LoadingDialog2.dismiss();
                            LoadingDialog2.showConfirmDialog(getActivity(), resultEntity.getReturnMsg() + "，是否人脸识别认证？", "确定", "取消", new VerifiedDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    startActivity(new Intent(getActivity(), FaceAuthActivity.class));
                                }
                            });
                        } else {
                            AppState.realNameFlag = "0";
                            AppState.healthCardOpened = true;

                            callback.onEventReceived(flowStepStatus);
                        }
                    }

                    @Override
                    public void onRetry() {
                        verifyBankCard();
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
                });
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown is cancelled before unbinding, so a later tick cannot write to btnGetYzm
        // after its field is cleared. Unregistering here stops uploadUI from receiving events once
        // the view is gone.
        CountdownHelper.cancel();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
