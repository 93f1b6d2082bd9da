/*
 * Failure page for a change of password or phone number. The type from newInstance picks the
 * prompt. The pay-password and switch-phone constants each have their own text, and any other
 * value, including a missing one, shows the login-password text. The button closes the hosting
 * activity.
 */
package com.qualavia.healthcard.module_personal.security.fragment;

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
 * 修改失败界面：宿主收到8197时显示，返回按钮结束流程
 */
public class ModifyFailureFragment extends BaseFragment {

    private static final String FRAG_SET_PWD_TYPE = "ACTIVITY_PWD_TYPE";

    String pwdType;

    /**
     * The framework recreates fragments through this no-argument constructor, so state must travel
     * in the arguments set by newInstance.
     */
    public ModifyFailureFragment() {
        // Required empty public constructor
    }

    public static ModifyFailureFragment newInstance(String pwdType) {
        ModifyFailureFragment fragment = new ModifyFailureFragment();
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
        View view = inflater.inflate(R.layout.fragment_modify_failure, container, false);
        TextView tvFailurePrompt = (TextView) view.findViewById(R.id.tv_failure_prompt);
        // Comparing on the literals keeps a null pwdType from missing arguments from throwing, and
        // it falls through to the login-password text.
        if ("ACTIVITY_PWD_PAY".equals(pwdType)) {
            tvFailurePrompt.setText("支付密码修改失败");
        } else if ("ACTIVITY_SWITCH_PHONE".equals(pwdType)) {
            tvFailurePrompt.setText("手机号更换失败");
        } else {
            tvFailurePrompt.setText("登录密码修改失败");
        }
        view.findViewById(R.id.btn_failure_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the flow; no result goes back to the caller.
                getActivity().finish();
            }
        });
        return view;
    }
}
