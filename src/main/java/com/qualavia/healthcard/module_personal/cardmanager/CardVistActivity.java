/*
 * Shows the visit cards of one user in a paged list and lets the user switch to a family member or
 * add a card. `loadVisitCards` reads the shared fields `pageNo` and `bindUserNo` and fills
 * `visitCards`, which is the same list the adapter draws from. `onResume` resets to page one and
 * reloads, and the load-more footer requests the next page. Tapping the switch area fetches the
 * family list into `members` and `memberNames`. It then opens a dialog, and a pick there sets
 * `bindUserNo`, resets the page and reloads. The add button passes the current `bindUserNo` on to
 * `CardVistAddActivity`.
 */
package com.qualavia.healthcard.module_personal.cardmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.RequestCardEntity;
import com.qualavia.healthcard.model.RequestFamilyEntity;
import com.qualavia.healthcard.model.ResultCardEntity;
import com.qualavia.healthcard.model.ResultFamilyEntity;
import com.qualavia.healthcard.model.ResultMemberEntity;
import com.qualavia.healthcard.module_personal.entity.VistCardEntity;
import com.qualavia.healthcard.module_personal.family.FamilyAddActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.BaseResultObserver;
import unnamed.ErrorMessageParser;
import unnamed.LoadingDialog;
import unnamed.LoadingDialog2;
import unnamed.ToastUtils2;
import unnamed.UserStorage;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class CardVistActivity extends BaseActivity {

    @BindView(R.id.layout_switch_user) LinearLayout layoutSwitchUser;
    @BindView(R.id.layout_not_visitcard) RelativeLayout layoutNotVisitcard;
    @BindView(R.id.rv_has_visitcard) RecyclerView rvHasVisitcard;
    @BindView(R.id.srl_vistcard) SmartRefreshLayout srlVistcard;

    /**
     * Backing list of `cardAdapter`; it is changed in place, so every change must be followed by
     * `notifyDataSetChanged`.
     */
    List<VistCardEntity> visitCards;
    BaseQuickAdapter cardAdapter;

    private TextView titleView12;

    private LoadingDialog tiesDialog;
    /**
     * Last non-empty family list received; `memberNames` is built from it in the same order, so a
     * dialog row position indexes both lists.
     */
    private List<ResultMemberEntity> members;
    /**
     * Starts at 0, so the first dialog row shows the selection mark before any member is picked.
     */
    private int selectedMemberIndex;
    private List<String> memberNames = new ArrayList<>();

    /**
     * Next page to request, counted from 1; it is reset to 1 whenever the list must be rebuilt
     * from scratch.
     */
    int pageNo;
    /**
     * Starts empty and is sent unchanged in each card request until a member is picked or a result
     * delivers a user number.
     */
    String bindUserNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_vist);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.title_visit_card), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Toolbar title view, later overwritten with the chosen member's name followed by a fixed
        // suffix.
        titleView12 = findViewById(R.id.tv_common_title);

        bindUserNo = "";
        pageNo = 1;
        // `initData` must run before `initView` and before the first `onResume`, because both use
        // `visitCards` and `cardAdapter`.
        initData();
        initView();
    }

    /**
     * 初始化卡片列表
     */
    public void initData() {
        visitCards = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvHasVisitcard.setLayoutManager(layoutManager);
        cardAdapter = new BaseQuickAdapter<VistCardEntity,  BaseViewHolder>(R.layout.item_visit_card,visitCards) {
            @Override
            protected void convert(BaseViewHolder helper, VistCardEntity item) {
                // 交替显示不同医院
                if (helper.getAdapterPosition()%2 == 0) {
                    // Even positions (0, 2, 4, …) get the first background and logo pair and odd
                    // positions get the second; the name and the "NO."-prefixed card number are
                    // set the same way in both branches.
                    helper.setText(R.id.tv_hospital_name, item.getHosp_nm())
                            .setText(R.id.tv_card_number, "NO." + item.getHcrd_no())
                            .setBackgroundRes(R.id.rl_item_vist, R.drawable.hbszyybj)
                            .setImageResource(R.id.iv_hospital_logo, R.drawable.hbszyy_logo);
                } else {
                    helper.setText(R.id.tv_hospital_name, item.getHosp_nm())
                            .setText(R.id.tv_card_number, "NO." + item.getHcrd_no())
                            .setBackgroundRes(R.id.rl_item_vist, R.drawable.hbsyyybj)
                            .setImageResource(R.id.iv_hospital_logo, R.drawable.whsdyyy_logo);
                }
            }
        };
        rvHasVisitcard.setAdapter(cardAdapter);
    }

    /**
     * 初始化视图状态与监听
     */
    public void initView() {
        // The list and the empty view both stay hidden until the first response decides which one
        // to show; only load-more paging is used, because pull-to-refresh is disabled.
        rvHasVisitcard.setVisibility(View.GONE);
        srlVistcard.setEnableRefresh(false);
        layoutNotVisitcard.setVisibility(View.GONE);

        /** 切换用户 功能入口! */
        layoutSwitchUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap fetches the family list again, so the dialog always reflects the
                // server's current members.
                loadFamilyMembers();
            }
        });

        /** 上拉加载更多 */
        srlVistcard.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses the `pageNo` that the previous successful response already advanced.
                loadVisitCards(bindUserNo);
            }
        });
        // 设置刷新Footer
        srlVistcard.setRefreshFooter(new ClassicsFooter(this).setTextSizeTitle(20.0F));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the add screen or from another activity rebuilds the list from page one,
        // so newly added cards appear.
        pageNo = 1;
        loadVisitCards(bindUserNo);
    }

    @OnClick(R.id.btn_add_cert)
    public void onViewClicked() {
        // Passes the selected member's user number, so the add screen works on that member.
        navigateToWithExtra(CardVistAddActivity.class, "ACTIVITY_TRAN_STRING", bindUserNo);
    }

    /**
     * Loads page `pageNo` for the given user and appends the results to `visitCards`; on page one
     * it first empties the list.
     */
    private void loadVisitCards(String bindUserNo) {
        if (pageNo == 1) {
            // A previous last page may have disabled load-more, so starting again from page one
            // turns it back on.
            srlVistcard.setEnableLoadMore(true);
            visitCards.clear();
            cardAdapter.notifyDataSetChanged();
        }

        // 查询就诊卡列表
        LoadingDialog2.show(this);
        RequestCardEntity requestCardEntity = new RequestCardEntity();
        requestCardEntity.setPag_no("" + pageNo);
        // The page size is fixed at 10, which matches the `pageNo * 10` test in `onSuccess`.
        requestCardEntity.setPag_num("10");
        requestCardEntity.setBind_usr_no(bindUserNo); // 传递用户编号
        ApiClient.getInstance().getService().queryVisitCards(requestCardEntity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultCardEntity>(this) {
                    @Override
                    public void onSuccess(ResultCardEntity result) {
                        if (result.isOK()) {
                            // For example, with a total of 25: page 1 gives 25 > 10, so `pageNo`
                            // becomes 2; page 2 gives 25 > 20, so it becomes 3; page 3 gives 25 >
                            // 30 as false, so load-more is switched off.
                            if (Integer.valueOf(result.getTotalNum()) > pageNo * 10) pageNo++;
                            else srlVistcard.setEnableLoadMore(false);
                            // Null data adds nothing, and the visibility choice below is based on
                            // everything accumulated so far.
                            if (result.getData() != null) visitCards.addAll(result.getData());
                            if (visitCards.size() > 0) {
                                layoutNotVisitcard.setVisibility(View.GONE);
                                rvHasVisitcard.setVisibility(View.VISIBLE);
                            } else {
                                rvHasVisitcard.setVisibility(View.GONE);
                                layoutNotVisitcard.setVisibility(View.VISIBLE);
                            }
                            cardAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils2.show(CardVistActivity.this, result.getReturnMsg());
                        }
                    }

                    @Override
                    public void onRetry() {
                        // Retries with the same user number and the current `pageNo`, because the
                        // parameter shadows the field inside this observer.
                        loadVisitCards(bindUserNo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the footer's loading animation on failure, as `onComplete` does on
                        // success.
                        srlVistcard.finishLoadMore();
                        ToastUtils2.show(CardVistActivity.this, ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        srlVistcard.finishLoadMore();
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {}
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 4098 with `RESULT_OK` is handled; it takes the user number and display
        // name from the returned intent.
        if (requestCode == 4098 && resultCode == RESULT_OK){
            bindUserNo = data.getStringExtra("ACTIVITY_TRAN_STRING");
            pageNo = 1;// onResume runs next and reloads this user's card list from page 1
            titleView12.setText(data.getStringExtra("name") + "的就诊卡");
        }
    }

    /** 切换用户 功能实现 */
    private void loadFamilyMembers() {
        // Fetches up to 100 family members in a single request (page 1 with 100 entries) and, if
        // any come back, opens the switch dialog.
        LoadingDialog2.show(this);
        RequestFamilyEntity requestFamilyEntity = new RequestFamilyEntity();
        requestFamilyEntity.setPag_no("1");
        requestFamilyEntity.setPag_num("100");
        ApiClient.getInstance().getService().getFamilyList(requestFamilyEntity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultFamilyEntity>(this) {
                    @Override
                    public void onSuccess(ResultFamilyEntity result) {
                        // Names are cleared on every response, even one that is not OK, while
                        // `members` is only replaced when the list is non-empty.
                        memberNames.clear();
                        if (result.isOK()) {
                            // An empty or null member list shows no dialog and no message.
                            if (result.getData() != null && result.getData().size() > 0) {
                                members = result.getData();
                                for (ResultMemberEntity info : members) {
                                    memberNames.add(info.getUsr_opr_nm());
                                }
                                showFamilyTiesDialog();// 显示可切换的用户
                            }
                        } else {
                            ToastUtils2.show(CardVistActivity.this, result.getReturnMsg());
                        }
                    }

                    @Override
                    public void onRetry() {
                        loadFamilyMembers();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(CardVistActivity.this, ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {}
                });
    }

    private void showFamilyTiesDialog() {
        View layout = LayoutInflater.from(this).inflate(R.layout.layout_dialog_ties, null);
        // Each call builds a new dialog and a new adapter, so the selection mark is redrawn from
        // the current `selectedMemberIndex`.
        tiesDialog = new LoadingDialog(this, layout, true, true);
        tiesDialog.show();

        TextView textTiesCancel = layout.findViewById(R.id.tv_ties_cancel);
        TextView textTiesAdd = layout.findViewById(R.id.tv_add);
        textTiesAdd.setOnClickListener(v -> {
            // Opens the add-member screen and closes this dialog.
            startActivity(new Intent(this, FamilyAddActivity.class));
            tiesDialog.dismiss();
        });

        textTiesCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tiesDialog.dismiss();
            }
        });

        ListView listView = layout.findViewById(R.id.lv_family_ties);
        // The adapter holds the same `memberNames` list that was just filled.
        FamilyTiesAdapter tiesAdapter = new FamilyTiesAdapter(this, memberNames);
        listView.setAdapter(tiesAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row position maps directly into `members`, because the names were added in the
                // same order.
                ResultMemberEntity familyInfo = members.get(position);
                // Stores the chosen member through `UserStorage` before the list is reloaded for
                // that member.
                UserStorage.saveMemberInfo(CardVistActivity.this, familyInfo);
                bindUserNo = members.get(position).getUsr_no_fm();
                // Resets to page one so `loadVisitCards` clears the old member's cards first.
                pageNo = 1;
                selectedMemberIndex = position;

                loadVisitCards(members.get(position).getUsr_no_fm());// 更新该用户名下的就诊卡列表
                titleView12.setText(familyInfo.getUsr_opr_nm() + "的就诊卡");// 更新就诊卡界面标题
                tiesDialog.dismiss();
            }
        });
    }

    /**
     * Dialog list adapter over the member names: it marks row 0 with the default tag and marks the
     * row at `selectedMemberIndex` as selected.
     */
    public class FamilyTiesAdapter extends BaseAdapter {
        private List<String> names;
        private LayoutInflater inflater;

        public FamilyTiesAdapter(Context context, List<String> data) {
            this.names = data;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int position) {
            return names.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a row only when no recycled view is supplied, and caches its child views in
            // the view's tag for later reuse.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_dialog_ties, null);
                holder.nameView = convertView.findViewById(R.id.tv_item_ties);
                holder.defaultTagView = convertView.findViewById(R.id.tv_cert_default);
                holder.selectIconView = convertView.findViewById(R.id.img_select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.nameView.setText(names.get(position));
            // Only the first member row shows the default tag.
            if (position == 0) {
                holder.defaultTagView.setVisibility(View.VISIBLE);
            } else {
                holder.defaultTagView.setVisibility(View.GONE);
            }

            // `selectedMemberIndex` is read when each row is drawn, so the mark follows the last
            // pick.
            if (position == selectedMemberIndex) {
                holder.selectIconView.setVisibility(View.VISIBLE);
            } else {
                holder.selectIconView.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * Cached child views of one dialog row, stored in the row view's tag.
     */
    class ViewHolder {
        public TextView nameView;
        public TextView defaultTagView;
        public ImageView selectIconView;
    }
}
