/*
 * Failure page for adding a card. The card type from newInstance picks the prompt, and the button
 * closes the hosting activity.
 */
package com.qualavia.healthcard.module_personal.cardmanager.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;

/**
 * Last step when a card could not be added: shows a failure prompt for the card type; the button
 * closes the add screen, back to that card's list.
 */
public class CardFailureFragment extends BaseFragment {

    /**
     * Only "CARD_TYPE_MEDICAL" selects the medical text; any other value, including null when no
     * arguments were set, shows the visit-card text.
     */
    String cardType;

    public static CardFailureFragment newInstance(String cardType) {
        CardFailureFragment fragment = new CardFailureFragment();
        Bundle args = new Bundle();
        args.putString("ACTIVITY_CARD_TYPE", cardType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cardType = getArguments().getString("ACTIVITY_CARD_TYPE");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_failure, container, false);
        TextView tvFailurePrompt = view.findViewById(R.id.tv_failure_prompt);
        // Calling equals on the literal keeps a null cardType from throwing and sends it to the
        // visit-card branch.
        tvFailurePrompt.setText(getString("CARD_TYPE_MEDICAL".equals(cardType) ? R.string.medical_text_failure : R.string.visit_text_failure));
        view.findViewById(R.id.btn_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the host returns to whatever screen started it; no result is set here.
                getActivity().finish();
            }
        });
        return view;
    }
}
