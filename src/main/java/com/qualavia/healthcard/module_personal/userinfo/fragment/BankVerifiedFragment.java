/*
 * Shows the card type from a MessageEvent with code 8192, collects the phone number reserved with
 * the bank, and calls the verifyBankCard service. uploadUI stores the parsed ResultBankEntity in
 * bankEntity. onViewClicked checks the phone, and bindCard then sends the card number, name, ID
 * number and phone. On success, the entity, now carrying the returned token and the phone, is
 * posted as an 8194 event for BankCheckFragment, and then the flow moves on with flowStepStatus. A
 * failure with return code MCA90999 offers face authentication; other failures show the server
 * message.
 */
package com.qualavia.healthcard.module_personal.userinfo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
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
import com.qualavia.healthcard.model.ResultBankEntity;
import com.qualavia.healthcard.model.event.MessageEvent;
import com.qualavia.healthcard.module_personal.userinfo.FaceAuthActivity;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClient;
import unnamed.CommonUtils;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorMessageParser;
import org.greenrobot.eventbus.EventBus;
import unnamed.LoadingDialog2;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils2;
import unnamed.VerifiedDialog;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class BankVerifiedFragment extends BaseFragment {



    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.tv_verified_protocol)
    TextView tvVerifiedProtocol;
    @BindView(R.id.et_card_phone)
    EditText etCardPhone;
    @BindView(R.id.tv_person_yzm)
    EditText tvPersonYzm;
    @BindView(R.id.btn_get_yzm)
    Button btnGetYzm;
    @BindView(R.id.btn_agree_protocol)
    Button btnAgreeProtocol;
    Unbinder unbinder;
    /**
     * flowStepStatus goes into the arguments and is read back in onCreate, so it is restored when
     * the fragment is recreated. bindCard hands it to the callback on success.
     */
    public static BankVerifiedFragment newInstance(int flowStepStatus) {
        BankVerifiedFragment fragment = new BankVerifiedFragment();
        Bundle args = new Bundle();
        args.putInt("FLOW_STEP_STATUS", flowStepStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flowStepStatus = getArguments().getInt("FLOW_STEP_STATUS");
        }
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bank_verified, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The protocol label is built from HTML with two separately coloured spans.
        tvVerifiedProtocol.setText(Html.fromHtml("<html><font color=\"#333333\">查看</font><font color=\"#6586bf\">《服务协议》</font></html>"));
    }

    /**
     * Handles only events with code 8192, whose message must be JSON for ResultBankEntity. Card
     * type "0" adds a debit-card label to the bank name and "1" adds a credit-card label. Any
     * other or empty type leaves the label as it was. A null bank name is shown as the text
     * "null".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadUI(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 8192) {
            String message = messageEvent.getMessage();
            Gson gson = new Gson();
            bankEntity = gson.fromJson(message, ResultBankEntity.class);
            String cardType = bankEntity.getCrd_typ();
            String bankName = bankEntity.getBnk_nm();
            if (!TextUtils.isEmpty(cardType)) {
                if (cardType.equals("0")) {
                    tvCardType.setText(bankName + "储蓄卡");
                } else if (cardType.equals("1")) {
                    tvCardType.setText(bankName + "信用卡");
                }
            }
        }
    }

    @OnClick(R.id.btn_agree_protocol)
    public void onViewClicked() {
        // Empty input is rejected first, then anything CommonUtils.isPhoneNumber refuses. Both
        // checks use the untrimmed text, while bindCard trims it before sending.
        if (TextUtils.isEmpty(etCardPhone.getText().toString())) {
            ToastUtils2.show(getActivity(), "请输入银行卡预留手机号");
        } else if (!CommonUtils.isPhoneNumber(etCardPhone.getText().toString())) {
            ToastUtils2.show(getActivity(), "请输入正确的手机号");
        } else {
            bindCard();
        }
    }

    ResultBankEntity bankEntity;
    int flowStepStatus;
    boolean protocolChecked = false;


    private void bindCard() {
        // Depends on bankEntity from the 8192 event, and sends only the card number, name, ID
        // number and trimmed phone. The phone is captured as final so that the observer can store
        // it on success. The call is disposed when the fragment pauses.
        LoadingDialog2.show(getActivity());
        final String phone = etCardPhone.getText().toString().trim();
        RequestBankEntity requestBankEntity = new RequestBankEntity();
        requestBankEntity.setCard_no(bankEntity.getCard_no());
        requestBankEntity.setUsr_name(bankEntity.getUsr_name());
        requestBankEntity.setMbl_no(phone);
        requestBankEntity.setId_no(bankEntity.getId_no());
        ApiClient.getInstance().getService().verifyBankCard(requestBankEntity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
              .subscribe(new Observer() {
                    // With a plain Observer, each item is cast to ResultBankEntity and passed to
                    // the local onSuccess. The loading dialog closes in onError or onComplete.
                    @Override
                    public void onNext(Object o) {
                        onSuccess((ResultBankEntity) o);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i("app", "onSubscribe");
                    }

                    public void onSuccess(ResultBankEntity resultEntity) {
                        if (resultEntity.isOK()) {
                            // The returned token and the entered phone are written into bankEntity
                            // before it is serialized; BankCheckFragment reads exactly these for
                            // its masked phone and its bindCard request. EventBus delivers only to
                            // subscribers registered at the moment of posting, so the check
                            // fragment must already have been created to receive this event.
                            bankEntity.setUsr_token(resultEntity.getUsr_token());
                            bankEntity.setUsr_opr_mbl(phone);
                            Gson gson = new Gson();
                            String data = gson.toJson(bankEntity);
                            MessageEvent messageEvent = new MessageEvent(8194, data);
                            EventBus.getDefault().post(messageEvent);
                            callback.onEventReceived(flowStepStatus);

                        } else {
                            // Only this return code leads to the face-authentication offer. The
                            // loading dialog is closed first, and FaceAuthActivity starts only on
                            // confirm.
                            if ("MCA90999".equals(resultEntity.getReturnCode())) {
                                LoadingDialog2.dismiss();
                                LoadingDialog2.showConfirmDialog(getActivity(), resultEntity.getReturnMsg() + "，是否人脸识别认证？", "确定", "取消", new VerifiedDialog.ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        startActivity(new Intent(getActivity(), FaceAuthActivity.class));
                                    }
                                });
                            } else {
                                ToastUtils2.show(getActivity(), resultEntity.getReturnMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                        Log.i("app", "onComplete");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, uploadUI no longer receives events and the bound view fields are null.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }



}
