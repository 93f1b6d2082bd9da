/*
 * Shows one bank card passed in from the list screen and lets the user unbind it. onCreate reads
 * the card, sets up the toolbar and shows the bank name with the last four digits of the card
 * number. Tapping unbind opens a confirmation dialog, and confirming sends the card's jrn_no to
 * the server. A successful unbind finishes this screen and returns to the list, which reloads in
 * its onResume.
 */
package com.qualavia.healthcard.module_personal.bank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.RequestBankEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.qualavia.healthcard.module_personal.entity.BankCardEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ToastUtils2;
import unnamed.LoadingDialog;
import unnamed.BaseResultObserver;
import unnamed.ApiClient;
import unnamed.LoadingDialog2;
import unnamed.ErrorMessageParser;

/**
 * 银行卡管理
 */
public class BankManagerActivity extends BaseActivity {
    @BindView(R.id.tv_bank_info)
    TextView tvBankInfo;
    @BindView(R.id.tv_bank_unbind)
    TextView tvBankUnbind;
    /**
     * Confirmation dialog, rebuilt on each unbind tap and kept in a field so that the dialog's own
     * buttons can dismiss it.
     */
    LoadingDialog unbindDialog;
    // 当前管理的银行卡
    BankCardEntity bankCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_manager);
        ButterKnife.bind(this);
        // The card comes from the extra put by the list screen. Without it bankCard is null and
        // initView throws.
        bankCard = (BankCardEntity) getIntent().getSerializableExtra("ACTIVITY_TRAN_SERIALIZABLE");
        initToolbar(getString(R.string.title_bank_manager), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        initData();
        initView();
    }

    /**
     * Intentionally empty; onCreate still calls it before initView.
     */
    public void initData() {
    }

    /**
     * Needs a crd_no of at least four characters: crd_no 1234567890123456 with bnk_nm X gives
     * X(尾号3456). A null or shorter number throws.
     */
    public void initView() {
        // 显示银行名称和卡号尾号
        String crd_no = bankCard.getCrd_no();
        String v = bankCard.getBnk_nm() + "(尾号" + crd_no.substring(crd_no.length() - 4) + ")";
        tvBankInfo.setText(v);
    }

    @OnClick(R.id.tv_bank_unbind)
    public void onViewClicked() {
        // 显示 dialog
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_unbind_bank, null);
        unbindDialog = new LoadingDialog(this, dialogView, true, true);
        unbindDialog.show();
        TextView tvActivate = (TextView) dialogView.findViewById(R.id.tv_activate);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unbindDialog.dismiss();
            }
        });
        // Confirm starts the request and then closes the confirmation dialog at once;
        // LoadingDialog2 shows progress from then on.
        tvActivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 解除绑定
                unbindBank();
                unbindDialog.dismiss();
            }
        });
    }

    /**
     * 解绑银行卡
     */
    private void unbindBank() {
        LoadingDialog2.show(this);
        RequestBankEntity requestBankEntity = new RequestBankEntity();
        // The card to unbind is identified only by its jrn_no.
        requestBankEntity.setJrn_no(bankCard.getJrn_no());
        ApiClient.getInstance().getService().unbindBankCard(requestBankEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultEntity>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onRetry() {
                        // Retry hook of BaseResultObserver; it reruns the whole unbind request.
                        BankManagerActivity.this.unbindBank();
                    }

                    @Override
                    public void onSuccess(ResultEntity data) {
                        // On success the activity finishes; on a business failure it stays open
                        // and shows getReturnMsg.
                        if (data.isOK()) {
                            finish();
                        } else {
                            ToastUtils2.show(BankManagerActivity.this, data.getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(BankManagerActivity.this, ErrorMessageParser.parse(e));
                        // Dismissed here too because onComplete never follows onError.
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }
                });
    }
}
