/*
 * Hosts the add-family-member screen: a toolbar with its own title and back icon, and the
 * container fl_add_member holding a FamilyAddFragment. onCreate sets the layout, wires the toolbar
 * and then builds the fragment list in initView, which must run before showFragment or
 * onEventReceived use fragmentManager and fragments. Fragments signal back through the
 * FragmentCallback event method, and a RESULT_OK for request 4097 closes the activity.
 */
package com.qualavia.healthcard.module_personal.family;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加家庭成员界面
 */
public class FamilyAddActivity extends BaseActivity implements BaseFragment.FragmentCallback {
    /**
     * Obtained lazily in initView and reused by showFragment.
     */
    private FragmentManager fragmentManager;

    /**
     * Every fragment added to fl_add_member; hideAllFragments hides only these, so a fragment
     * added outside this list would stay visible when another is shown.
     */
    private List<BaseFragment> fragments;
    FamilyAddFragment familyFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_member);
        // The toolbar views and the fl_add_member container both come from the layout set just
        // above, so these calls must follow setContentView.
        initToolbar();
        initData();
        initView();
    }

    /**
     * The action bar's own title and up arrow are both turned off; a custom TextView shows the
     * title and the back icon simply finishes the activity.
     */
    private void initToolbar() {
        Toolbar toolbarTitle = findViewById(R.id.tb_common);
        TextView tvTitle = findViewById(R.id.tv_common_title);
        ImageView ivRight = findViewById(R.id.iv_back);
        setSupportActionBar(toolbarTitle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        tvTitle.setText(getResources().getString(R.string.title_add_member));
        //设置返回箭头
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * Empty, so onCreate's initData call has no effect.
     */
    public void initData() {

    }

    /**
     * Despite its name, this method builds the form. Unless a restored FamilyAddFragment is already
     * in fl_add_member, it adds each fragment there hidden, then shows FamilyAddFragment in the
     * same commit. It rebuilds the list every call, so
     * calling it twice adds a second fragment.
     */
    public void initView() {
        fragments = new ArrayList<>();
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        Fragment restored = fragmentManager.findFragmentById(R.id.fl_add_member);
        // After a configuration change the fragment manager has already re-added the fragment, so
        // it is reused here instead of stacking a duplicate in the same container.
        if (restored instanceof FamilyAddFragment) {
            familyFragment = (FamilyAddFragment) restored;
            fragments.add(familyFragment);
            fragmentManager.beginTransaction().show(familyFragment).commit();
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        familyFragment = new FamilyAddFragment();
        fragments.add(familyFragment);

        // With one entry, the add-then-hide loop followed by show leaves familyFragment visible;
        // any entry later added to the list would start hidden.
        for (BaseFragment f : fragments) {
            fragmentTransaction.add(R.id.fl_add_member, f);
            fragmentTransaction.hide(f);
        }
        fragmentTransaction.show(familyFragment).commit();
    }

    @Override
    public void onEventReceived(int typeEvent) {
        // Event 4160 brings familyFragment back to front; other event codes are ignored.
        switch (typeEvent) {
            case 4160:
                showFragment(familyFragment);
                break;
        }
    }

    /**
     * Only queues a hide for each tracked fragment on the given transaction; the caller commits
     * it.
     */
    private void hideAllFragments(FragmentTransaction ft) {
        for (BaseFragment f : fragments) {
            ft.hide(f);
        }
    }

    /**
     * Hides every tracked fragment first so only frag stays visible. This needs
     * initView to have run, or fragmentManager and fragments are null.
     */
    private void showFragment(BaseFragment frag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideAllFragments(ft);
        ft.show(frag);
        ft.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves the screen open.
        if (requestCode == 4097 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
