/*
 * Hosts the flow for binding a medical card as three fragments in one container: the info form, a
 * success screen and a failure screen, switched by hiding and showing. initView either reuses the
 * three fragments restored by tag after recreation, or creates them, adds them all hidden and
 * shows the info form. The fragments report back through onEventReceived: 4096 shows the success
 * screen and 4097 the failure screen. showFragment uses the list and the manager that initView
 * sets, so initView must run first.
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
import com.qualavia.healthcard.module_personal.cardmanager.fragment.CardMedicalInfoFragment;
import com.qualavia.healthcard.module_personal.cardmanager.fragment.CardSuccessFragment;

import java.util.ArrayList;
import java.util.List;

public class CardMedicalAddActivity extends BaseActivity implements BaseFragment.FragmentCallback {

    /**
     * Set in initView and reused by every later showFragment call.
     */
    private FragmentManager fragmentManager;
    /**
     * The list that hideAllFragments walks, so it must hold all three fragments before any switch.
     */
    private List<BaseFragment> fragments;
    CardMedicalInfoFragment medicalInfoFragment;
    CardSuccessFragment successFragment;
    CardFailureFragment failureFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardmedical_add);
        initToolbar(getString(R.string.title_bind_medical), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initData();
        initView();
    }

    public void initData() {

    }

    public void initView() {
        fragments = new ArrayList<>();
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The tags are class names, the same ones used when adding at the loop below, which is how
        // these lookups find the fragments after recreation.
        medicalInfoFragment = (CardMedicalInfoFragment) fragmentManager.findFragmentByTag(CardMedicalInfoFragment.class.getName());
        successFragment = (CardSuccessFragment) fragmentManager.findFragmentByTag(CardSuccessFragment.class.getName());
        failureFragment = (CardFailureFragment) fragmentManager.findFragmentByTag(CardFailureFragment.class.getName());
        // All three must be found for reuse; in any other case a new set is created and added.
        if (medicalInfoFragment != null && successFragment != null && failureFragment != null) {
            // Restored after recreation: reuse them and keep their visibility as it was.
            fragments.add(medicalInfoFragment);
            fragments.add(successFragment);
            fragments.add(failureFragment);
            return;
        }

        medicalInfoFragment = new CardMedicalInfoFragment();
        // Both result screens receive the same "CARD_TYPE_MEDICAL" argument through their
        // newInstance factories.
        successFragment = CardSuccessFragment.newInstance("CARD_TYPE_MEDICAL");
        failureFragment = CardFailureFragment.newInstance("CARD_TYPE_MEDICAL");

        fragments.add(medicalInfoFragment);
        fragments.add(successFragment);
        fragments.add(failureFragment);

        for (BaseFragment fragment : fragments) {
            transaction.add(R.id.fl_bind_medical, fragment, fragment.getClass().getName());
            // Each fragment is added hidden, so the show at the end of the same transaction leaves
            // only the info form visible.
            transaction.hide(fragment);
        }

        // Adding, hiding and showing are all committed in one transaction, so they take effect
        // together.
        transaction.show(medicalInfoFragment).commit();
    }

    private void hideAllFragments(FragmentTransaction transaction) {
        // Hiding every fragment, including the one about to be shown, keeps the later show as the
        // only visible result.
        for (BaseFragment fragment : fragments) {
            transaction.hide(fragment);
        }
    }

    /**
     * Relies on initView having already filled fragments and fragmentManager.
     * Hiding all of them first keeps exactly one fragment visible.
     */
    private void showFragment(BaseFragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        transaction.show(fragment);
        transaction.commit();
    }

    @Override
    public void onEventReceived(int eventType) {
        // Event values other than 4096 and 4097 match no case and are ignored.
        switch (eventType) {
            // show the success screen
            case 4096:
                showFragment(successFragment);
                break;

            // show the failure screen
            case 4097:
                showFragment(failureFragment);
                break;
        }
    }

}
