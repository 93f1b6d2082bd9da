/*
 * Shows a vertical list of four card categories and sends each tap to a screen chosen by its
 * position. onCreate binds the views, sets up the toolbar, fills cardTypes and only then builds
 * the adapter over that list. The list order therefore decides where each tap goes: position 0
 * opens CardVistActivity, position 1 opens CardMedicalActivity, and every other position shows a
 * "not developed" toast.
 */
package com.qualavia.healthcard.module_personal.cardmanager;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastUtils2;

public class CardManagerActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.rv_card_manager)
    RecyclerView rvCardManager;

    /**
     * The order of these labels matters, because the click handler switches on the row position,
     * not on the label text.
     */
    List<String> cardTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_manager);
        ButterKnife.bind(this);
        setupToolbar();

        // initData must run before setupRecyclerView, since the adapter is constructed over the
        // cardTypes list that initData creates.
        initData();
        setupRecyclerView();
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_common);
        TextView tvTitle = (TextView) findViewById(R.id.tv_common_title);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            // The up arrow and built-in title are turned off because the layout's own back image
            // and title view take their place.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        tvTitle.setText(getResources().getString(R.string.title_card_manager));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initData() {

        cardTypes = new ArrayList<>();
        cardTypes.add("就诊卡");
        cardTypes.add("医保卡");
        cardTypes.add("商业保险");
        cardTypes.add("社会救助");

    }

    public void setupRecyclerView() {

        //   设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvCardManager.setLayoutManager(layoutManager);

        //   实例化适配器
        BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_card_manager, cardTypes) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {
                holder.setText(R.id.tv_card_type, s);
                // Registering item_card as a child-click view is what routes taps to the
                // OnItemChildClickListener below rather than to an item click listener.
                holder.addOnClickListener(R.id.item_card);
            }
        };

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the cardTypes order: 0 is the first label and 1 the second,
                // while 2 and 3 fall through to the default toast.
                switch (position) {
                    case 0:
                        navigateTo(CardVistActivity.class);
                        break;

                    case 1:
                        navigateTo(CardMedicalActivity.class);
                        break;

                    default:
                        ToastUtils2.show(CardManagerActivity.this, getString(R.string.toast_not_developed));

                }
            }
        });

        // The divider takes its orientation from the layout manager so it matches the vertical
        // list.
        rvCardManager.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));

        //   绑定
        rvCardManager.setAdapter(adapter);

    }

}
