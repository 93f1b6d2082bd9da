/*
 * Shows the details of one order and passes it on to payment. onCreate binds views, then initView
 * sets up the toolbar and two vertical lists backed by orderInfoItems and orderUserItems, and
 * initData sends queryOrder with the order number taken from the intent. The request runs on the
 * io scheduler, reports back on the main thread and is disposed when the activity pauses. A
 * successful reply rebuilds both lists, fills in the doctor's name and level, and keeps the
 * amount, hospital and fee type. The next button hands these values, together with orderId, to
 * SelectPayTypeActivity.
 */
package com.qualavia.healthcard.module_home.jkk;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.RequestOrderEntity;
import com.qualavia.healthcard.model.ResultOrderEntity;
import com.qualavia.healthcard.module_home.entity.OrderDisplayEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ApiClient;
import unnamed.BaseResultObserver;
import unnamed.ErrorMessageParser;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import unnamed.ToastUtils2;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyOrderActivity extends BaseActivity {

    /**
     * hospital, amount and feeType are set only by a successful query; until then they are null,
     * and tapping next sends null extras.
     */
    private String hospital;
    private String orderId;
    private String amount;
    private String feeType;

    @Override
    public void initData() {
        requestOrder();
    }

    @BindView(R.id.iv_order_doctor)
    ImageView ivOrderDoctor;
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @BindView(R.id.tv_doctor_level)
    TextView tvDoctorLevel;
    @BindView(R.id.rv_order_info)
    RecyclerView rvOrderInfo;
    @BindView(R.id.rv_order_user)
    RecyclerView rvOrderUser;

    /**
     * Both adapters are created in initView, which onCreate calls before initData, so the success
     * callback can notify them.
     */
    private BaseQuickAdapter<OrderDisplayEntity, BaseViewHolder> orderInfoAdapter;
    private BaseQuickAdapter<OrderDisplayEntity, BaseViewHolder> orderUserAdapter;

    /**
     * The adapters are built on these same list objects, so rows are refreshed by clearing and
     * adding here and then calling notifyDataSetChanged, never by swapping in new lists.
     */
    List<OrderDisplayEntity> orderInfoItems = new ArrayList<>();
    List<OrderDisplayEntity> orderUserItems = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        // This sets up both adapters. It must come before initData, whose success callback
        // notifies those adapters.
        initView();
        initData();
    }

    /**
     * Builds the request from the intent's "orderId" extra, stores the trimmed number in orderId
     * for the next button, and subscribes on the main thread.
     */
    private void requestOrder() {
        RequestOrderEntity requestOrderEntity = new RequestOrderEntity();
        // the extra carries "key=value"; only the value is the order number
        String intentOrderId =getIntent().getStringExtra("orderId");
        // Example: "ord_no=123" has "=" at index 6, so substring(7) gives "123"; with no "=",
        // indexOf returns -1 and the whole string is kept.
        orderId = intentOrderId.substring(intentOrderId.indexOf("=")+1,intentOrderId.length());
        requestOrderEntity.setOrd_no(orderId);
        ApiClient.getInstance().getService().queryOrder(requestOrderEntity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultOrderEntity>(this) {
                    @Override
                    public void onSuccess(ResultOrderEntity resultOrderEntity) {
                        // A reply that is not OK only shows its return message; the lists, the
                        // text views and the saved fields keep their earlier values.
                        if (!resultOrderEntity.isOK()) {
                            ToastUtils2.show(MyOrderActivity.this, resultOrderEntity.getReturnMsg());
                            return;
                        }
                        // Clearing first keeps a retry or a repeated success from appending
                        // duplicate rows.
                        orderInfoItems.clear();
                        orderUserItems.clear();
                        amount = resultOrderEntity.getTxn_amt();
                        hospital = resultOrderEntity.getCli_hos();
                        feeType = resultOrderEntity.getFee_typ();
                        tvDoctorName.setText(resultOrderEntity.getDoc_nm());
                        tvDoctorLevel.setText(resultOrderEntity.getDoc_lv());
                        orderInfoItems.add(new OrderDisplayEntity(getString(R.string.order_info_hospital), resultOrderEntity.getCli_hos()));
                        orderInfoItems.add(new OrderDisplayEntity(getString(R.string.order_info_department), resultOrderEntity.getCli_dep()));

                        SimpleDateFormat formatter;
                        String str_registered_date = "";
                        // The order time arrives as a 14-digit yyyyMMddHHmmss value and is shown
                        // as yyyy-MM-dd HH:mm:ss, so "yyyyMMddHHmmss" becomes "yyyy-MM-dd
                        // HH:mm:ss" with the same digits.
                        if (!TextUtils.isEmpty(resultOrderEntity.getOrd_tm())) {
                            Date date = null;
                            try {
                                formatter = new SimpleDateFormat("yyyyMMddHHmmss");
                                date = formatter.parse(resultOrderEntity.getOrd_tm());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            str_registered_date = simpleDateFormat.format(date);
                        } else {
                            // An empty or null order time shows the 暂无 placeholder instead.
                            str_registered_date = "暂无";
                        }
                        orderInfoItems.add(new OrderDisplayEntity(getString(R.string.order_info_time), str_registered_date));
                        orderInfoItems.add(new OrderDisplayEntity(getString(R.string.order_info_type), resultOrderEntity.getCli_typ()));
                        // This row's title is the cost string that the info adapter matches in
                        // order to color the content.
                        orderInfoItems.add(new OrderDisplayEntity(getString(R.string.order_info_cost), resultOrderEntity.getTxn_amt()));
                        orderInfoItems.add(new OrderDisplayEntity(getString(R.string.order_info_costtype), resultOrderEntity.getFee_typ()));

                        orderUserItems.add(new OrderDisplayEntity(getString(R.string.order_info_user), resultOrderEntity.getUsr_nm()));
                        orderUserItems.add(new OrderDisplayEntity(getString(R.string.order_info_card), resultOrderEntity.getUsr_crd_no()));
                        orderUserItems.add(new OrderDisplayEntity(getString(R.string.order_info_phone), resultOrderEntity.getUsr_mbl()));
                        // Both lists were changed in place above, so both adapters are told to
                        // redraw.
                        orderInfoAdapter.notifyDataSetChanged();
                        orderUserAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onRetry() {
                        // A retry runs the whole request again, which reads and trims the intent
                        // extra again.
                        requestOrder();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // ErrorMessageParser turns the throwable into the message shown; the lists
                        // are left unchanged.
                        ToastUtils2.show(MyOrderActivity.this, ErrorMessageParser.parse(e));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable subscription) {
                    }
                });
    }

    /**
     * The toolbar and both adapters must exist before initData runs, because the request's
     * callback writes into them.
     */
    public void initView() {
        initToolbar();
        initOrderInfoList();
        initOrderUserList();

    }

    private void initToolbar() {
        Toolbar toolbarView4 =  findViewById(R.id.tb_common);
        TextView titleView4 =  findViewById(R.id.tv_common_title);
        ImageView back4 =  findViewById(R.id.iv_back);
        setSupportActionBar(toolbarView4);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        titleView4.setText(getResources().getString(R.string.title_my_order));
        back4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Order info rows use item_order_line. Each row shows its title and content, and the content
     * text is colored only when the title matches the cost string.
     */
    private void initOrderInfoList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvOrderInfo.setLayoutManager(layoutManager);
        orderInfoAdapter = new BaseQuickAdapter<OrderDisplayEntity, BaseViewHolder>(R.layout.item_order_line, orderInfoItems) {
            @Override
            protected void convert(BaseViewHolder helper, OrderDisplayEntity item) {

                helper.setText(R.id.tv_order_title, item.getTitle())
                        .setText(R.id.tv_order_content, item.getContent());
                // Rows are told apart only by comparing the title with the order_info_cost
                // resource string, so the cost row is the one that gets color_f99911.
                if (item.getTitle().equals(getString(R.string.order_info_cost))) {
                    helper.setTextColor(R.id.tv_order_content, MyOrderActivity.this.getResources().getColor(R.color.color_f99911));
                }
            }

        };
        rvOrderInfo.setAdapter(orderInfoAdapter);
    }

    /**
     * User rows use the same item layout as the info rows but have no special coloring.
     */
    private void initOrderUserList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvOrderUser.setLayoutManager(layoutManager);
        orderUserAdapter = new BaseQuickAdapter<OrderDisplayEntity, BaseViewHolder>(R.layout.item_order_line, orderUserItems) {
            @Override
            protected void convert(BaseViewHolder helper, OrderDisplayEntity item) {
                helper.setText(R.id.tv_order_title, item.getTitle())
                        .setText(R.id.tv_order_content, item.getContent());
            }

        };
        rvOrderUser.setAdapter(orderUserAdapter);
    }


    @OnClick(R.id.btn_order_next)
    public void onViewClicked() {
        // The payment screen gets the extras "orderId", "amount", "hos" and "type", all taken from
        // the last successful query and from requestOrder.
        Intent intent = new Intent(this, SelectPayTypeActivity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("amount",amount);
        intent.putExtra("hos",hospital);
        intent.putExtra("type",feeType);
        startActivity(intent);
    }


}
