/*
 * Runs a change-password flow in one container: verify the original password, set a new one, then
 * show success. The three step fragments are added once, under tags equal to their class names, so
 * after the activity is recreated initData finds them again instead of adding new ones. Switching
 * steps hides every fragment and shows one in a single transaction, and onEventReceived drives
 * these switches from events the steps send. fragments and titles are parallel lists that initView
 * fills for the login and pay types.
 */
package com.qualavia.healthcard.module_personal.security;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.module_personal.security.fragment.ModifyOriginalFragment;
import com.qualavia.healthcard.module_personal.security.fragment.ModifyResetFragment;
import com.qualavia.healthcard.module_personal.security.fragment.ModifySuccessFragment;

import java.util.ArrayList;
import java.util.List;

public class ModifyOriginalActivity extends BaseActivity implements BaseFragment.FragmentCallback {

    /**
     * Read from the intent extras in onCreate and passed to each newly created step fragment.
     */
    String pwdType;
    private FragmentManager fragmentManager;
    private List<BaseFragment> allFragments;
    ModifyResetFragment resetFragment;
    ModifyOriginalFragment originalFragment;
    ModifySuccessFragment successFragment;

    List<BaseFragment> fragments;
    List<String> titles;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_original);
        pwdType = getIntent().getStringExtra("ACTIVITY_PWD_TYPE");
        // This must run first because it creates or restores the fragments and the empty lists that
        // initView fills.
        initData();
        initView();
        // These checks reapply toolbar state after recreation, because initView's setupToolbar
        // always sets the first step's title. titles.size() > 1 keeps get(1) in range when the
        // type filled no titles.
        if (originalFragment.isAdded() && originalFragment.isHidden() && titles.size() > 1) {
            setToolbarTitle(titles.get(1));
        }
        // For the login type the back button is hidden on the success step, as onEventReceived
        // does when that step is first shown.
        if (successFragment.isAdded() && !successFragment.isHidden() && "ACTIVITY_PWD_LOGIN".equals(pwdType)) {
            hideBackButton();
        }
    }

    public void initData() {
        allFragments = new ArrayList<>();
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        originalFragment = (ModifyOriginalFragment) fragmentManager.findFragmentByTag(ModifyOriginalFragment.class.getName());
        resetFragment = (ModifyResetFragment) fragmentManager.findFragmentByTag(ModifyResetFragment.class.getName());
        successFragment = (ModifySuccessFragment) fragmentManager.findFragmentByTag(ModifySuccessFragment.class.getName());
        // Counts as restored only when all three tags are found; otherwise three new instances are
        // created.
        boolean restored = originalFragment != null && resetFragment != null && successFragment != null;
        if (!restored) {
            originalFragment = ModifyOriginalFragment.newInstance(pwdType, 0);
            resetFragment = ModifyResetFragment.newInstance(pwdType, 1);
            successFragment = ModifySuccessFragment.newInstance(pwdType);
        }
        allFragments.add(originalFragment);
        allFragments.add(resetFragment);
        allFragments.add(successFragment);
        if (restored) {
            // The shown step lost its PassGuard key with the old activity: shown again, its
            // onHiddenChanged(false) asks for a fresh one.
            for (BaseFragment fragment : allFragments) {
                if (!fragment.isHidden()) {
                    // commitNow applies the hide immediately, so the fragment is already hidden
                    // when showFragment queues its show.
                    fragmentManager.beginTransaction().hide(fragment).commitNow();
                    showFragment(fragment);
                }
            }
            // The found fragments are already in the manager, so the adds below are skipped.
            return;
        }
        for (BaseFragment fragment : allFragments) {
            // The class-name tag is what the lookups above search for the next time the activity
            // is created.
            transaction.add(R.id.fl_modify_origin, fragment, fragment.getClass().getName());
            transaction.hide(fragment);
        }
        transaction.commit();
        // Shown in its own transaction, so the first step gets onHiddenChanged(false) like the later ones.
        showFragment(originalFragment);
    }

    public void initView() {
        switch (pwdType) {
            case "ACTIVITY_PWD_LOGIN":
                setupToolbar(getString(R.string.title_login_original));
                fragments.add(originalFragment);
                fragments.add(resetFragment);
                titles.add(getString(R.string.title_login_original));
                titles.add(getString(R.string.title_login_reset));
                break;
            case "ACTIVITY_PWD_PAY":
                setupToolbar(getString(R.string.title_pay_original));
                fragments.add(originalFragment);
                fragments.add(resetFragment);
                titles.add(getString(R.string.title_pay_original));
                titles.add(getString(R.string.title_pay_reset));
                break;
            default:
                break;
        }
    }

    private void setupToolbar(String title){
        initToolbar(title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Event 0 shows the reset step with its title, which needs initView to have filled two steps;
     * only the login and pay types do that. 8196 shows success and hides the back button for the
     * login type. With no default branch, any other code is ignored.
     */
    @Override
    public void onEventReceived(int eventCode) {
        switch (eventCode) {
            case 0:
                setToolbarTitle(titles.get(1));
                showFragment(fragments.get(1));
                break;
            case 8196:
                if (pwdType.equals("ACTIVITY_PWD_LOGIN")) {
                    hideBackButton();
                }
                showFragment(successFragment);
                break;
        }
    }

    /**
     * Only queues hides on the given transaction; showFragment commits it.
     */
    private void hideAll(FragmentTransaction transaction) {
        for (BaseFragment item : allFragments) {
            transaction.hide(item);
        }
    }

    private void showFragment(BaseFragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAll(transaction);
        transaction.show(fragment);
        transaction.commit();
    }
}
