/*
 * Result page for recovery by uploaded ID photos. It says the material is under review and fills
 * the prompt with the last four digits of the phone number stored in the user info. The step
 * number from newInstance is kept in flowStatus. The only button closes the hosting activity and
 * with it the recovery flow.
 */
package com.qualavia.healthcard.module_login.getback;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

import unnamed.UserStorage;

/**
 * 上传证件照找回的结果页：资料审核中，审核结果以短信发送到新手机号；按钮结束找回流程
 */
public class SubAuditFragment extends BaseFragment {

    @BindView(R.id.tv_audit_prompt)
    TextView tvAuditPrompt;

    Unbinder unbinder;
    /**
     * Read from the arguments in onCreate; it stays -1 when none were given.
     */
    public int flowStatus = -1;

    public static SubAuditFragment newInstance(int flowStep) {
        SubAuditFragment fragment = new SubAuditFragment();
        Bundle args = new Bundle();
        args.putInt("FLOW_STEP_STATUS", flowStep);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flowStatus = getArguments().getInt("FLOW_STEP_STATUS");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_submit_audit, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 新手机号由第一步（PhoneVerifyFragment）保存
        String phoneNumber = UserStorage.getUserInfo(getActivity()).getPhone();
        // If the number is empty or shorter than four characters, the layout's own prompt text
        // stays and substring is never called.
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() >= 4) {
            // The format string receives only the tail: for 13812345678 it gets 5678.
            tvAuditPrompt.setText(String.format(getString(R.string.getback_audit_prompt),
                    phoneNumber.substring(phoneNumber.length() - 4)));
        }
    }

    @OnClick(R.id.btn_upload_license)
    public void onViewClicked() {
        // Ends the flow without notifying the host through the callback.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
