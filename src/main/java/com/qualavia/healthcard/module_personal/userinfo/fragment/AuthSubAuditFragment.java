/*
 * Shows the audit step: a prompt built from the last four characters of the stored phone number,
 * and one button that sends flowStatus to the host callback. flowStatus comes from the
 * FLOW_STEP_STATUS argument set by newInstance.
 */
package com.qualavia.healthcard.module_personal.userinfo.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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

import unnamed.UserStorage;

public class AuthSubAuditFragment extends BaseFragment {

    @BindView(R.id.tv_audit_prompt)
    TextView tvAuditPrompt;
    @BindView(R.id.btn_upload_license)
    Button btnUploadLicense;

    Unbinder unbinder;

    /**
     * Stays -1 when the fragment is created without arguments.
     */
    public int flowStatus = -1;

    public AuthSubAuditFragment() {
        // Required empty public constructor
    }

    /**
     * The step code is stored in the arguments rather than a field so it is restored along with
     * the fragment after recreation.
     */
    public static AuthSubAuditFragment newInstance(int flowStep) {

        AuthSubAuditFragment fragment = new AuthSubAuditFragment();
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
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String auditPrompt = getString(R.string.getback_audit_prompt);
        String phoneNumber = UserStorage.getResultInfo(getActivity()).getUsr_opr_mbl();
        // When the stored number is empty, the prompt keeps the text from the layout.
        if (!TextUtils.isEmpty(phoneNumber)) {
            // The format fills the resource's placeholder with the tail of the number; for an
            // 11-character number, substring(7) keeps the last four.
            auditPrompt = String.format(auditPrompt, phoneNumber.substring(phoneNumber.length() - 4));
            tvAuditPrompt.setText(auditPrompt);
        }
        btnUploadLicense.setText("返回我的");
    }

    @OnClick(R.id.btn_upload_license)
    public void onViewClicked() {
        // With the argument 2 that UploadAuthActivity passes, this makes the host open
        // MainActivity and finish.
        callback.onEventReceived(flowStatus);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
