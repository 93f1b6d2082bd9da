/*
 * Page with three entries. onViewCreated sets the shared title, hides its back arrow and registers
 * this fragment as the click listener, and onClick routes each tap by view id. Two entries always
 * open their page directly. The ask entry first checks AppState.loggedIn at tap time and sends a
 * logged-out user to the login page instead.
 */
package com.qualavia.healthcard.module_find;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.module_home.OnLineAskActivity;
import com.qualavia.healthcard.module_home.PolicyPromotionActivity;
import com.qualavia.healthcard.module_home.SearchDiseaseActivity;
import com.qualavia.healthcard.module_login.LoginActivity;

import unnamed.AppState;

/**
 * 发现：政策推广、搜索疾病、智能问诊的入口
 */
public class FindFragment extends BaseFragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself; attaching it
        // here as well would add it twice.
        return inflater.inflate(R.layout.fragment_nav_find, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleView = view.findViewById(R.id.tv_common_title);
        titleView.setText(getString(R.string.nav_title_find));
        view.findViewById(R.id.iv_back).setVisibility(View.GONE);
        view.findViewById(R.id.tv_find_policy).setOnClickListener(this);
        view.findViewById(R.id.tv_find_disease).setOnClickListener(this);
        // All three entries share this single listener, and onClick tells them apart by view id.
        view.findViewById(R.id.tv_find_ask).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_find_policy:
                startActivity(new Intent(getActivity(), PolicyPromotionActivity.class));
                break;
            case R.id.tv_find_disease:
                startActivity(new Intent(getActivity(), SearchDiseaseActivity.class));
                break;
            case R.id.tv_find_ask:
                // 智能问诊页面读取登录用户的信息
                if (AppState.loggedIn) {
                    startActivity(new Intent(getActivity(), OnLineAskActivity.class));
                } else {
                    // Only the login page opens. Nothing here returns to the ask page after login,
                    // so the user has to tap the entry again.
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }
}
