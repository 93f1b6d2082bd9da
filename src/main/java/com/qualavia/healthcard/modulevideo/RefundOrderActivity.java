/*
 * Lets the user cancel a paid video consultation order by picking one of four reasons and
 * submitting it with the order's details. The order arrives in the intent as a serializable doctor
 * object. initData fills the reason buttons and order lines, and the radio listener keeps
 * selectedReason in step with the checked button. A successful submit swaps the form for a success
 * panel on the same screen, which stays open until the user presses back.
 */
package com.qualavia.healthcard.modulevideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.modulevideo.entity.BaseResultEntity;
import com.qualavia.healthcard.modulevideo.entity.ResultDoctorList;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.SimpleDateFormat;
import java.util.Date;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.HttpObserver;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog2;
import unnamed.ToastUtils2;
import unnamed.UserStorage;

public class RefundOrderActivity extends BaseActivity {

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;

    @BindView(R.id.ll_refund_success)
    LinearLayout llRefundSucc;

    @BindView(R.id.tv_refund)
    TextView tvRefund;

    @BindView(R.id.ll_refund_reasons)
    LinearLayout llRefundReasons;

    @BindView(R.id.ll_orderinfo)
    LinearLayout llOrderInfo;

    @BindView(R.id.btn_back)
    Button btnBack;

    @BindView(R.id.tv_ordername)
    TextView tvOrderName;

    @BindView(R.id.tv_ordertime)
    TextView tvOrderTime;

    @BindView(R.id.tv_orderno)
    TextView tvOrderNo;

    @BindView(R.id.rb_reason1)
    RadioButton radioButton1;

    @BindView(R.id.rb_reason2)
    RadioButton radioButton2;

    @BindView(R.id.rb_reason3)
    RadioButton radioButton3;

    @BindView(R.id.rb_reason4)
    RadioButton radioButton4;

    /**
     * Set from the intent in initData, and every order field sent by submitRefund comes from it.
     */
    private ResultDoctorList.DocinfoBean docInfo;
    /**
     * Starts as the first reason, so a submit without touching the radio group still sends
     * reasons[0].
     */
    private String selectedReason;
    private String[] reasons;

    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_refundord);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initData() {
        docInfo = (ResultDoctorList.DocinfoBean) getIntent().getSerializableExtra("video_doctor_intent");

        // The array must hold at least four entries, or the indexing below throws. Button i shows
        // reasons[i-1], matching the switch in initView.
        reasons = getResources().getStringArray(R.array.video_reasons);
        radioButton1.setText(reasons[0]);
        radioButton2.setText(reasons[1]);
        radioButton3.setText(reasons[2]);
        radioButton4.setText(reasons[3]);
        selectedReason = reasons[0];

        // Each order line is a label in #666666, six spaces, then the order's value in #333333,
        // turned into styled text by Html.fromHtml.
        String titleText1 = "<font color=\"" + "#666666" + "\">"
                + getString(R.string.video_order_name) + "</font>"
                + "<font color=\"" + "#333333" + "\">"
                + "      " + docInfo.getOrdername() + "</font>";

        String titleText2 = "<font color=\"" + "#666666" + "\">"
                + getString(R.string.video_order_time) + "</font>"
                + "<font color=\"" + "#333333" + "\">"
                + "      " + docInfo.getOrdertime() + "</font>";

        String titleText3 = "<font color=\"" + "#666666" + "\">"
                + getString(R.string.video_order_no) + "</font>"
                + "<font color=\"" + "#333333" + "\">"
                + "      " + docInfo.getOrderid() + "</font>";

        tvOrderName.setText(Html.fromHtml(titleText1));
        tvOrderTime.setText(Html.fromHtml(titleText2));
        tvOrderNo.setText(Html.fromHtml(titleText3));
    }

    @Override
    public void initView() {
        initToolbar("取消订单", view -> finish());
        // The listener reads reasons, which initData sets only after initView returns, but it
        // fires only on user taps, which come later. It reads the checked id from the group, and
        // an id that matches no button, such as none checked, keeps the previous reason.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (group.getCheckedRadioButtonId()) {
                case R.id.rb_reason1:
                    selectedReason = reasons[0];
                    break;
                case R.id.rb_reason2:
                    selectedReason = reasons[1];
                    break;
                case R.id.rb_reason3:
                    selectedReason = reasons[2];
                    break;
                case R.id.rb_reason4:
                    selectedReason = reasons[3];
                    break;
                default:
                    break;
            }
        });
        tvRefund.setOnClickListener(view -> {
            submitRefund();
        });
        btnBack.setOnClickListener(view -> finish());
    }

    private void submitRefund() {
        LoadingDialog2.show(this);
        // The submit time is the device's current time in its default zone, formatted as
        // year-month-day hour:minute:second.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String ordertime = format.format(new Date());
        // The arguments are positional: app id, video token, two empty fields, the user's
        // certificate number and name, the doctor's idcard, name and price, the order id, time and
        // name, the submit time, the selected reason and the action code "Q".
        ApiClient.getInstance().getService().submitOrder(
                ApiClient.appId,
                AppState.videoToken,
                "",
                "",
                UserStorage.getResultInfo(this).getCer_no(),
                UserStorage.getResultInfo(this).getUsr_nm(),
                docInfo.getIdcard(),
                docInfo.getName(),
                docInfo.getPrice(),
                docInfo.getOrderid(),
                docInfo.getOrdertime(),
                docInfo.getOrdername(),
                ordertime,
                selectedReason,
                "Q"
        ).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(this.bindUntilEvent(ActivityEvent.STOP)).
                subscribe(new HttpObserver<BaseResultEntity>() {
                    @Override
                    public void onSuccess(BaseResultEntity baseResultEntity) {
                        LoadingDialog2.dismiss();
                        if (baseResultEntity.isSuccess()) {
                            // tvRefund is hidden along with the form, so the same order cannot be
                            // submitted twice from this screen.
                            llRefundSucc.setVisibility(View.VISIBLE);
                            tvRefund.setVisibility(View.GONE);
                            llRefundReasons.setVisibility(View.GONE);
                            llOrderInfo.setVisibility(View.GONE);
                        } else {
                            ToastUtils2.show(RefundOrderActivity.this, baseResultEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LoadingDialog2.dismiss();
                        // Unlike the queue screens, this one shows transport errors to the user.
                        ToastUtils2.show(RefundOrderActivity.this, msg);
                    }
                });
    }
}
