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

/**
 * Hosts the add, success and failure steps of adding a visit card as three fragments in one
 * container, switched by fragment events.
 */
public class CardVistAddActivity extends BaseActivity implements
        BaseFragment.FragmentCallback {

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

        // The user number passed from the card list screen goes on to the add fragment.
        tranString = getIntent().getStringExtra("ACTIVITY_TRAN_STRING");

        fetchRandomStr();
        showTimeoutReloginDialog();
    }

    public void fetchRandomStr() {
        fragments = new ArrayList<>();
        if (fragmentManager == null){
            fragmentManager = getSupportFragmentManager();
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        addFragment = CardVistAddFragment.newInstance(tranString, 1);
        successFragment = CardSuccessFragment.newInstance("CARD_TYPE_VIST");
        failureFragment = CardFailureFragment.newInstance("CARD_TYPE_VIST");

        fragments.add(addFragment);
        fragments.add(successFragment);
        fragments.add(failureFragment);

        // Every fragment is added once and hidden. Switching later only hides and shows them, so
        // each keeps its state.
        for (BaseFragment fragment : fragments) {
            transaction.add(R.id.fl_visit_add, fragment);
            transaction.hide(fragment);
        }
        transaction.show(addFragment).commit();
    }

    public void showTimeoutReloginDialog() {}

    private void hideAllFragments(FragmentTransaction transaction) {
        for (BaseFragment fragment : fragments) {transaction.hide(fragment);}
    }

    /**
     * Hides every fragment before showing one, so exactly one is visible after the commit.
     */
    private void showFragment(BaseFragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        transaction.show(fragment);
        transaction.commit();
    }

    @Override
    public void onEventReceived(int request) {
        // Code 1 shows the add form, 4096 success and 4097 failure; any other code changes
        // nothing.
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
