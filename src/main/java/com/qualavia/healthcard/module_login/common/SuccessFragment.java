/*
 * Final page of a flow, where the type passed to newInstance decides both texts and the button's
 * target. Only "FRAGMENT_SUCCESS_REGISTER" leads to the main screen. Any other value, including a
 * missing one, shows the password-recovery texts and leads to the login screen. The button brings
 * that screen forward and closes the hosting activity.
 */
package com.qualavia.healthcard.module_login.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.qualavia.healthcard.MainActivity;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.module_login.LoginActivity;

/**
 * 流程结束的成功页：注册成功（已登录）进入首页，找回密码成功回到登录
 */
public class SuccessFragment extends BaseFragment {

    private static final String SUCCESS_TYPE_KEY = "FRAGMENT_SUCCESS_TYPE";

    String successType;

    public static SuccessFragment newInstance(String successType) {
        SuccessFragment fragment = new SuccessFragment();
        Bundle args = new Bundle();
        args.putString(SUCCESS_TYPE_KEY, successType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            successType = getArguments().getString(SUCCESS_TYPE_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_success, container, false);
        TextView tvPrompt = (TextView) view.findViewById(R.id.tv_success_prompt);
        Button btnSuccess = (Button) view.findViewById(R.id.btn_success);
        // Any type other than the register constant, including null from missing arguments, falls
        // through to the recovery texts. Calling equals on the literal avoids a null check.
        final boolean register = "FRAGMENT_SUCCESS_REGISTER".equals(successType);
        tvPrompt.setText(register ? R.string.register_success : R.string.getback_success);
        btnSuccess.setText(register ? R.string.register_success_button : R.string.getback_success_button);
        btnSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 回到栈中已有的首页/登录页，关闭流程页面
                Intent intent = new Intent(getActivity(), register ? MainActivity.class : LoginActivity.class);
                // CLEAR_TOP removes activities above an existing instance of the target, and
                // SINGLE_TOP hands the intent to that instance instead of creating a new one. If
                // the task holds no instance, a new one is started.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // The host is finished as well, so pressing back on the target screen does not
                // return into the completed flow.
                getActivity().finish();
            }
        });
        return view;
    }
}
