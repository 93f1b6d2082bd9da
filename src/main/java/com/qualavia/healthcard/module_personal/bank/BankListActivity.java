/*
 * Shows the user's bank cards and leads to adding or managing one. onCreate sets up the toolbar,
 * the RecyclerView and its adapter over bankCards, and the header back button. The list itself is
 * requested in onResume, so it reloads each time the screen comes back, for example after a card
 * is added or unbound. A successful response replaces bankCards and refreshes the adapter, or
 * switches to the empty layout when no cards come back. Tapping a card passes that BankCardEntity
 * to BankManagerActivity, and either add button opens BankAddActivity.
 */
package com.qualavia.healthcard.module_personal.bank;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.RequestBankEntity;
import com.qualavia.healthcard.model.ResultBankLstEntity;
import com.qualavia.healthcard.module_personal.entity.BankCardEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ToastUtils2;
import unnamed.BaseResultObserver;
import unnamed.ApiClient;
import unnamed.LoadingDialog2;
import unnamed.ErrorMessageParser;
import unnamed.BankLogos;

/**
 * 银行卡列表
 */
public class BankListActivity extends BaseActivity {
    @BindView(R.id.iv_bank_back)
    ImageView ivBankBack;
    /**
     * Bound to tv_bank_title, which is a different view from the tv_common_title that initToolbar
     * fills; both receive the same title string.
     */
    @BindView(R.id.tv_bank_title)
    TextView tvCommonTitle;
    @BindView(R.id.rv_bank_list)
    RecyclerView rvBankList;
    @BindView(R.id.layout_list)
    LinearLayout layoutList;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    // 适配器
    BaseQuickAdapter adapter;
    // 银行列表
    List<BankCardEntity> bankCards;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the @BindView ids in it.
        setContentView(R.layout.activity_bank_list);
        ButterKnife.bind(this);
        initToolbar();
        // initData creates bankCards and the adapter, and it runs here before the first onResume,
        // whose success handler writes into both.
        initData();
        initView();
    }

    /**
     * Looks up the toolbar views by id instead of through ButterKnife, hides the default title and
     * up arrow, and shows the list title with a back icon that finishes the screen.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_common);
        TextView text = (TextView) findViewById(R.id.tv_common_title);
        ImageView back = (ImageView) findViewById(R.id.iv_back);
        this.setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        text.setText(getResources().getString(R.string.title_bank_list));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void initData() {
        // The adapter keeps this same list object, so updates must change it in place with clear
        // and addAll rather than assign a new list.
        bankCards = new ArrayList<>();
        // 初始化列表数据
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvBankList.setLayoutManager(layoutManager);
        // Fills one row. A crd_flg of "0" shows 借记卡, and any other value, null included, shows
        // 贷记卡. The card background comes from BankLogos, keyed by corp_org.
        adapter = new BaseQuickAdapter<BankCardEntity, BaseViewHolder>(R.layout.item_bank_content, bankCards) {
            @Override
            protected void convert(BaseViewHolder helper, BankCardEntity item) {
                String flg = item.getCrd_flg();
                helper.setText(R.id.tv_bank_name, item.getBnk_nm())
                        .setText(R.id.tv_bank_type, "0".equals(flg) ? "借记卡" : "贷记卡")
                        .setText(R.id.tv_bank_number, item.getCrd_no()).setBackgroundRes(R.id.cv_bank, BankLogos.getBankLogo(item.getCorp_org()));
                // Registers the card view as a child-click target so that the item-child listener
                // below receives its taps.
                helper.addOnClickListener(R.id.item_bank_card);
            }
        };
        // 打开银行卡管理页面
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent intent = new Intent(BankListActivity.this, BankManagerActivity.class);
                // Sends the tapped card under ACTIVITY_TRAN_SERIALIZABLE, the key that
                // BankManagerActivity reads with getSerializableExtra.
                intent.putExtra("ACTIVITY_TRAN_SERIALIZABLE", bankCards.get(position));
                startActivity(intent);
            }
        });
        // The divider uses the layout manager's vertical orientation, so lines appear between
        // rows.
        rvBankList.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
        rvBankList.setAdapter(adapter);
    }

    public void initView() {
        // 设置 toolbar
        tvCommonTitle.setText(getString(R.string.title_bank_list));
        // A second back control in the screen's own header; like the toolbar one, it only finishes
        // the activity.
        ivBankBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Both the regular add button and the one in the empty layout open BankAddActivity with
     * BANK_ADD_TYPE set to BANK_TYPE_LIST.
     */
    @OnClick({R.id.btn_add, R.id.btn_add_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_empty:
            case R.id.btn_add:
                // 添加新卡
                Intent intent = new Intent(this, BankAddActivity.class);
                intent.putExtra("BANK_ADD_TYPE", "BANK_TYPE_LIST");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 加载银行列表
        loadBankList();
    }

    /**
     * 银行列表
     */
    private void loadBankList() {
        LoadingDialog2.show(this);
        RequestBankEntity requestBankEntity = new RequestBankEntity();
        // Only the first page is requested, with page size "10"; both values are sent as strings.
        requestBankEntity.setPageNo("1");
        requestBankEntity.setPageNum("10");
        ApiClient.getInstance().getService().getBankCardList(requestBankEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultBankLstEntity>(this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onRetry() {
                        // Retry hook of BaseResultObserver; it reruns the whole load, dialog
                        // included.
                        BankListActivity.this.loadBankList();
                    }

                    @Override
                    public void onSuccess(ResultBankLstEntity data) {
                        if (data.isOK()) {
                            // A null or empty list counts as empty. In that case bankCards and the
                            // adapter keep their previous rows, which are hidden behind the empty
                            // layout.
                            if (data.getData() != null && data.getData().size() > 0) {
                                layoutEmpty.setVisibility(View.GONE);
                                layoutList.setVisibility(View.VISIBLE);
                                bankCards.clear();
                                bankCards.addAll(data.getData());
                                adapter.notifyDataSetChanged();
                            } else {
                                // 显示空列表的提示布局
                                layoutEmpty.setVisibility(View.VISIBLE);
                                layoutList.setVisibility(View.GONE);
                            }
                        } else {
                            // A failed isOK only shows the message; both layouts keep their
                            // current visibility.
                            ToastUtils2.show(BankListActivity.this, data.getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(BankListActivity.this, ErrorMessageParser.parse(e));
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
