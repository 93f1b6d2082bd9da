/*
 * Shows a result step whose prompt and buttons depend on the flowStatus code from the PARAM_INT
 * argument; four codes are handled, and any other value leaves the layout as inflated. The
 * activate button sets RESULT_OK on the host and finishes it, while the back button starts another
 * screen. For 4100, showing the fragment starts a countdown that updates the back button every
 * tick and finally opens MainActivity with AppState.openPersonTab set. The countdown is cancelled
 * by the back button and in onDestroyView.
 */
package com.qualavia.healthcard.module_personal.userinfo.fragment;

import android.app.Activity;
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

import com.qualavia.healthcard.MainActivity;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.module_personal.bank.BankListActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import unnamed.AppState;
import unnamed.CountdownHelper;
import unnamed.LoadingDialog2;

public class AuthSuccessFragment extends BaseFragment {

    @BindView(R.id.tv_auth_prompt)
    TextView tvAuthPrompt;
    @BindView(R.id.tv_prompt_content)
    TextView tvPromptContent;
    @BindView(R.id.btn_activate)
    Button btnActivate;
    @BindView(R.id.btn_activate_back)
    Button btnActivateBack;

    Unbinder unbinder;

    /**
     * -1 means no code was given, and onViewCreated then skips updateViewsByStatus.
     */
    public int flowStatus = -1;

    public AuthSuccessFragment() {
        // Required empty public constructor
    }

    /**
     * This fragment stores its code under PARAM_INT, not the FLOW_STEP_STATUS key the other steps
     * use.
     */
    public static AuthSuccessFragment newInstance(int flowStep) {

        AuthSuccessFragment fragment = new AuthSuccessFragment();
        Bundle args = new Bundle();
        args.putInt("PARAM_INT", flowStep);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flowStatus = getArguments().getInt("PARAM_INT");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_auth_success, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (flowStatus != -1) {
            updateViewsByStatus();
        }
    }

    /**
     * 4129 and 4114 differ only in the prompt string. 4100 and 4101 both hide the activate button
     * and restyle the back button; 4101 also relabels it and leaves tvPromptContent visible. Other
     * codes change nothing.
     */
    private void updateViewsByStatus() {
        switch (flowStatus) {
            case 4129:
                tvPromptContent.setVisibility(View.GONE);
                tvAuthPrompt.setText(getResources().getString(R.string.upload_auth_success));
                btnActivate.setText(getResources().getString(R.string.face_add_bank));
                break;
            case 4114:
                tvPromptContent.setVisibility(View.GONE);
                tvAuthPrompt.setText(getResources().getString(R.string.face_auth_success));
                btnActivate.setText(getResources().getString(R.string.face_add_bank));
                break;
            case 4100:
                btnActivate.setVisibility(View.GONE);
                tvPromptContent.setVisibility(View.GONE);
                btnActivateBack.setBackground(getResources().getDrawable(R.drawable.bg_button_activate));
                btnActivateBack.setTextColor(getResources().getColor(R.color.colorWhite));
                tvAuthPrompt.setText(getString(R.string.bank_add_text));
                break;
            case 4101:
                btnActivate.setVisibility(View.GONE);
                btnActivateBack.setBackground(getResources().getDrawable(R.drawable.bg_button_activate));
                btnActivateBack.setTextColor(getResources().getColor(R.color.colorWhite));
                tvAuthPrompt.setText(getString(R.string.bank_add_success));
                btnActivateBack.setText(getString(R.string.bank_add_return));
                break;
        }
    }

    @OnClick({R.id.btn_activate, R.id.btn_activate_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_activate: {
                // When hosted by UploadAuthActivity, this ends that activity with RESULT_OK for
                // whoever started it for a result.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
            }
            case R.id.btn_activate_back: {
                // Only 4101 goes back to BankListActivity. Every other code returns to
                // MainActivity, stops any running countdown and sets openPersonTab.
                if (flowStatus == 4101) {
                    startActivity(new Intent(getActivity(), BankListActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    CountdownHelper.cancel();
                    AppState.openPersonTab = true;
                }
                break;
            }
        }
    }

    /**
     * The countdown is tied to hide/show changes rather than to view creation, so it starts when a
     * transaction shows this fragment.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && flowStatus == 4100) {
            // The host must be an RxAppCompatActivity; any other host makes this cast throw
            // ClassCastException.
            CountdownHelper.start((RxAppCompatActivity) getActivity(), 4,
                    new CountdownHelper.Callback() {
                        @Override
                        public void onTick(Object t) {
                            Long countDown = (Long) t;
                            // The subtraction runs before the string join because the operators
                            // evaluate left to right; a tick value of 0 gives 3 and a value of 1
                            // gives 2 at the start of the text.
                            String text = 3 - countDown + "秒后返回我的界面";
                            btnActivateBack.setText(text);
                        }

                        @Override
                        public void onFinish() {
                            // new Handler() uses the current thread's looper, so the navigation
                            // runs after onFinish has returned.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(getActivity(), MainActivity.class);
                                    getActivity().startActivity(intent);
                                    AppState.openPersonTab = true;
                                    LoadingDialog2.dismiss();
                                }
                            });
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind stops onTick from writing to btnActivateBack after the binding
        // has set it to null.
        CountdownHelper.cancel();
        unbinder.unbind();
    }
}
