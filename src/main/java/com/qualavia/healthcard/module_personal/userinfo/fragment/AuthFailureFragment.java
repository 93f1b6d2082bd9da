/*
 * Inflates the authentication-failure layout and gives its return button one job: finishing the
 * host activity, so the whole activity closes rather than stepping back to an earlier fragment.
 */
package com.qualavia.healthcard.module_personal.userinfo.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;

/**
 * 认证失败界面，返回按钮结束流程
 */
public class AuthFailureFragment extends BaseFragment {

    public AuthFailureFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_auth_failure, container, false);
        view.findViewById(R.id.btn_failure_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }
}
