/*
 * Shows a pending-audit prompt that contains the last four digits of the user's stored mobile
 * number, plus a button labelled to return to the family members. The step passed to newInstance
 * is stored in the arguments and read back in onCreate. When the button is tapped, that step is
 * handed to the inherited callback so the host can decide where to go next.
 */
package com.qualavia.healthcard.module_personal.family;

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

/**
 * 家庭成员审核中提示页
 */
public class FamilySubAuditFragment extends BaseFragment {
    @BindView(R.id.tv_audit_prompt)
    TextView tvAuditPrompt;
    @BindView(R.id.btn_upload_license)
    Button btnUploadLicense;
    Unbinder unbinder;

    /**
     * Stays -1 when the fragment is created without arguments, for example through the empty
     * constructor.
     */
    public int flowStepStatus = -1;

    public FamilySubAuditFragment() {
        // Required empty public constructor
    }

    /**
     * Use this instead of the constructor, because the step is kept in the arguments bundle and so
     * survives fragment re-creation.
     */
    public static FamilySubAuditFragment newInstance(int step) {
        FamilySubAuditFragment fragment = new FamilySubAuditFragment();
        Bundle args = new Bundle();
        args.putInt("FLOW_STEP_STATUS", step);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flowStepStatus = getArguments().getInt("FLOW_STEP_STATUS");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_submit_audit, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String promptTpl = getString(R.string.getback_audit_prompt);
        String usr_opr_mbl = UserStorage.getResultInfo(getActivity()).getUsr_opr_mbl();
        if (!TextUtils.isEmpty(usr_opr_mbl)) {
            // The template gets only the final four characters: a stored number ending in 5678
            // fills in "5678". With an empty number the layout's own prompt text is left as it is.
            tvAuditPrompt.setText(String.format(promptTpl, usr_opr_mbl.substring(usr_opr_mbl.length() - 4)));
        }
        // The button label is set here, replacing whatever text the layout supplies.
        btnUploadLicense.setText("返回家庭成员");
    }

    @OnClick(R.id.btn_upload_license)
    public void onViewClicked() {
        // callback comes from BaseFragment, and the step is passed through unchanged.
        callback.onEventReceived(flowStepStatus);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
