/*
 * Hosts the family member list. onCreate sets the layout, wires a custom toolbar title and back
 * image, and places a new FamilyFragment into fl_family_member. Tapping the back image finishes
 * the activity.
 */
package com.qualavia.healthcard.module_personal.family;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;

public class FamilyMemberActivity extends BaseActivity {

    private FragmentManager fragmentManager;
    FamilyFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member);
        initToolbar();
        initData();
        initView();
    }

    /**
     * 初始化toolbar和返回按钮事件
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_common);
        TextView tvToolbarTitle = (TextView) findViewById(R.id.tv_common_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The action bar's own up arrow and title are turned off because tv_common_title and
            // iv_back provide them.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        tvToolbarTitle.setText(getResources().getString(R.string.title_family_member));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FamilyMemberActivity.this.finish();
            }
        });
    }

    public void initData() {
    }

    /**
     * 显示家庭成员列表
     */
    public void initView() {
        // The fragment manager is fetched on the first call and reused after that.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        // A new fragment is created on each call. replace swaps out whatever fragment already sits
        // in fl_family_member, including one restored after recreation, and commit applies the
        // change asynchronously.
        fragment = new FamilyFragment();
        final FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.fl_family_member, fragment);
        ft.commit();
    }
}
