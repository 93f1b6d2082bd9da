/*
 * Collects a bank card number for the signed-in user and submits it. The screen shows the stored
 * name and the ID number passed through CommonUtils.maskMiddle, and takes the card number typed in
 * or filled from BankScanActivity. Unless the add type is BANK_TYPE_LIST, it also offers a dialog
 * leading to face or upload authentication. When the server reports the submit as OK, the enriched
 * result is posted on the EventBus as JSON and flowStatus is sent to the host callback.
 */
package com.qualavia.healthcard.module_personal.userinfo.fragment;

import android.app.Activity;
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
import com.qualavia.healthcard.model.ResultInfoEntity;
import com.qualavia.healthcard.model.event.MessageEvent;
import com.qualavia.healthcard.module_personal.userinfo.BankScanActivity;
import com.qualavia.healthcard.module_personal.userinfo.FaceAuthActivity;
import com.qualavia.healthcard.module_personal.userinfo.UploadAuthActivity;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClient;
import unnamed.BaseResultObserver;
import unnamed.CardNumberWatcher;
import unnamed.CommonUtils;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorMessageParser;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog;
import unnamed.LoadingDialog2;
import unnamed.ToastUtils2;
import unnamed.UserStorage;

public class BankAddFragment extends BaseFragment {


    @BindView(R.id.tv_add_name)
    TextView tvAddName;
    @BindView(R.id.tv_add_idcard)
    TextView tvAddIdcard;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.tv_add_other)
    TextView tvAddOther;
    @BindView(R.id.btn_add_next)
    Button btnAddNext;

    /**
     * Both are read from the arguments in onCreate; without arguments flowStatus stays 0, and
     * getInt also gives 0 for a missing key, so there is no -1 marker here.
     */
    String bankAddType;
    int flowStatus;
    Unbinder unbinder;

    public BankAddFragment() {
        // Required empty public constructor
    }

    public static BankAddFragment newInstance(String type, int flowStep) {

        BankAddFragment fragment = new BankAddFragment();
        Bundle args = new Bundle();
        args.putString("BANK_ADD_TYPE", type);
        args.putInt("FLOW_STEP_STATUS", flowStep);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bankAddType = getArguments().getString("BANK_ADD_TYPE");
            flowStatus = getArguments().getInt("FLOW_STEP_STATUS");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_bank_add, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the list add type hides the link to other authentication methods; every other type
        // keeps it.
        if (bankAddType.equals("BANK_TYPE_LIST")) {
            tvAddOther.setVisibility(View.GONE);
        }
        // The bank name is inserted into HTML with a font color tag, and Html.fromHtml renders
        // that colour in tvTips.
        String tips = String.format("请添加您本人的储蓄卡，推荐绑定<font color=\"#39b736\">%s",
                "中国农业银行储蓄卡");
        tvTips.setText(Html.fromHtml(tips));
        ResultInfoEntity resultInfo = UserStorage.getResultInfo(getActivity());
        tvAddName.setText(resultInfo.getUsr_nm());
        String cardNumber = CommonUtils.maskMiddle(resultInfo.getCer_no(), 1, 1);
        tvAddIdcard.setText(cardNumber);
        // The watcher is attached after the view is bound; setText from onActivityResult also
        // triggers it.
        etCardNumber.addTextChangedListener(new CardNumberWatcher(etCardNumber));
    }

    @OnClick({R.id.iv_scan_bank, R.id.tv_add_other, R.id.btn_add_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan_bank: {
                // The request code 4099 must match the check in onActivityResult for the scanned
                // number to be used.
                startActivityForResult(new Intent(getActivity(), BankScanActivity.class),
                        4099);
                break;
            }
            case R.id.tv_add_other: {
                showOtherAuthDialog();
                break;
            }
            case R.id.btn_add_next: {
                // Every space is removed before the empty check, so "6222 0200" becomes
                // "62220200", and input made only of spaces counts as empty.
                String cardNo = etCardNumber.getText().toString()
                        .replaceAll(" ", "").trim();
                if(TextUtils.isEmpty(cardNo)) {
                    ToastUtils2.show(getActivity(), "银行卡号不能为空");
                } else {
                    submitBankCard(cardNo);
                }
                break;
            }
        }
    }

    /**
     * Each option dismisses the dialog after starting its screen, and cancel only dismisses it.
     */
    private void showOtherAuthDialog() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_other_auth, null);
        final LoadingDialog dialog = new LoadingDialog(getActivity(), v, true, true);
        dialog.show();
        TextView tvAddUpload = (TextView) v.findViewById(R.id.tv_add_upload);
        TextView tvAddFace = (TextView) v.findViewById(R.id.tv_add_face);
        TextView tvAddCancel = (TextView) v.findViewById(R.id.tv_add_cancel);
        tvAddCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tvAddFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), FaceAuthActivity.class));
                dialog.dismiss();
            }
        });

        tvAddUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UploadAuthActivity.class);
                // UploadAuthActivity reads this extra into its authType in onCreate.
                intent.putExtra("ACTIVITY_AUTH_TYPE", "ACTIVITY_AUTH_BANK");
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }


    /**
     * Shows the loading dialog, sends the request on the io scheduler and handles the reply on the
     * main thread. bindUntilEvent(PAUSE) drops the subscription when the fragment pauses, so later
     * replies are ignored.
     */
    private void submitBankCard(@NonNull final String cardNumber) {

        LoadingDialog2.show(getActivity());
        RequestBankEntity request = new RequestBankEntity();
        request.setUsr_crd_no(cardNumber);
        ApiClient.getInstance().getService()
                .addBankCard(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ResultBankEntity>bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultBankEntity>(getActivity()) {
                    @Override
                    public void onSuccess(ResultBankEntity result) {
                        // Only the failure branch dismisses the dialog here; on success, dismissal
                        // is left to onComplete.
                        if (!result.isOK()) {
                            ToastUtils2.show(getActivity(), result.getReturnMsg());
                            LoadingDialog2.dismiss();
                        } else {
                            ResultInfoEntity resultInfo = UserStorage.getResultInfo(getActivity());
                            // The reply is filled with the stored name and ID number and the
                            // submitted card number before it is serialized, so subscribers of the
                            // 8192 event receive them in the JSON.
                            result.setUsr_name(resultInfo.getUsr_nm());
                            result.setCard_no(cardNumber);
                            result.setId_no(resultInfo.getCer_no());
                            UserStorage.saveResultInfo(getActivity(), resultInfo);

                            String json = new Gson().toJson(result);
                            MessageEvent event = new MessageEvent(8192, json);
                            EventBus.getDefault().post(event);

                            // The callback runs after the event is posted, so the host acts only
                            // once the card data has been published.
                            callback.onEventReceived(flowStatus);
                        }
                    }

                    @Override
                    public void onRetry() {
                        // A retry resubmits the same card number, which shows the loading dialog
                        // again and starts a new request.
                        submitBankCard(cardNumber);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        String errMsg = ErrorMessageParser.parse(throwable);
                        ToastUtils2.show(getActivity(), errMsg);
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is used only for the scan request and a RESULT_OK reply; a cancelled scan
        // leaves the field unchanged.
        if (requestCode == 4099 && resultCode == Activity.RESULT_OK) {
            String cardNumber = data.getStringExtra("ACTIVITY_TRAN_STRING");
            etCardNumber.setText(cardNumber);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone.
        unbinder.unbind();
    }
}
