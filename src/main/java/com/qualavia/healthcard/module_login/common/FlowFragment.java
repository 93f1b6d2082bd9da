/*
 * Shows a three-step progress bar whose step labels depend on a flow type passed in through
 * newInstance. The type is read from the arguments in onCreate and mapped to a label array in
 * onCreateView, and the host advances the bar with setPartialProgress and then setFullProgress.
 * currentStep survives view recreation, so a step set while no view exists is drawn as soon as
 * onCreateView runs. onDestroyView drops the view references, so later calls only record the step.
 */
package com.qualavia.healthcard.module_login.common;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;

/**
 * 三步流程的进度条：步骤名称随流程类型变化，宿主在每步完成后调用setPartialProgress/setFullProgress
 */
public class FlowFragment extends BaseFragment {

    private static final String FLOW_TYPE_KEY = "FRAGMENT_FLOW_TYPE";

    /**
     * Set only from the arguments in onCreate; stepNames maps it to a label array, and any value
     * other than the four auth/upload constants gets the register labels.
     */
    String flowType;
    /**
     * 当前步骤（1~3），视图未创建时先记下，创建后再显示
     */
    int currentStep = 1;

    private ProgressBar pbFlow;
    private TextView[] tvSteps;

    public static FlowFragment newInstance(String flowType) {
        FlowFragment fragment = new FlowFragment();
        Bundle args = new Bundle();
        args.putString(FLOW_TYPE_KEY, flowType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flowType = getArguments().getString(FLOW_TYPE_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flow, container, false);
        pbFlow = (ProgressBar) view.findViewById(R.id.pb_flow);
        tvSteps = new TextView[]{(TextView) view.findViewById(R.id.tv_flow_one),
                (TextView) view.findViewById(R.id.tv_flow_two), (TextView) view.findViewById(R.id.tv_flow_three)};
        // Every array that stepNames can return must hold at least three entries, since names[i]
        // is read for each of the three labels.
        String[] names = getResources().getStringArray(stepNames());
        for (int i = 0; i < tvSteps.length; i++) {
            tvSteps[i].setText(names[i]);
        }
        showProgress();
        return view;
    }

    private int stepNames() {
        switch (flowType) {
            case "FRAGMENT_FLOW_AUTHNAME":
                return R.array.flow_steps_authname;
            case "FRAGMENT_FLOW_AUTHPHONE":
                return R.array.flow_steps_authphone;
            case "FRAGMENT_FLOW_AUTHUPLOAD":
                return R.array.flow_steps_authupload;
            case "FRAGMENT_FLOW_UPLOADCERT":
                return R.array.flow_steps_uploadcert;
            default:
                return R.array.flow_steps_register;
        }
    }

    /**
     * 第一步完成，进度到第二步
     */
    public void setPartialProgress() {
        // Can be called before the view exists; the step is stored and shown once onCreateView
        // runs.
        currentStep = 2;
        showProgress();
    }

    /**
     * 第二步完成，进度到第三步
     */
    public void setFullProgress() {
        currentStep = 3;
        showProgress();
    }

    private void showProgress() {
        // With no view yet, or with the view already destroyed, only currentStep is kept;
        // onCreateView calls this method again to draw it.
        if (pbFlow == null) {
            return;
        }
        // Steps map to bar values in steps of 50: step 1 gives 0, step 2 gives 50, step 3 gives
        // 100.
        pbFlow.setProgress((currentStep - 1) * 50);
        for (int i = 0; i < tvSteps.length; i++) {
            // Labels up to and including the current step use the primary colour and later ones
            // are grey, so at step 2 the first two labels are highlighted.
            tvSteps[i].setTextColor(getResources().getColor(i < currentStep ? R.color.colorPrimary : R.color.color_888888));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that showProgress returns early instead of touching the views of a destroyed
        // layout.
        pbFlow = null;
        tvSteps = null;
    }
}
