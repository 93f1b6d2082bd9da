/*
 * Runs a multi-step security flow inside one container by adding every step fragment once, hidden,
 * and then switching visibility instead of replacing fragments. onCreate reads the password type
 * and method from the intent extras. setupFragments builds the six fragments and shows the phone
 * step, and initView picks the ordered step list and matching toolbar titles for that type. Step
 * fragments report progress through onEventReceived, which moves to the next step by index or
 * jumps to the success or failure screen. fragments and titles are parallel lists: entry i of one
 * belongs with entry i of the other.
 */
package com.qualavia.healthcard.module_personal.security;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.module_personal.security.fragment.ModifyFailureFragment;
import com.qualavia.healthcard.module_personal.security.fragment.ModifyInputCardFragment;
import com.qualavia.healthcard.module_personal.security.fragment.ModifyNewPhoneFragment;
import com.qualavia.healthcard.module_personal.security.fragment.ModifyPhoneFragment;
import com.qualavia.healthcard.module_personal.security.fragment.ModifyResetFragment;
import com.qualavia.healthcard.module_personal.security.fragment.ModifySuccessFragment;

import java.util.ArrayList;
import java.util.List;

public class ModifyContentActivity extends BaseActivity implements BaseFragment.FragmentCallback {

    /**
     * Both defaults are overwritten by the intent extras in onCreate, so they only hold until
     * then.
     */
    String pwdType = "ACTIVITY_PWD_LOGIN";
    String methodType = "ACTIVITY_METHOD_ORIGINAL";
    private FragmentManager fragmentManager;
    /**
     * Every step fragment in the order it was added. hideAll walks this list, so a fragment left
     * out of it would stay visible when another one is shown.
     */
    private List<BaseFragment> allFragments;
    ModifyResetFragment resetFragment;
    ModifyPhoneFragment phoneFragment;
    ModifyNewPhoneFragment newPhoneFragment;
    ModifyInputCardFragment inputCardFragment;
    ModifySuccessFragment successFragment;
    ModifyFailureFragment failureFragment;

    /**
     * Ordered steps for the current flow and their toolbar titles, filled by initView.
     * onEventReceived indexes both lists with the same position.
     */
    List<BaseFragment> fragments;
    List<String> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_content);

        Bundle bundle = getIntent().getExtras();
        pwdType = bundle.getString("ACTIVITY_PWD_TYPE");
        methodType = bundle.getString("ACTIVITY_PWD_METHOD");
        // This must run before initView, which puts these fragment instances into
        // the step lists.
        initData();
        initView();
    }

    public void initData() {
        setupFragments();
    }

    private void setupFragments() {
        allFragments = new ArrayList<>();
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        // The manager is fetched once here and reused by every later showFragment call.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // It receives the same transaction as the adds below, so its changes are committed
        // together with them.
        removeRestoredFragments(transaction);
        phoneFragment = ModifyPhoneFragment.newInstance(pwdType, 0);
        inputCardFragment = ModifyInputCardFragment.newInstance(pwdType, 1);
        // The new-phone step is built with index 2 for the login type and 1 for any other type,
        // while the reset fragment always gets 1.
        if (pwdType.equals("ACTIVITY_PWD_LOGIN")) {
            newPhoneFragment = ModifyNewPhoneFragment.newInstance(pwdType, 2);
        } else {
            newPhoneFragment = ModifyNewPhoneFragment.newInstance(pwdType, 1);
        }
        resetFragment = ModifyResetFragment.newInstance(pwdType, 1);
        successFragment = ModifySuccessFragment.newInstance(pwdType);
        failureFragment = ModifyFailureFragment.newInstance(pwdType);
        allFragments.add(resetFragment);
        allFragments.add(phoneFragment);
        allFragments.add(inputCardFragment);
        allFragments.add(newPhoneFragment);
        allFragments.add(successFragment);
        allFragments.add(failureFragment);
        // Each fragment is added and hidden in the same transaction, so none of them is visible
        // before showFragment picks one.
        for (BaseFragment fragment : allFragments) {
            transaction.add(R.id.fl_modify_content, fragment);
            transaction.hide(fragment);
        }
        transaction.commit();
        // Shown in its own transaction, so the first step gets onHiddenChanged(false) like the later ones.
        showFragment(phoneFragment);
    }

    public void initView() {
        // For ACTIVITY_PWD_LOGIN the lists are filled only when the method is ACTIVITY_PWD_METHOD,
        // giving phone, card input and reset. ACTIVITY_SWITCH_PHONE gets two steps, phone then new
        // phone. Any other combination leaves both lists empty and the toolbar is not set here.
        switch (pwdType) {
            case "ACTIVITY_PWD_LOGIN":
                switch (methodType) {
                    case "ACTIVITY_PWD_METHOD":
                        setupToolbar(getString(R.string.title_login_phone));
                        fragments.add(phoneFragment);
                        fragments.add(inputCardFragment);
                        fragments.add(resetFragment);
                        titles.add(getString(R.string.title_login_phone));
                        // The card-input step reuses the phone title, so the toolbar text stays
                        // the same between the first two steps.
                        titles.add(getString(R.string.title_login_phone));
                        titles.add(getString(R.string.title_login_reset));
                        break;
                    default:
                        break;
                }
                break;
            case "ACTIVITY_SWITCH_PHONE":
                setupToolbar(getString(R.string.title_phone_original));
                fragments.add(phoneFragment);
                fragments.add(newPhoneFragment);
                titles.add(getString(R.string.title_phone_original));
                titles.add(getString(R.string.title_phone_reset));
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
     * Event 0 sets the title and shows the step at index 1, and event 1 does the same for index 2.
     * Each needs the lists to hold that index, so event 1 only fits the three-step login flow.
     * 8196 shows the success fragment, hiding the back button for the login type, and 8197 shows
     * the failure fragment. Other codes are ignored.
     */
    @Override
    public void onEventReceived(int eventCode) {
        switch (eventCode) {
            case 0:
                setToolbarTitle(titles.get(1));
                showFragment(fragments.get(1));
                break;
            case 1:
                setToolbarTitle(titles.get(2));
                showFragment(fragments.get(2));
                break;
            case 8196:
                if (pwdType.equals("ACTIVITY_PWD_LOGIN")) {
                    hideBackButton();
                }
                showFragment(successFragment);
                break;
            case 8197:
                showFragment(failureFragment);
                break;
            default:
                break;
        }
    }

    /**
     * Only queues hides on the given transaction; the caller commits it.
     */
    private void hideAll(FragmentTransaction transaction) {
        for (BaseFragment item : allFragments) {
            transaction.hide(item);
        }
    }

    /**
     * Hides every fragment in allFragments and shows the target in one transaction, so the switch
     * applies as a single change. commit schedules the transaction rather than running it at once.
     */
    private void showFragment(BaseFragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAll(transaction);
        transaction.show(fragment);
        transaction.commit();
    }
}
