/*
 * Shows a paged, searchable list of news items from the "政策法规" section, fetched through ApiClient
 * and displayed with a BaseQuickAdapter over policyList. Every load goes through loadPolicies: a
 * refresh clears the list, resets pageNum to 1 and records the title filter, and each successful
 * response appends its items and advances pageNum. A page that is short or empty shows the
 * "bottom" footer and turns off load-more until the next refresh. Tapping an item opens
 * HealthNewActivity with that item's link. KeyboardHelper is registered in onCreate and
 * unregistered in onDestroy, and it shows the cancel text only while the soft keyboard is up.
 */
package com.qualavia.healthcard.module_home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.RequestNewEntity;
import com.qualavia.healthcard.model.ResultNewEntity;
import com.qualavia.healthcard.module_home.entity.HealthHeadlineEntity;
import com.qualavia.healthcard.module_home.jkk.HealthNewActivity;
import com.qualavia.healthcard.widgets.WrapLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClient;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorMessageParser;
import io.reactivex.schedulers.Schedulers;
import unnamed.KeyboardHelper;
import unnamed.LoadingDialog2;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import io.reactivex.Observer;
import unnamed.ToastUtils2;

public class PolicyPromotionActivity extends BaseActivity implements KeyboardHelper.OnKeyboardChangeListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Next page number to request. It is set to 1 on every refresh and increased by one after each
     * OK response, so a failed request asks for the same page again.
     */
    private int pageNum;
    private BaseQuickAdapter<HealthHeadlineEntity, BaseViewHolder> adapter;
    /**
     * Backing list for the adapter. It is cleared and appended in place, so the adapter sees each
     * change after notifyDataSetChanged.
     */
    private List<HealthHeadlineEntity> policyList = new ArrayList<>();
    /**
     * End-of-list footer. It stays hidden until a response signals the last page, and every
     * refresh hides it again.
     */
    private View footerView;
    private TextView footerText;
    /**
     * Listener returned by KeyboardHelper.register. The same instance must be handed back to
     * unregister in onDestroy.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Title filter of the current list, kept so load-more asks for the same search.
     */
    private String currentTitle = "";

    /**
     * Initial load with no title filter. loadPolicies itself sets pageNum to 1.
     */
    public void refreshData() {
        //加载数据
        loadPolicies(true, "");
    }

    public void setupViews() {
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Each row shows the title, source and date. The click on the item_home_list child is
        // delivered to onItemChildClick below.
        adapter = new BaseQuickAdapter<HealthHeadlineEntity, BaseViewHolder>(R.layout.item_zctg, policyList) {
            @Override
            protected void convert(BaseViewHolder helper, HealthHeadlineEntity item) {
                helper.setText(R.id.tv_homelist_title, item.getTitle())
                        .setText(R.id.tv_homelist_from, item.getInfosource())
                        .setText(R.id.tv_homelist_time, item.getInfodate());
                helper.addOnClickListener(R.id.item_home_list);
            }
        };
        // Inflated with no parent and hidden, so nothing shows under the list until the end is
        // reached.
        footerView = LayoutInflater.from(this).inflate(R.layout.layout_load_more, null);
        footerText = footerView.findViewById(R.id.tv_load_more);
        footerView.setVisibility(View.GONE);
        adapter.addFooterView(footerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent enterActivity = new Intent(PolicyPromotionActivity.this, HealthNewActivity.class);
                // The position indexes policyList directly, and its link is passed as the
                // "ACTIVITY_WEBVIEW_URL" extra.
                enterActivity.putExtra("ACTIVITY_WEBVIEW_URL", policyList.get(position).getLinkurl());
                startActivity(enterActivity);
            }
        });

        recyclerView.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
        recyclerView.setAdapter(adapter);

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-down always reloads the unfiltered list and replaces any current search
                // title with "".
                pageNum = 1;
                loadPolicies(true, "");
            }
        });

        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Reuses currentTitle so the next page belongs to the same search. pageNum was
                // already advanced by the previous successful response.
                loadPolicies(false, currentTitle);
            }
        });

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setEnableLastTime(true));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setTextSizeTitle(20.0F));

        //搜索
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int textId, KeyEvent event) {
                // A search action with empty text is still consumed (returns true) but loads
                // nothing. Other editor actions return false so default handling continues.
                if (textId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(edtSearch.getText().toString())) {
                        KeyboardHelper.hideKeyboard(view);
                        pageNum = 1;
                        loadPolicies(true, edtSearch.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        //取消搜索
        tvCancel.setOnClickListener(view -> {
            KeyboardHelper.hideKeyboard(view);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_promotion);
        // Registered before binding; the listener is only called later, after the views are bound.
        layoutListener = KeyboardHelper.register(this, this);
        // Must come after setContentView and before setupViews, which uses the bound views.
        ButterKnife.bind(this);

        initToolbar("政策推广", view -> {
            finish();
        });

        setupViews();

        refreshData();
    }

    /**
     * Example: a search for "x" clears the list, sets pageNum to 1 and requests page "1". A reply
     * of 10 items makes pageNum 2 and keeps load-more on. The next load-more requests page "2"
     * with title "x", and a reply of 4 items shows the footer and disables load-more.
     */
    private void loadPolicies(boolean isRefresh, String title) {
        // Dismissed in onComplete or onError.
        LoadingDialog2.show(this);
        if (isRefresh) {
            // Turns load-more back on, since an earlier last page may have disabled it.
            smartRefreshLayout.setEnableLoadMore(true);
            footerView.setVisibility(View.GONE);
            policyList.clear();
            adapter.notifyDataSetChanged();
            pageNum = 1;
            currentTitle = title;
        }
        RequestNewEntity requestNewEntity = new RequestNewEntity();
        requestNewEntity.setPagenum(String.valueOf(pageNum));
        requestNewEntity.setInfosection("政策法规");
        requestNewEntity.setTitle(title);
        ApiClient.getInstance().getService().getNewsList(requestNewEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Observer() {
            @Override
            public void onNext(Object entity) {
                handleResult((ResultNewEntity) entity);
            }

            public void handleResult(ResultNewEntity result) {
                // A non-OK result only shows its message. The list and pageNum are left unchanged.
                if (!result.isOK()) {
                    ToastUtils2.show(PolicyPromotionActivity.this, result.getMsg());
                } else {
                    pageNum += 1;

                    if (result.getBaseinfo() != null && result.getBaseinfo().size() > 0) {
                        policyList.addAll(result.getBaseinfo());

                        // Any count other than 10 is treated as the final page.
                        if (result.getBaseinfo().size() != 10) {
                            footerView.setVisibility(View.VISIBLE);
                            footerText.setText("--- 我是有底线的 ---");
                            footerText.setEnabled(false);
                            adapter.setEnableLoadMore(false);
                            smartRefreshLayout.setEnableLoadMore(false);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                    } else {
                        smartRefreshLayout.setEnableLoadMore(false);
                        footerView.setVisibility(View.VISIBLE);
                        footerText.setText("--- 我是有底线的 ---");
                        footerText.setEnabled(false);
                        adapter.setEnableLoadMore(false);
                    }
                    adapter.notifyDataSetChanged();
                    adapter.setEnableLoadMore(false);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils2.show(PolicyPromotionActivity.this, ErrorMessageParser.parse(throwable));
                LoadingDialog2.dismiss();
                // Stops whichever indicator started this request: the refresh header or the
                // load-more footer.
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onComplete() {
                LoadingDialog2.dismiss();
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onKeyboardChanged(int keyboardHeight, boolean isShow) {
        // The cancel text is visible only while the keyboard is shown.
        if (isShow) {
            tvCancel.setVisibility(View.VISIBLE);
        } else {
            tvCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same listener obtained in onCreate.
        KeyboardHelper.unregister(this, layoutListener);
    }
}
