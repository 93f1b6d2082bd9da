/*
 * Shows a success screen after a card operation and sends the user back to either the
 * medical-insurance card screen or the visit-card screen, chosen by the card type string passed to
 * newInstance. The type is read from the arguments in onCreate and drives three switches: the
 * prompt text set in onViewCreated, the countdown started whenever the fragment is shown again,
 * and the return-button click. The countdown relabels the return button on each tick and navigates
 * when it finishes. A click navigates at once and cancels the countdown, and onDestroyView also
 * cancels it before the views are unbound.
 */
package com.qualavia.healthcard.module_personal.cardmanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.module_personal.cardmanager.CardMedicalActivity;
import com.qualavia.healthcard.module_personal.cardmanager.CardVistActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import unnamed.CountdownHelper;
import unnamed.LoadingDialog2;

public class CardSuccessFragment extends BaseFragment {

    /**
     * Either "CARD_TYPE_MEDICAL" or "CARD_TYPE_VIST" selects a branch in each switch below; any
     * other value leaves the prompt unset, starts no countdown and makes the return button do
     * nothing.
     */
    String cardType;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound views
     * below are only usable between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_modify_prompt)
    TextView tvModifyPrompt;
    @BindView(R.id.btn_modify_return)
    Button btnModifyReturn;

    /**
     * Stores the type under the same key onCreate reads, so the value comes back when the fragment
     * is recreated from its arguments.
     */
    public static CardSuccessFragment newInstance(String cardType) {
        CardSuccessFragment fragment = new CardSuccessFragment();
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
        View inflate = inflater.inflate(R.layout.fragment_card_success, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        switch (cardType) {
            case "CARD_TYPE_MEDICAL":
                tvModifyPrompt.setText(getString(R.string.medical_text_success));
                break;
            case "CARD_TYPE_VIST":
                tvModifyPrompt.setText(getString(R.string.visit_text_success));
                break;
            default:
                break;
        }

    }

    /**
     * Called on show and hide transactions, not on the first display, so the countdown starts each
     * time the fragment is revealed again rather than when it is first added.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            switch (cardType) {
                case "CARD_TYPE_MEDICAL": {
                    //倒计时
                    CountdownHelper.start((RxAppCompatActivity) getActivity(),
                            4, new CountdownHelper.Callback() {
                                @Override
                                public void onTick(Object object) {
                                    // Each tick value is cast to Long and the label shows 3 minus
                                    // it, so a tick value of 1 shows 2 and a value of 3 shows 0.
                                    Long aLong = (Long) object;
                                    String timer = (3 - aLong) + "秒后返回我的医保卡";
                                    btnModifyReturn.setText(timer);
                                }

                                @Override
                                public void onFinish() {
                                    // Posting through a new Handler runs the navigation as a later
                                    // message on the current thread's looper, after onFinish has
                                    // returned.
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //到我的医保卡
                                            Intent intent = new Intent(getActivity(), CardMedicalActivity.class);
                                            // With CLEAR_TOP, if the target activity is already in
                                            // the task, the activities above it are finished and
                                            // the user returns to that instance instead of getting
                                            // a new copy on top.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            getActivity().startActivity(intent);
                                            LoadingDialog2.dismiss();
                                        }
                                    });
                                }
                            });
                }
                break;
                case "CARD_TYPE_VIST": {
                    //倒计时
                    CountdownHelper.start((RxAppCompatActivity) getActivity(),
                            4, new CountdownHelper.Callback() {
                                @Override
                                public void onTick(Object object) {
                                    Long aLong = (Long) object;
                                    // Same countdown as the medical branch, with the label naming
                                    // the visit card instead.
                                    String timer = (3 - aLong) + "秒后返回我的就诊卡";
                                    btnModifyReturn.setText(timer);
                                }

                                @Override
                                public void onFinish() {
                                    new Handler().post(new Runnable() {
                                        @Override
                                        public void run() {
                                            //到就诊卡
                                            Intent intent = new Intent(getActivity(), CardVistActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            // Started through the fragment here, while the medical
                                            // branch calls startActivity on the activity; both
                                            // open the target screen with the same flag.
                                            startActivity(intent);
                                            LoadingDialog2.dismiss();
                                        }
                                    });
                                }
                            });
                }
                break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //1.取消倒计时
        CountdownHelper.cancel();
        // The countdown is cancelled before unbinding, so no later tick writes to btnModifyReturn
        // after unbind has set it to null.
        unbinder.unbind();
    }

    /**
     * Bound to the return button; leaves at once for the screen that matches cardType.
     */
    @OnClick(R.id.btn_modify_return)
    public void onViewClicked() {
        switch (cardType) {
            case "CARD_TYPE_MEDICAL": {
                //到我的医保卡
                Intent intent = new Intent(getActivity(), CardMedicalActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Cancelling after navigation keeps a running countdown from reaching onFinish and
                // opening the same screen a second time.
                CountdownHelper.cancel();
            }
            break;
            case "CARD_TYPE_VIST": {
                //到就诊卡
                Intent intent = new Intent(getActivity(), CardVistActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                // Same order as the medical branch: navigate first, then stop the countdown.
                CountdownHelper.cancel();
            }
            break;
            default:
                break;
        }

    }
}
