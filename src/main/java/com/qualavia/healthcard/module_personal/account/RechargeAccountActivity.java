/*
 * Runs the recharge flow. The user enters an amount and confirms it in a dialog, may open the
 * payment type list, and then enters a payment password, after which the result screen opens and
 * this screen closes. All the dialogs share the paymentDialog field, and each step dismisses the
 * current dialog before building the next, so only one is open at a time. The parsed amount stays
 * in rechargeAmount so that going back from the payment type list can rebuild the confirm dialog
 * with it.
 */
package com.qualavia.healthcard.module_personal.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.baselibrary.keyboard.PayPasswordView;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.module_home.entity.PaymentType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingDialog;
import unnamed.PayPassword;
import unnamed.PayPasswordDialog;

/**
 * 功能：充值主界面
 */

public class RechargeAccountActivity extends BaseActivity {

    @BindView(R.id.et_recharge_number)
    EditText etRechargeNumber;
    @BindView(R.id.btn_recharge_next)
    Button btnRechargeNext;

    /**
     * The last amount that parsed; it is read again when the payment type list goes back to the
     * confirm dialog.
     */
    double rechargeAmount;
    /**
     * Holds whichever dialog was created most recently; each step builds a new one rather than
     * reusing it, and the cancel and back listeners dismiss whatever is stored here when they run.
     */
    LoadingDialog paymentDialog;

    /**
     * Rebuilt from scratch on each showPayTypeDialog call, so repeated visits never add duplicate
     * entries.
     */
    List<PaymentType> paymentTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_account);
        ButterKnife.bind(this);
        initToolbar();
        initData();
        initView();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tb_common);
        TextView titleView = findViewById(R.id.tv_common_title);
        ImageView backIcon = findViewById(R.id.iv_back);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        titleView.setText(getResources().getString(R.string.title_account_recharge));
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_recharge_next)
    public void onViewClicked() {
        String rechargeNumber = etRechargeNumber.getText().toString();
        // Empty input does nothing. Otherwise the text is parsed as a double, and non-numeric text
        // does nothing as well.
        if (TextUtils.isEmpty(rechargeNumber)) {
            return;
        }
        try {
            // Double.valueOf ignores surrounding spaces and also accepts forms such as "1e2",
            // which gives 100.0.
            rechargeAmount = Double.valueOf(rechargeNumber);
        } catch (NumberFormatException e) {
            return;
        }
        showConfirmDialog(rechargeAmount);
    }

    private void showConfirmDialog(double rechargeMoney) {
        View confirmView = LayoutInflater.from(this).inflate(R.layout.layout_confirm_payment, null);
        paymentDialog = new LoadingDialog(this, confirmView, false, true);
        paymentDialog.show();

        TextView tvCancel = confirmView.findViewById(R.id.tv_cancel);
        TextView tvRechargeNumber = confirmView.findViewById(R.id.tv_recharge_number);
        RelativeLayout layoutPayment = confirmView.findViewById(R.id.layout_payment_type);
        TextView tvPayType = confirmView.findViewById(R.id.tv_select_paytype);
        Button btnPayment = confirmView.findViewById(R.id.btn_to_payment);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentDialog.dismiss();
            }
        });

        // Concatenating with "" uses Double's default formatting, so an input of 50 shows as 50.0
        // and 0.1 stays 0.1.
        tvRechargeNumber.setText(rechargeMoney + "");

        // Replaces this dialog with the payment type list; that list's back icon builds a new
        // confirm dialog rather than reopening this one.
        layoutPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentDialog.dismiss();
                showPayTypeDialog();
            }
        });

        // Closes this dialog and asks for the payment password; neither the amount nor the payment
        // type is handed to showPasswordDialog.
        btnPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paymentDialog.dismiss();
                showPasswordDialog();
            }
        });

        // Fixed label; the payment type list sets no item click handling, so nothing there changes
        // it.
        tvPayType.setText("招商银行储蓄卡(8593)");
    }

    private void showPayTypeDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_pay_type, null);
        paymentDialog = new LoadingDialog(this, dialogView, false, true);
        paymentDialog.show();

        ImageView ivBack = dialogView.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                paymentDialog.dismiss();
                showConfirmDialog(rechargeAmount);
            }
        });

        RecyclerView recyclerView = dialogView.findViewById(R.id.rv_payment);
        // Insertion order is display order; the first entry is flagged disabled and the other
        // three are enabled.
        paymentTypes = new ArrayList<>();
        paymentTypes.add(new PaymentType(R.drawable.jkzhzf_icon, getString(R.string.pay_type_jkzh), false));
        paymentTypes.add(new PaymentType(R.drawable.wxzf_icon, getString(R.string.pay_type_weixin), true));
        paymentTypes.add(new PaymentType(R.drawable.zfbzf_icon, getString(R.string.pay_type_zhifubao), true));
        paymentTypes.add(new PaymentType(R.drawable.ylzf_icon, getString(R.string.pay_type_yinlian), true));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        BaseQuickAdapter quickAdapter = new BaseQuickAdapter<PaymentType, BaseViewHolder>(R.layout.item_payment_layout, paymentTypes) {
            @Override
            protected void convert(BaseViewHolder helper, PaymentType item) {
                helper.setImageResource(R.id.iv_payment, item.getDrawableID())
                        .setText(R.id.tv_payment, item.getTitle());
                // In this adapter library, setGone with true makes the view visible, so disabled
                // entries show the not-supported label and get a grey title.
                if (!item.isEnable()) {
                    helper.setGone(R.id.tv_payment_nonsupport, true);
                    helper.setTextColor(R.id.tv_payment, getResources().getColor(R.color.color_888888));
                }
            }
        };
        recyclerView.setAdapter(quickAdapter);
    }

    private void showPasswordDialog() {
        // Fires once the full password has been entered; the password is neither checked nor kept
        // here.
        PayPasswordDialog payPasswordDialog = new PayPasswordDialog(this, new PayPasswordView.PasswordListener() {
            @Override
            public void onPasswordComplete(PayPassword passwordView, String password) {
                // No payment is made here, so the result page shows its default, the failure.
                startActivity(new Intent(RechargeAccountActivity.this, RechargeResultActivity.class));
                // finish removes this screen, so backing out of the result page does not return to
                // amount entry.
                finish();
            }
        });
        payPasswordDialog.show();
    }

    public void initData() {

    }

    public void initView() {

    }
}
