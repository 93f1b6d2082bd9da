/*
 * Recharge failure page with two buttons handled by one ButterKnife click method. Retry starts a
 * new RechargeAccountActivity and closes the current host, while return only closes the host.
 * tvFailurePrompt and tvFailureContent are bound but never set here, so they show the layout's
 * text.
 */
package com.qualavia.healthcard.module_personal.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;

/**
 * 充值失败：重新充值或返回
 */
public class RechargeFailureFragment extends BaseFragment {
    @BindView(R.id.tv_failure_prompt)
    TextView tvFailurePrompt;
    @BindView(R.id.tv_failure_content)
    TextView tvFailureContent;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge_failure, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.btn_recharge, R.id.btn_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_recharge:
                startActivity(new Intent(getActivity(), RechargeAccountActivity.class));
                // Finishing right after the start replaces the failed screen, so pressing back on
                // the new recharge screen skips it.
                getActivity().finish();
                break;
            case R.id.btn_return:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView so the bound fields stop pointing at the
        // destroyed view.
        unbinder.unbind();
    }
}
