/*
 * Shows the result screen after a login password, payment password or phone change, chosen by the
 * pwdType argument. initViews sets the prompt; for the login and phone cases it also relabels the
 * button and cancels any running CountdownHelper countdown. When the fragment is shown again in
 * those two cases, onHiddenChanged starts a countdown. Its ticks update the button text, and its
 * end clears the session and opens LoginActivity in a new task. The button does the same at once,
 * or opens SecuritySettingActivity in the payment case.
 */
package com.qualavia.healthcard.module_personal.security.fragment;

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
import com.qualavia.healthcard.module_login.LoginActivity;
import com.qualavia.healthcard.module_personal.security.SecuritySettingActivity;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import unnamed.AppState;
import unnamed.CountdownHelper;
import unnamed.LoadingDialog2;
import unnamed.SessionUtils;

public class ModifySuccessFragment extends BaseFragment {

    @BindView(R.id.tv_modify_prompt) TextView tvModifyPrompt;
    @BindView(R.id.btn_modify_return) Button btnModifyReturn;

    // the fragment initialization parameters
    private static final String FRAG_SET_PWD_TYPE = "ACTIVITY_PWD_TYPE";

    Unbinder unbinder;
    /**
     * Expected to be "ACTIVITY_PWD_LOGIN", "ACTIVITY_PWD_PAY" or "ACTIVITY_SWITCH_PHONE". A null
     * value makes initViews, onHiddenChanged and onViewClicked throw a NullPointerException.
     */
    String pwdType;

    public ModifySuccessFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param pwdType pwd type.
     * @return A new instance of fragment ModifySuccessFragment.
     */
    public static ModifySuccessFragment newInstance(String pwdType) {
        // Passing the type through the argument bundle lets the framework restore it when it
        // re-creates the fragment with the empty constructor.
        ModifySuccessFragment fragment = new ModifySuccessFragment();
        Bundle args = new Bundle();
        args.putString(FRAG_SET_PWD_TYPE, pwdType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pwdType = getArguments().getString(FRAG_SET_PWD_TYPE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_success, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        // Other values match no case and leave the layout's own text in place.
        switch (pwdType) {
            case "ACTIVITY_PWD_LOGIN":
                tvModifyPrompt.setText(getString(R.string.login_modify_success));
                // The label means "return to login". Cancelling here stops any countdown left from
                // an earlier screen before this screen starts its own in onHiddenChanged.
                btnModifyReturn.setText("返回登录");
                CountdownHelper.cancel();
                break;
            case "ACTIVITY_PWD_PAY":
                tvModifyPrompt.setText(getString(R.string.pay_modify_success));
                break;
            case "ACTIVITY_SWITCH_PHONE":
                tvModifyPrompt.setText(getString(R.string.phone_modify_success));
                btnModifyReturn.setText("返回登录");
                CountdownHelper.cancel();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the login and phone cases start the countdown, and only when the hidden fragment is
        // shown again. The payment case waits for the button.
        if (!hidden && (pwdType.equals("ACTIVITY_PWD_LOGIN") || pwdType.equals("ACTIVITY_SWITCH_PHONE"))) {
            CountdownHelper.start((RxAppCompatActivity) getActivity(), 4,
                    new CountdownHelper.Callback() {
                        @Override
                        public void onTick(Object o) {
                            // Each tick value o gives 3 - o seconds in the label, so o = 0 shows 3
                            // and o = 2 shows 1. The text says login opens after that many
                            // seconds.
                            String res = (5L - (long) o - 2) + "秒后跳转至登录界面";
                            btnModifyReturn.setText(res);
                        }
                        @Override
                        public void onFinish() {
                            // The login status of app has been logged out, do finish and re-login.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    // Local login state and the session are cleared before
                                    // LoginActivity opens. NEW_TASK together with CLEAR_TASK
                                    // finishes the activities of the current task, so Back does
                                    // not return here.
                                    AppState.loggedIn = false;
                                    SessionUtils.clear(getActivity());
                                    Intent toLogin = new Intent(getActivity(), LoginActivity.class);
                                    LoadingDialog2.dismiss();
                                    toLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    getActivity().startActivity(toLogin);
                                }
                            });
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbinding keeps later ticks from writing to btnModifyReturn after it
        // is set to null.
        CountdownHelper.cancel();
        unbinder.unbind();
    }

    @OnClick(R.id.btn_modify_return)
    public void onViewClicked() {
        if (pwdType.equals("ACTIVITY_PWD_LOGIN") || pwdType.equals("ACTIVITY_SWITCH_PHONE")) {
            // Cancels the countdown first so its onFinish cannot start a second LoginActivity
            // after this one.
            CountdownHelper.cancel();
            AppState.loggedIn = false;
            SessionUtils.clear(getActivity());
            LoadingDialog2.dismiss();
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getActivity().startActivity(intent);
        } else {
            // The payment case returns to SecuritySettingActivity without clearing the session.
            startActivity(new Intent(getActivity(), SecuritySettingActivity.class));
        }
    }
}
