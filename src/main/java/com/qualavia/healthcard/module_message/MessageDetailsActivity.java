/*
 * Shows one category of messages as a paged list that loads ten rows at a time. onCreate fixes the
 * category in msgType and a request timestamp, builds the list and sets the title. onResume then
 * resets to page 1 and calls loadMessages, as do the pull-to-refresh and load-more gestures.
 * loadMessages sends the page number, page size, timestamp and category. On success it either
 * replaces the rows (refresh) or appends them (load more) in the shared messages list that the
 * adapter draws from. currentPage advances only after a page arrives and the server's total shows
 * more rows remain.
 */
package com.qualavia.healthcard.module_message;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.RequestMessageDetailsEntity;
import com.qualavia.healthcard.model.ResultMessageTypeEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ToastUtils2;
import unnamed.BaseResultObserver;
import unnamed.ApiClient;
import unnamed.LoadingDialog2;
import unnamed.ErrorMessageParser;
import unnamed.CommonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class MessageDetailsActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_detail)
    SmartRefreshLayout srlDetail;
    /**
     * Title text view, assigned by initToolbar rather than by view binding; initData writes the
     * category name into it.
     */
    TextView titleView5;
    /**
     * Backing list handed to the adapter; loadMessages changes it in place and then notifies the
     * adapter, so this same instance must be kept.
     */
    private List<ResultMessageTypeEntity.MessageType> messages = new ArrayList<>();
    private BaseQuickAdapter<ResultMessageTypeEntity.MessageType, BaseViewHolder> adapter;
    private String msgType;//消息类型(1=交易消息;2=系统消息;3=服务消息;4=随访消息; 5=门诊消息;6=住院消息;7=检验消息;8=检查消息)
    private String requestTime;//请求时间
    /**
     * Names are indexed from 0 for codes 1 to 8, so code "4" selects the fourth entry.
     */
    private static final List<String> messageTypeNames = Arrays.asList("交易消息","系统消息","服务消息",
            "随访消息","门诊消息","住院消息","检验消息","检查消息");
    /**
     * Page number sent with the next request; it starts at 1 and is incremented after each page
     * that still leaves more rows on the server.
     */
    int currentPage;//当前页数
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_details);
        ButterKnife.bind(this);
        // The push JSON read in initData overrides this value when it is present.
        msgType=getIntent().getStringExtra("type");
        // The pattern yields fourteen digits, year through second, with no separators.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // Set once per activity instance and sent with every page request, refreshes included, so
        // all pages are queried against the same moment.
        requestTime=sdf.format(new Date());
        // Keep this order. initData writes to titleView5, which initToolbar assigns, and
        // initView builds the adapter before onResume starts the first load.
        initToolbar();
        initView();
        initData();
    }
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_common);
        titleView5 = (TextView) findViewById(R.id.tv_common_title);
        ImageView closeImg = (ImageView) findViewById(R.id.iv_back);
        setSupportActionBar(toolbar);
        if (getSupportActionBar()!= null){
            // 不显示导航栏“返回”图标样式
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * Takes msgType from the push JSON and sets the title. A missing key or malformed JSON leaves
     * the "type" extra value in place.
     */
    public void initData(){
        Bundle bundle= getIntent().getExtras();
        // The JSON string under this extra is present when the activity is opened from a push
        // notification; without extras json stays null and nothing is parsed.
        String json= bundle == null ? null : bundle.getString("cn.jpush.android.EXTRA");
        if (json!=null){
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
                // optString falls back to the current value, so a payload without msgType keeps
                // the one from the "type" extra.
                msgType = jsonObject.optString("msgType",msgType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (msgType!=null){
            // msgType must hold a code from 1 to 8; subtracting 1 turns it into the list index,
            // e.g. "2" gives index 1.
            titleView5.setText(messageTypeNames.get(Integer.parseInt(msgType)-1));
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground starts over from page 1, so the list is rebuilt whenever
        // the activity resumes.
        currentPage=1;
        loadMessages(true);
    }
    public void initView(){
        initList();
    }
    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Rows are drawn directly from messages, so changes there show only after a notify call.
        adapter = new BaseQuickAdapter<ResultMessageTypeEntity.MessageType, BaseViewHolder>(R.layout.item_message_details_list, messages) {
            @Override
            protected void convert(BaseViewHolder helper, ResultMessageTypeEntity.MessageType item) {
                helper.addOnClickListener(R.id.item);
                helper.setText(R.id.tv_time, CommonUtils.formatDateTime(item.getNtc_tm()));
                helper.setText(R.id.tv_title, item.getNtc_title());
                // msgType is the same for every row in this activity, so all rows take the same
                // branch.
                switch (msgType) {
                    case "1":
                        //交易消息
                        //消息内容，多条内容用","分隔
                        String[] content1=item.getNtc_content().split(",");
                        if (content1.length>1){
                            helper.setText(R.id.tv_content,content1[0]);
                            helper.setText(R.id.tv_place,content1[1]);
                        } else {
                            helper.setText(R.id.tv_content,item.getNtc_content());
                            helper.setText(R.id.tv_place,"");
                        }
                        helper.setImageResource(R.id.imageView,R.drawable.xjxxxt_icon);
                        break;
                    case "2":
                        //系统消息
                        helper.setText(R.id.tv_content,item.getNtc_content());
                        // With false, BaseViewHolder sets the view to GONE, so system messages
                        // show no place line.
                        helper.setGone(R.id.tv_place,false);
                        helper.setImageResource(R.id.imageView,R.drawable.xtxxx_icon);
                        break;
                    case "3":
                        //服务消息
                        break;
                    case "4":
                        //随访消息
                        break;
                    case "5":
                        //门诊消息
                        break;
                    case "6":
                        //住院消息
                        break;
                    case "7":
                        //检验消息
                        break;
                    case "8":
                        //检查消息
                        break;
                }
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        srlDetail.setRefreshHeader(new ClassicsHeader(MessageDetailsActivity.this).setEnableLastTime(true));
        srlDetail.setRefreshFooter(new ClassicsFooter(MessageDetailsActivity.this).setFinishDuration(20));
        srlDetail.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            //加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMessages(false);
            }

            //刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMessages(true);
            }
        });
    }
    public void loadMessages(final boolean isRefresh) {
        // The dialog is dismissed in onError or onComplete.
        LoadingDialog2.show(this);
        if (isRefresh) {
            currentPage = 1;
            // The list is cleared when page 1 arrives, so the old rows stay until then.
        }
        // pag_no is the page to fetch, pag_num the fixed page size of 10, ntc_tm the timestamp
        // from onCreate and ntc_typ the category.
        RequestMessageDetailsEntity requestMessageDetailsEntity=new RequestMessageDetailsEntity();
        requestMessageDetailsEntity.setPag_no(currentPage+"");
        requestMessageDetailsEntity.setPag_num("10");
        requestMessageDetailsEntity.setNtc_tm(requestTime);
        requestMessageDetailsEntity.setNtc_typ(msgType);
        ApiClient.getInstance()
                .getService()
                .getMessageDetails(requestMessageDetailsEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultMessageTypeEntity>(MessageDetailsActivity.this) {
                    @Override
                    public void onSuccess(ResultMessageTypeEntity resultMessageEntity) {
                        // A non-OK result only shows the server message; the list and currentPage
                        // stay as they were.
                        if (!resultMessageEntity.isOK()) {
                            ToastUtils2.show(MessageDetailsActivity.this,resultMessageEntity.getReturnMsg());
                        } else {
                            // With null data nothing changes and currentPage does not advance.
                            if (resultMessageEntity.getData() != null) {
                                if (isRefresh) {
                                    messages.clear();
                                }
                                messages.addAll(resultMessageEntity.getData());
                                adapter.notifyDataSetChanged();
                                //已加载全部数据
                                if(Integer.valueOf(resultMessageEntity.getTotalNum())<=currentPage*10){
                                    srlDetail.finishLoadMoreWithNoMoreData();
                                }else {
                                    // Re-enables load more, which a refresh needs after an earlier
                                    // page ended with no more data.
                                    srlDetail.setNoMoreData(false);
                                    srlDetail.setEnableLoadMore(true);
                                    currentPage++;
                                }
                            }
                        }
                    }
                    @Override
                    public void onRetry() {
                        // Repeats the same mode; currentPage is unchanged because it only moves on
                        // success.
                        loadMessages(isRefresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends whichever gesture started this load so the header or footer stops
                        // spinning.
                        if (isRefresh) {
                            srlDetail.finishRefresh();
                        } else {
                            srlDetail.finishLoadMore();
                        }
                        LoadingDialog2.dismiss();
                        ToastUtils2.show(MessageDetailsActivity.this, ErrorMessageParser.parse(e));
                    }

                    @Override
                    public void onComplete() {
                        // Same ending as in onError, for the successful path.
                        if (isRefresh) {
                            srlDetail.finishRefresh();
                        } else {
                            srlDetail.finishLoadMore();
                        }
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }
}
