/*
 * Shows the message overview screen: one row per message category, fetched as page 1 with a page
 * size of ten. A load runs on resume while the fragment is visible, each time it is un-hidden, and
 * on pull-to-refresh. Its result either replaces the rows or swaps the list for the empty-state
 * layout. Tapping a row opens MessageDetailsActivity with that row's category code and time. Views
 * are bound in onCreateView and released in onDestroyView, and the list setup and loads touch them
 * only between those two calls.
 */
package com.qualavia.healthcard.module_message;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.model.RequestMessageEntity;
import com.qualavia.healthcard.model.ResultMessageEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.StatusBarUtils;
import unnamed.ToastUtils2;
import unnamed.BaseResultObserver;
import unnamed.ApiClient;
import unnamed.ErrorMessageParser;
import unnamed.CommonUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.layout_not_message)
    RelativeLayout layoutNotMessage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_message)
    SmartRefreshLayout srlMessage;
    /**
     * Backing list shared with the adapter; loadMessages clears and refills it in place.
     */
    private List<ResultMessageEntity.Message> messages = new ArrayList<>();
    private BaseQuickAdapter<ResultMessageEntity.Message, BaseViewHolder> adapter;
    /**
     * Returned by bind in onCreateView and used in onDestroyView to null the bound views.
     */
    Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nav_message, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupList needs the bound views, which ButterKnife set in onCreateView before this call.
        setupList();
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.tb_common);
        TextView titleView = (TextView) view.findViewById(R.id.tv_common_title);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // The previous line made this toolbar the activity's action bar, so this fetches it for
        // configuring.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            // 不显示导航栏“返回”图标样式
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        titleView.setText(getResources().getString(R.string.nav_title_message));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Complements onResume, which skips loading while hidden; showing the fragment again loads
        // the list and resets the status bar.
        if (!hidden) {
            loadMessages();
            StatusBarUtils.setStatusBar(getActivity());
        }
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<ResultMessageEntity.Message, BaseViewHolder>(R.layout.item_message_list, messages) {
            @Override
            protected void convert(BaseViewHolder helper, ResultMessageEntity.Message item) {
                helper.addOnClickListener(R.id.item);
                // Maps category codes 1 to 8 to titles; only codes 1 and 2 also set an icon.
                switch (item.getNtc_typ()) {
                    case "1":
                        helper.setText(R.id.tv_title,"交易消息");
                        helper.setImageResource(R.id.img_icon,R.drawable.jyxx_icon);
                        break;
                    case "2":
                        helper.setText(R.id.tv_title,"系统消息");
                        helper.setImageResource(R.id.img_icon,R.drawable.xtxx_icon);
                        break;
                    case "3":
                        helper.setText(R.id.tv_title,"服务消息");
                        break;
                    case "4":
                        helper.setText(R.id.tv_title,"随访消息");
                        break;
                    case "5":
                        helper.setText(R.id.tv_title,"门诊消息");
                        break;
                    case "6":
                        helper.setText(R.id.tv_title,"住院消息");
                        break;
                    case "7":
                        helper.setText(R.id.tv_title,"检验消息");
                        break;
                    case "8":
                        helper.setText(R.id.tv_title,"检查消息");
                        break;
                }
                helper.setText(R.id.tv_content,item.getNtc_content());
                helper.setText(R.id.tv_item, CommonUtils.formatDateTime(item.getNtc_tm()));
                // An empty count hides the badge; setGone with true shows it again, which recycled
                // rows need after an earlier row hid it.
                if ("".equals(item.getCnt())){
                    helper.setGone(R.id.tv_count,false);
                }else {
                    helper.setGone(R.id.tv_count,true);
                    helper.setText(R.id.tv_count,item.getCnt());
                }
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MessageDetailsActivity.class);
                // position indexes messages, the same list the adapter draws, so the extras match
                // the tapped row.
                intent.putExtra("type", messages.get(position).getNtc_typ());
                intent.putExtra("time", messages.get(position).getNtc_tm());
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        // setEnableLastTime lets the header show when the list was last refreshed.
        srlMessage.setRefreshHeader(new ClassicsHeader(getActivity()).setEnableLastTime(true));
        srlMessage.setOnRefreshListener(new OnRefreshListener() {
            //刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMessages();
            }
        });
    }

    private void loadMessages() {
        RequestMessageEntity requestMessageEntity=new RequestMessageEntity();
        // Only the first page is requested, with size 10; this screen has no load-more.
        requestMessageEntity.setPag_no("1");
        requestMessageEntity.setPag_num("10");
        ApiClient.getInstance()
                .getService()
                .getMessages(requestMessageEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultMessageEntity>(getActivity()) {
                    @Override
                    public void onSuccess(ResultMessageEntity resultMessageEntity) {
                        // Both a non-OK result and an empty or null list show the empty-state
                        // layout instead of the list.
                        if (!resultMessageEntity.isOK()) {
                            layoutNotMessage.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            ToastUtils2.show(getActivity(),resultMessageEntity.getReturnMsg());
                        } else {
                            if (resultMessageEntity.getData() != null&&resultMessageEntity.getData().size()>0) {
                                // Cleared only once new rows are in hand, so an empty reply leaves
                                // the old rows in messages, hidden behind the empty-state layout.
                                messages.clear();
                                layoutNotMessage.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                messages.addAll(resultMessageEntity.getData());
                                adapter.notifyDataSetChanged();
                            }else {
                                layoutNotMessage.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                    @Override
                    public void onRetry() {
                        // Re-sends the identical page-1 request.
                        loadMessages();
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The refresh header is stopped both here and in onComplete, since either
                        // may end the stream.
                        srlMessage.finishRefresh();
                        layoutNotMessage.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                    }
                    @Override
                    public void onComplete() {
                        srlMessage.finishRefresh();
                    }
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh is re-enabled on each resume.
        srlMessage.setEnableRefresh(true);
        // isHidden is true while a container hides the fragment; onHiddenChanged loads once it is
        // shown.
        if (!isHidden()) {
            loadMessages();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields; after this the views must not be touched until onCreateView
        // binds again.
        unbinder.unbind();
    }
}
