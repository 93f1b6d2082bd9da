/*
 * Hosts three fragments for adding a visit card (the form, a success page and a failure page) in
 * one container and shows one at a time. `initData` either reuses the fragments the manager
 * restored by tag or creates and adds new ones hidden, showing the form. The fragments then call
 * `onEventReceived` with a code that selects the page to show.
 */
package com.qualavia.healthcard.module_personal.cardmanager;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.module_personal.cardmanager.fragment.CardFailureFragment;
import com.qualavia.healthcard.module_personal.cardmanager.fragment.CardSuccessFragment;
import com.qualavia.healthcard.module_personal.cardmanager.fragment.CardVistAddFragment;

import java.util.ArrayList;
import java.util.List;

public class CardVistAddActivity extends BaseActivity implements
        BaseFragment.FragmentCallback {

    /**
     * Indexes match the `fragments` list order: 0 is the form, 1 is success and 2 is failure;
     * `initData` pairs them by index.
     */
    private static final String[] FRAGMENT_TAGS = {"CARD_VIST_ADD", "CARD_VIST_SUCCESS", "CARD_VIST_FAILURE"};

    private FragmentManager fragmentManager;
    private List<BaseFragment> fragments;

    CardVistAddFragment addFragment;
    CardSuccessFragment successFragment;
    CardFailureFragment failureFragment;

    String tranString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vistcard_add);
        initToolbar(getString(R.string.visit_button_add), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // User number passed from the card list; it is handed to the form fragment.
        tranString = getIntent().getStringExtra("ACTIVITY_TRAN_STRING");

        initData();
        initView();
    }

    public void initData() {
        fragments = new ArrayList<>();
        if (fragmentManager == null){
            fragmentManager = getSupportFragmentManager();
        }

        // After recreation the fragment manager has already restored the fragments under these
        // tags, so looking them up avoids adding duplicates.
        addFragment = (CardVistAddFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAGS[0]);
        successFragment = (CardSuccessFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAGS[1]);
        failureFragment = (CardFailureFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAGS[2]);
        // Reuse happens only when all three are found; otherwise three new instances replace any
        // that were found.
        boolean restored = addFragment != null && successFragment != null && failureFragment != null;
        if (!restored) {
            addFragment = CardVistAddFragment.newInstance(tranString, 1);
            successFragment = CardSuccessFragment.newInstance("CARD_TYPE_VIST");
            failureFragment = CardFailureFragment.newInstance("CARD_TYPE_VIST");
        }

        fragments.add(addFragment);
        fragments.add(successFragment);
        fragments.add(failureFragment);
        // Restored fragments keep their restored shown or hidden state, so no transaction is
        // needed.
        if (restored) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        for (int i = 0; i < fragments.size(); i++) {
            // All three are added hidden and tagged, and the form is then shown in the same
            // commit.
            transaction.add(R.id.fl_visit_add, fragments.get(i), FRAGMENT_TAGS[i]);
            transaction.hide(fragments.get(i));
        }
        transaction.show(addFragment).commit();
    }

    public void initView() {}

    private void hideAllFragments(FragmentTransaction transaction) {
        for (BaseFragment fragment : fragments) {transaction.hide(fragment);}
    }

    /**
     * Hides every fragment and shows the given one within a single transaction.
     */
    private void showFragment(BaseFragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        transaction.show(fragment);
        transaction.commit();
    }

    @Override
    public void onEventReceived(int request) {
        // Code 1 shows the form, 4096 shows success and 4097 shows failure; any other code is
        // ignored.
        switch (request) {
            case 1:
                showFragment(addFragment);
                break;
            case 4096:
                showFragment(successFragment);
                break;
            case 4097:
                showFragment(failureFragment);
                break;
        }
    }
}
