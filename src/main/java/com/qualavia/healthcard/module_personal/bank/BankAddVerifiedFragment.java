/*
 * Collects the reserved mobile number for a bank card and submits the card for verification. Card
 * details arrive over EventBus as a JSON MessageEvent with code 8192. uploadUI parses that event
 * into bankInfo and uses it to label the card type. submitBankCard later reads the card number,
 * user name and ID number from the same bankInfo, so that event must arrive before the agree
 * button is tapped. On a successful response the user token and the mobile number are written back
 * into bankInfo and re-posted as JSON with code 8194, and the host is told through the inherited
 * callback with flowStep.
 */
package com.qualavia.healthcard.module_personal.bank;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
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
import com.qualavia.healthcard.model.ResultBankEntity;
import com.qualavia.healthcard.model.event.MessageEvent;
import com.qualavia.healthcard.module_personal.WebViewActivity;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils2;
import unnamed.BaseResultObserver;
import unnamed.ApiClient;
import unnamed.LoadingDialog2;
import unnamed.ErrorMessageParser;
import unnamed.CommonUtils;

/**
 * 添加银行卡鉴别
 */
public class BankAddVerifiedFragment extends BaseFragment {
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
    /**
     * Unbinder returned by ButterKnife in onCreateView; onDestroyView calls unbind on it to clear
     * the bound view fields and click listeners.
     */
    Unbinder binder;
    // 流程步骤，来自 arguments
    int flowStep;
    /**
     * Card details parsed from the latest code-8192 event. It is null until such an event arrives,
     * and after a successful verification it is updated with the token and mobile before being
     * re-broadcast.
     */
    ResultBankEntity bankInfo;

    /**
     * Stores methodType under FLOW_STEP_STATUS in the arguments, where onCreate reads it back into
     * flowStep; arguments are restored when the system recreates the fragment, unlike plain
     * fields.
     */
    public static BankAddVerifiedFragment newInstance(int methodType) {
        BankAddVerifiedFragment fragment = new BankAddVerifiedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("FLOW_STEP_STATUS", methodType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or without the key, flowStep keeps the int default of 0.
        if (getArguments() != null) {
            flowStep = getArguments().getInt("FLOW_STEP_STATUS");
        }
        // 注册消息订阅者
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_bank_verified, container, false);
        // Binds the @BindView fields and the @OnClick handler against this view; the returned
        // Unbinder is kept for onDestroyView.
        binder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 设置协议标题
        String label = "<html><font color=\"#333333\">查看</font>" +
                    "<font color=\"#6586bf\">《服务协议》</font></html>";
        // Html.fromHtml applies the two font tags, so the leading word and the protocol title show
        // in different colors.
        tvVerifiedProtocol.setText(Html.fromHtml(label));
    }

    /**
     * Delivered on the main thread because it writes to tvCardType. Only code 8192 is handled, and
     * its message is parsed as ResultBankEntity JSON. A crd_typ of "0" shows bnk_nm plus 储蓄卡, and
     * "1" shows bnk_nm plus 信用卡; for example, bnk_nm X with crd_typ "1" displays X信用卡. An empty or
     * other crd_typ leaves the label unchanged, although bankInfo is still replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadUI(MessageEvent event) {
        if (event.getCode() == 8192) {
            Gson gson = new Gson();
            bankInfo = gson.fromJson(event.getMessage(), ResultBankEntity.class);
            // 设置卡类型
            String crd_typ = bankInfo.getCrd_typ();
            String bnk_nm = bankInfo.getBnk_nm();
            if (!TextUtils.isEmpty(crd_typ)) {
                if (crd_typ.equals("0")) {
                    tvCardType.setText(bnk_nm + "储蓄卡");
                } else if (crd_typ.equals("1")) {
                    tvCardType.setText(bnk_nm + "信用卡");
                }
            }
        }
    }

    /**
     * The protocol text opens WebViewActivity with the protocol page address in the
     * ACTIVITY_WEBVIEW_URL extra. The agree button checks the phone field first: empty input, or
     * input that CommonUtils.isPhoneNumber rejects, shows a toast and returns without submitting.
     * These checks use the untrimmed text, while submitBankCard trims it.
     */
    @OnClick({R.id.tv_verified_protocol, R.id.btn_agree_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verified_protocol:
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("ACTIVITY_WEBVIEW_URL", "https://www.portal.example/protocol.html#/privacy");
                startActivity(intent);
                break;
            case R.id.btn_agree_protocol:
                if (TextUtils.isEmpty(etCardPhone.getText().toString())) {
                    ToastUtils2.show(getActivity(), "请输入银行卡预留手机号");
                    return;
                }
                if (!CommonUtils.isPhoneNumber(etCardPhone.getText().toString())) {
                    ToastUtils2.show(getActivity(), "请输入正确的手机号");
                    return;
                }
                submitBankCard();
                break;
        }
    }

    /**
     * 验证添加的银行卡
     */
    private void submitBankCard() {
        // Shown here and dismissed by onError or onComplete in the observer below.
        LoadingDialog2.show(getActivity());
        // Final so that onSuccess can store exactly the trimmed number that was sent.
        final String mobile = etCardPhone.getText().toString().trim();
        RequestBankEntity requestBankEntity = new RequestBankEntity();
        // The request combines card number, user name and ID number from bankInfo with the typed
        // mobile, so uploadUI must already have received a card event.
        requestBankEntity.setCard_no(bankInfo.getCard_no());
        requestBankEntity.setUsr_name(bankInfo.getUsr_name());
        requestBankEntity.setMbl_no(mobile);
        requestBankEntity.setId_no(bankInfo.getId_no());
        ApiClient.getInstance().getService().verifyBankCard(requestBankEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultBankEntity>(getActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onRetry() {
                        BankAddVerifiedFragment.this.submitBankCard();
                    }

                    @Override
                    public void onSuccess(ResultBankEntity data) {
                        // isOK separates a business success from a failure reported inside a
                        // normal response. A failure only shows getReturnMsg, and the user stays
                        // on this step.
                        if (data.isOK()) {
                            // 保存用户token
                            bankInfo.setUsr_token(data.getUsr_token());
                            // 记录手机号
                            bankInfo.setUsr_opr_mbl(mobile);
                            // Serialises the updated bankInfo and posts it with code 8194 for
                            // other subscribers, then advances the flow through callback with this
                            // fragment's flowStep.
                            String str = new Gson().toJson(bankInfo);
                            MessageEvent event = new MessageEvent(8194, str);
                            EventBus.getDefault().post(event);
                            callback.onEventReceived(flowStep);
                        } else {
                            ToastUtils2.show(getActivity(), data.getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed here as well because, in RxJava, onComplete
                        // never follows onError.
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
        // After unbind the bound view fields are null, so no code may touch them once the view is
        // destroyed.
        binder.unbind();
        // 注销消息订阅者
        EventBus.getDefault().unregister(this);
    }
}
