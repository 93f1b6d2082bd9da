/*
 * Lists the user's video consultation orders page by page, with a drop-down filter for order type
 * and date range. onCreate builds the filter menu and a RecyclerView in code, then attaches the
 * adapter. onResume goes back to page 1 without the date filter and loads. loadOrders reads page,
 * orderType and the date fields when it builds the request, and its callbacks replace or append
 * rows and tell the adapter whether more pages remain. Tapping an order opens the queue screen or
 * the detail screen, passing the order and a doctor object copied from it.
 */
package com.qualavia.healthcard.modulevideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.modulevideo.adapter.VideoOrdersAdapter;
import com.qualavia.healthcard.modulevideo.entity.BaseResultEntity;
import com.qualavia.healthcard.modulevideo.entity.ResultDoctorList;
import com.qualavia.healthcard.modulevideo.entity.ResultVideoOrders;
import com.qualavia.healthcard.widgets.DropDownMenu;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.HttpObserver;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog2;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import unnamed.ToastUtils2;
import unnamed.UserStorage;

public class VideoOrdersActivity extends BaseActivity {
    @BindView(R.id.ddmFilter)
    DropDownMenu ddmFilter;

    private VideoOrdersAdapter adapter;
    /**
     * This list is shared with the adapter, so it is changed in place rather than replaced.
     */
    List<ResultVideoOrders> orderList = new ArrayList<>();
    /**
     * It is sent as a string and also parsed to compare against the number of rows a page returns.
     */
    private final String pageSize = "10";
    /**
     * Holds the number of the last requested page. Load-more increments it before the call, and
     * failLoadMore steps it back.
     */
    private int page = 1;

    private final List<String> tabTitles = Arrays.asList("订单类型 ", "订单时间 ");

    private List<View> dropDownViews = new ArrayList<>();
    RecyclerView recyclerView;
    private Date startDate = new Date();
    private Date endDate = new Date();
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public VideoOrdersActivity() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_orders);
        ButterKnife.bind(this);
        // Order matters: this creates recyclerView in setupFilterMenu, and initData then
        // attaches the adapter to it.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume starts again at page 1 without dates, while orderType keeps its last chosen
        // value.
        page = 1;
        filterByDate = false;
        loadOrders(page);
    }

    /**
     * filterByDate decides whether the start and end dates are sent. filterPending marks a load
     * started by the filter button, so an empty result shows a toast.
     */
    private boolean filterByDate = false, filterPending = false;

    public void initData() {
        adapter = new VideoOrdersAdapter(R.layout.item_video_orders, orderList);
        recyclerView.setAdapter(adapter);
        // ++page advances the field before the call, so after page 1 the next scroll to the end
        // requests page 2.
        adapter.setOnLoadMoreListener(() -> loadOrders(++page), recyclerView);
        adapter.setOnItemClickListener((adapter1, view, pos) -> {
            ResultVideoOrders item = orderList.get(pos);
            // The detail screens take a DocinfoBean, so the order's doctor fields are copied into
            // a new one.
            ResultDoctorList.DocinfoBean doctor = new ResultDoctorList.DocinfoBean();
            doctor.setOrderid(item.getOrderid());
            doctor.setOrdername(item.getOrdername());
            doctor.setOrdertime(item.getOrdertime());
            doctor.setName(item.getDoc_username());
            doctor.setPrice(item.getOrderprice());
            doctor.setIdcard(item.getDoc_idcard());
            doctor.setDocstatus(item.getDocstatus());
            doctor.setRoomid(item.getRoomid());
            doctor.setBri(item.getDocbri());
            doctor.setSpeciality(item.getDoc_speciality());

            // Queued orders go to OrderQueueActivity and skip the status mapping below.
            if (item.isQueue()) {
                Intent intent = new Intent(this, OrderQueueActivity.class);
                intent.putExtra("video_order_intent", item);
                intent.putExtra("video_doctor_intent", doctor);
                startActivity(intent);
                return;
            }

            Intent intent = new Intent(this, DocOrderDetailActivity.class);
            intent.putExtra("video_order_intent", item);
            intent.putExtra("video_doctor_intent", doctor);
            // Maps order status to the detail screen's mode: "1" gives 0, "2" gives 1 without
            // evaluation info or 2 with it, and "3" gives 3. Any other status adds no mode extra.
            switch (orderList.get(pos).getOrderstatus()) {
                case "1":
                    intent.putExtra("video_order_status_intent", 0);
                    break;
                case "2":
                    if (item.getEvalinfo() == null) {
                        intent.putExtra("video_order_status_intent", 1);
                    } else {
                        intent.putExtra("video_order_status_intent", 2);
                    }
                    break;
                case "3":
                    intent.putExtra("video_order_status_intent", 3);
                    break;
            }
            startActivity(intent);
        });
    }

    /**
     * The callbacks capture the page parameter, not the field, so each reply is handled for the
     * page it asked for even if the field has changed since. The request is disposed when the
     * activity stops.
     */
    private void loadOrders(int page) {
        LoadingDialog2.show(VideoOrdersActivity.this);
        ApiClient.getInstance().getService()
                .getVideoOrders(ApiClient.appId,
                        AppState.videoToken,
                        "",
                        "",
                        UserStorage.getResultInfo(VideoOrdersActivity.this).getCer_no(),
                        orderType,
                        filterByDate ? dateFormat.format(startDate) : "",
                        filterByDate ? dateFormat.format(endDate) : "",
                        pageSize,
                        "" + page)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new HttpObserver<BaseResultEntity<List<ResultVideoOrders>>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<List<ResultVideoOrders>> result) {
                        LoadingDialog2.dismiss();
                        if (result.isSuccess()) {
                            if (page == 1) {
                                // An empty first page empties the list, sets the empty layout,
                                // clears filterPending and returns.
                                if (result.getData().size() == 0) {
                                    orderList.clear();
                                    adapter.setEmptyView(R.layout.data_empty_view);
                                    if (filterPending) {
                                        ToastUtils2.show(VideoOrdersActivity.this, "没有符合条件的订单信息");
                                    }
                                    adapter.loadMoreEnd();
                                    filterPending = false;
                                    return;
                                }
                                // A non-empty first page replaces the earlier rows, as after a
                                // filter or a resume.
                                orderList.clear();
                            }
                            orderList.addAll(orderList.size(), result.getData());
                            adapter.notifyDataSetChanged();
                            // A short page ends paging: with pageSize 10, a reply of 7 rows calls
                            // loadMoreEnd, while 10 rows allow another load.
                            if (result.getData().size() < Integer.parseInt(pageSize)) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            ToastUtils2.show(VideoOrdersActivity.this, result.getMsg());
                            // A failure reported by the server is handled like a network error,
                            // after its message is shown.
                            failLoadMore(page);
                        }
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        LoadingDialog2.dismiss();
                        failLoadMore(page);
                    }
                });
    }

    /**
     * Only load-more failures change state; a failed page 1 leaves everything as it is. If the
     * field still equals the failed page it is stepped back. For example, page 3 fails, page
     * becomes 2, and the next load-more asks for 3 again.
     */
    private void failLoadMore(int failedPage) {
        if (failedPage > 1) {
            if (page == failedPage) {
                page--;
            }
            adapter.loadMoreFail();
        }
    }

    public void initView() {
        initToolbar("视频问诊订单", v -> finish());
        setupFilterMenu();
    }

    private String orderType;

    private void setupFilterMenu() {
        // The list is created in code and given to the drop-down menu as its content view.
        recyclerView = new RecyclerView(this);
        LinearLayout.LayoutParams recyclerViewlp
                = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // setMargins takes raw pixels, not dp.
        recyclerViewlp.setMargins(40, 40, 40, 40);
        recyclerView.setLayoutParams(recyclerViewlp);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        View view1 = getLayoutInflater().inflate(R.layout.drop_down_menu_type, null);
        View view2 = getLayoutInflater().inflate(R.layout.drop_down_menu_time, null);
        View view3 = getLayoutInflater().inflate(R.layout.drop_down_menu_bottom, null);

        TextView tvReset = (TextView) view3.findViewById(R.id.tv_reset);
        TextView tvFilter = (TextView) view3.findViewById(R.id.tv_filter);

        RadioGroup rgType = (RadioGroup) view1.findViewById(R.id.rg_type);

        TextView tvDateStart = (TextView) view2.findViewById(R.id.tv_date_start);
        TextView tvDateEnd = (TextView) view2.findViewById(R.id.tv_date_end);

        resetFilterViews(tvDateStart, tvDateEnd, rgType);

        tvReset.setOnClickListener(v -> {
            rgType.clearCheck();
            // Reset clears the type so later loads send an empty order type. It does not reload.
            orderType = "";
            filterByDate = false;
            resetFilterViews(tvDateStart, tvDateEnd, rgType);
            ddmFilter.closeMenu();
        });

        tvFilter.setOnClickListener(v -> {
            // If the end date is before the start date, the request is refused and the menu stays
            // open.
            boolean before = endDate.before(startDate);
            if (before) {
                ToastUtils2.show(VideoOrdersActivity.this, "终止时间不能小于起始时间!");
                return;
            }
            page = 1;
            // loadOrders reads filterByDate while it builds the request, so the chosen dates apply
            // to this load even though the flag is cleared on the next line.
            loadOrders(page);
            filterByDate = false;
            filterPending = true;
            ddmFilter.closeMenu();
            // The views go back to today's date with no type selected, but orderType stays set for
            // later loads.
            resetFilterViews(tvDateStart, tvDateEnd, rgType);
        });

        // clearCheck fires this listener with -1, which matches no case, so clearing the radio
        // group leaves orderType unchanged.
        rgType.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.rb_unask:
                    orderType = "1";
                    break;
                case R.id.rb_asked:
                    orderType = "2";
                    break;
                case R.id.rb_refund:
                    orderType = "3";
                    break;
            }
        });

        // Both pickers allow dates from six months before the menu was built up to the moment it
        // was built.
        minCalendar = Calendar.getInstance();
        minCalendar.setTime(new Date());
        minCalendar.add(Calendar.MONTH, -6);
        maxCalendar = Calendar.getInstance();
        maxCalendar.setTime(new Date());

        tvDateStart.setOnClickListener(v -> new TimePickerBuilder(VideoOrdersActivity.this, (date2, v1) -> {
            // Picking either date turns on the date filter for the next load started by the filter
            // button.
            startDate = date2;
            tvDateStart.setText(dateFormat.format(date2));
            filterByDate = true;
        }).setRangDate(minCalendar, maxCalendar).build().show());

        tvDateEnd.setOnClickListener(v -> new TimePickerBuilder(VideoOrdersActivity.this, (date2, v1) -> {
            endDate = date2;
            tvDateEnd.setText(dateFormat.format(date2));
            filterByDate = true;
        }).setRangDate(minCalendar, maxCalendar).build().show());

        // Only view1 and view2 become tabs, matching the two titles; view3 is passed separately as
        // the bottom bar.
        dropDownViews.add(view1);
        dropDownViews.add(view2);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ddmFilter.setTabParam(layoutParams);
        //设置下拉菜单功能项
        ddmFilter.setDropDownMenu(tabTitles, dropDownViews, recyclerView, view3);
    }


    private Calendar minCalendar, maxCalendar;


    /**
     * Sets both date labels to today, but startDate and endDate keep the values last picked.
     */
    private void resetFilterViews(TextView tvDateStart, TextView tvDateEnd, RadioGroup rgType) {
        tvDateStart.setText(dateFormat.format(new Date()));
        tvDateEnd.setText(dateFormat.format(new Date()));
        rgType.clearCheck();
    }

}
