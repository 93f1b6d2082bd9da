/*
 * Shows a payment success screen with the amount and place taken from the "amount" and "hos"
 * extras. When OK is tapped and the "cnl" extra equals "yygh", the app closes its reservation
 * activities and opens ReservationOrderDetailsActivity with the "orderNo" extra. Any other value
 * sends the user to MainActivity. In both cases this activity finishes.
 */
package com.qualavia.healthcard.module_home.jkk;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.BaseApplication;
import com.qualavia.healthcard.MainActivity;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.module_personal.ReservationOrderDetailsActivity;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_place)
    TextView tvPlace;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Set only in the "yygh" branch, where the application context is cast to BaseApplication.
     */
    private BaseApplication app;

    @Override
    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    public void initView() {
        tvAmount.setText(getIntent().getStringExtra("amount"));
        tvPlace.setText(getIntent().getStringExtra("hos"));
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        // The null check comes first, so a missing "cnl" extra falls through to the MainActivity
        // branch instead of throwing.
        if (getIntent().getStringExtra("cnl")!=null&&getIntent().getStringExtra("cnl").equals("yygh")){
            Intent intent = new Intent(this, ReservationOrderDetailsActivity.class);
            intent.putExtra("orderNo",getIntent().getStringExtra("orderNo"));
            app = (BaseApplication)getApplicationContext();
            // The reservation activities are closed before the details screen starts, so going
            // back from the details screen does not return to them.
            app.finishReservationActivities();
            startActivity(intent);
            finish();
        }else {
            navigateTo(MainActivity.class);
        }
        finish();
    }
}
