/*
 * Face-check step of password recovery by name and ID number. Tapping the face area starts
 * FaceLivenessExpActivity for a result. On RESULT_OK, the token stored separately in UserStorage
 * is copied into the stored user info and saved, and then the host's callback receives the step
 * number given to newInstance. Any other result leaves the page unchanged, so the user can tap
 * again.
 */
package com.qualavia.healthcard.module_login.getback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.model.UserInfoEntity;
import com.qualavia.healthcard.module_login.FaceLivenessExpActivity;

import unnamed.UserStorage;

/**
 * 找回密码（姓名+身份证）的人脸识别步骤：打开活体检测，通过后把人脸认证令牌交给下一步并通知宿主
 */
public class FaceDetectFragment extends BaseFragment {

    private static final int REQUEST_FACE = 1;

    Unbinder unbinder;
    /**
     * Step number from the arguments, passed back unchanged through the callback; it stays -1 if
     * no arguments were set.
     */
    public int flowStep = -1;

    public static FaceDetectFragment newInstance(int flowStatus) {
        FaceDetectFragment fragment = new FaceDetectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("FLOW_STEP_STATUS", flowStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flowStep = getArguments().getInt("FLOW_STEP_STATUS");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_face_detect, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.layout_face)
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), FaceLivenessExpActivity.class);
        // 未登录时FaceLivenessExpActivity用注册/找回流程保存的姓名和证件号认证
        intent.putExtra("FACE_TYPE", "1");
        startActivityForResult(intent, REQUEST_FACE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed check does nothing, which leaves the step open for another
        // attempt.
        if (requestCode == REQUEST_FACE && resultCode == Activity.RESULT_OK) {
            // 重置密码一步读取UserInfoEntity中的令牌
            UserInfoEntity userInfo = UserStorage.getUserInfo(getActivity());
            // Reads the stored user info, overwrites its token with the separately stored one and
            // writes the object back; the order matters because the next step reads the token from
            // this saved info.
            userInfo.setToken(UserStorage.getToken(getActivity()));
            UserStorage.saveUserInfo(getActivity(), userInfo);
            // Reported only after the save above, so when the host moves on the token is already
            // in place.
            callback.onEventReceived(flowStep);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }
}
