/*
 * Recharge success page. The layout is bound with ButterKnife, tvSuccessPrompt keeps the layout's
 * text, and the return button closes the hosting activity.
 */
package com.qualavia.healthcard.module_personal.account;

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
 * 充值成功
 */
public class RechargeSuccessFragment extends BaseFragment {
    @BindView(R.id.tv_success_prompt)
    TextView tvSuccessPrompt;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recharge_success, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btn_return)
    public void onViewClicked() {
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView so the view fields are cleared once the view
        // is gone.
        unbinder.unbind();
    }
}
