/*
 * Collects a name and ID card number, either typed or filled in from a recognised card image,
 * validates them, and submits them to one of three server calls chosen by the reset type in the
 * arguments. Register mode calls request, get-back mode calls requestReset with the phone and
 * token stored in UserStorage, and any other mode calls requestWithToken. On a successful result
 * the name and number (and, for the latter two calls, the returned token) are saved to UserStorage
 * before the host callback is told that this step, flowStep, has finished. A loading dialog covers
 * each call and is dismissed on error or completion.
 */
package com.qualavia.healthcard.module_login.register.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseCardFragment;
import com.qualavia.healthcard.model.IDCardResultEntity;
import com.qualavia.healthcard.model.RequestRegisterEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.qualavia.healthcard.model.UserInfoEntity;
import com.qualavia.healthcard.module_login.LoginActivity;
import com.qualavia.healthcard.module_login.getback.GetBackContentActivity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClient;
import unnamed.CommonUtils;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorMessageParser;
import unnamed.IdCardValidator;
import unnamed.LoadingDialog2;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import unnamed.ToastUtils2;
import unnamed.UserStorage;
import unnamed.VerifiedDialog;

public class InputIDFragment extends BaseCardFragment {

    @BindView(R.id.et_common_name) EditText etCommonName;
    @BindView(R.id.et_common_zjh) EditText etCommonZjh;
    @BindView(R.id.btn_common_idcard) Button btnCommonIdcard;
    /**
     * Shown only in register mode; onCreateView sets its visibility from resetType.
     */
    @BindView(R.id.tips) LinearLayout tips;

    Unbinder unbinder;
    /**
     * Step number from the arguments, passed unchanged to callback.onEventReceived on success; it
     * stays -1 when no arguments were set.
     */
    public int flowStep = -1;
    private static String RESET_TYPE_KEY = "RESET_TYPE";
    /**
     * Chooses the submit call in onViewClicked. It is set only from the arguments, and
     * onCreateView calls equals on it, so the fragment must be created through newInstance.
     */
    String resetType;

    /**
     * Captured from the inputs at submit time and read again by the result handlers, so a success
     * saves exactly the values that were sent.
     */
    String certNo;
    String userName;

    /**
     * Puts the step number and mode in the arguments Bundle, which the framework restores when it
     * recreates the fragment.
     */
    public static InputIDFragment newInstance(String type, int flowStatus) {
        InputIDFragment fragment = new InputIDFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("FLOW_STEP_STATUS", flowStatus);
        bundle.putString(RESET_TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flowStep = getArguments().getInt("FLOW_STEP_STATUS");
            resetType = getArguments().getString(RESET_TYPE_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_input_card, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Only the name field gets the shared input filters; the number is checked at submit
        // instead.
        CommonUtils.applyInputFilters(etCommonName);
        if (resetType.equals("RESET_TYPE_REGISTER")) tips.setVisibility(View.VISIBLE);
        else tips.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @OnClick({R.id.btn_common_idcard, R.id.layout_idcard_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_common_idcard:
                // Checks run in order: name present, number present, number valid. Each failure
                // stops with a toast (enter your name, enter your ID number, enter a correct ID
                // number), and no request is made until all pass.
                certNo = etCommonZjh.getText().toString();
                userName = etCommonName.getText().toString();
                if (TextUtils.isEmpty(userName)) {
                    ToastUtils2.show(getActivity(), "请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(certNo)) {
                    ToastUtils2.show(getActivity(), "请输入身份证号");
                    return;
                }
                if (!IdCardValidator.isValid(certNo)) {
                    ToastUtils2.show(getActivity(), "请输入正确的身份证号");
                    return;
                }

                // Exact string match on the mode. For example, newInstance("RESET_TYPE_REGISTER",
                // 2), as used by RegisterActivity, leads to registerUser, and any unrecognised
                // mode falls through to submitCertInfo.
                if (resetType.equals("RESET_TYPE_REGISTER")) {
                    registerUser();
                } else if (resetType.equals("RESET_TYPE_GETBACK")) {
                    submitGetBack();
                } else {
                    submitCertInfo();
                }
                break;

            case R.id.layout_idcard_scan:
                // Offers camera or album; the album option picks any image type from external
                // media with request code 1.
                showAuthOptionsDialog(getString(R.string.basic_edit_shot), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchCameraCapture();
                    }
                }, getString(R.string.basic_edit_album), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_PICK, null);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 1);
                    }
                });
                break;

        }
    }

    /**
     * Fills both fields from the recognised card but does not submit, so the user still presses
     * the button and the values still pass validation.
     */
    @Override
    public void onCardRecognized(IDCardResultEntity card) {
        etCommonName.setText(card.getName());
        etCommonZjh.setText(card.getNum());
    }

    /**
     * Registration call without a token. Success stores the name and number, keeps the stored
     * token, and advances the flow. The return code MCA60008 opens a two-choice dialog, and any
     * other failure shows the server's message.
     */
    private void registerUser() {
        LoadingDialog2.show(getActivity());
        RequestRegisterEntity register = new RequestRegisterEntity();
        register.setUsr_cer_no(certNo);
        register.setUsr_opr_nm(userName);

        // The subscription ends when the fragment pauses; ending that way reaches onComplete,
        // which dismisses the loading dialog.
        ApiClient.getInstance().getService().request(register)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultEntity)o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onError and onComplete never both run for one stream, so the dialog must
                        // be dismissed here as well.
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }

                    public void handleResult(ResultEntity result) {
                        if (result.isOK()) {
                            UserInfoEntity userInfo = UserStorage.getUserInfo(getActivity());
                            userInfo.setName(userName);
                            userInfo.setCertNo(certNo);
                            UserStorage.saveUserInfo(getActivity(), userInfo);

                            // In the registration wizard this fragment's flowStep is 2, so the
                            // activity moves on to the password step.
                            callback.onEventReceived(flowStep);
                        } else if ("MCA60008".equals(result.getReturnCode())) {
                            //registered
                            LoadingDialog2.showChoiceDialog(
                                    getActivity(),
                                    "提示",
                                    "此身份证已被注册，请直接登录；如忘记密码，请通过实名认证找回密码",
                                    "去登录",
                                    "实名认证",
                                    new VerifiedDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            //登录
                                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                                            // "Go to login" opens LoginActivity and finishes the
                                            // host activity, abandoning the wizard.
                                            getActivity().startActivity(intent);
                                            getActivity().finish();
                                        }
                                    },
                                    new VerifiedDialog.CancelListener() {
                                        @Override
                                        public void onCancel() {
                                            //实名认证找回密码
                                            Bundle intentBundle = new Bundle();
                                            // "Real-name verification" opens
                                            // GetBackContentActivity with GETBACK_TYPE_NAME under
                                            // GETBACK_KEY and also finishes the host.
                                            intentBundle.putString("GETBACK_KEY", "GETBACK_TYPE_NAME");
                                            Intent intent = new Intent(getActivity(), GetBackContentActivity.class);
                                            intent.putExtras(intentBundle);
                                            getActivity().startActivity(intent);
                                            getActivity().finish();
                                        }
                                    });
                        } else {
                            ToastUtils2.show(getActivity(), result.getReturnMsg());
                        }
                    }
                });
    }

    /**
     * Used for modes other than register and get-back. Step 1 sends no token and any other step
     * sends the stored one; success saves the token the server returns so later calls use it.
     */
    private void submitCertInfo() {
        LoadingDialog2.show(getActivity());
        RequestRegisterEntity register = new RequestRegisterEntity();
        UserInfoEntity userInfo = UserStorage.getUserInfo(getActivity());
        register.setUsr_cer_no(certNo);
        register.setUsr_opr_nm(userName);
        if (flowStep != 1)
            register.setUsr_token(userInfo.getToken());
        ApiClient.getInstance().getService().requestWithToken(register)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultEntity)o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }

                    public void handleResult(ResultEntity result) {
                        if (result.isOK()) {
                            UserInfoEntity userInfo = UserStorage.getUserInfo(getActivity());
                            userInfo.setName(userName);
                            userInfo.setCertNo(certNo);
                            userInfo.setToken(result.getUsr_token());
                            UserStorage.saveUserInfo(getActivity(), userInfo);

                            callback.onEventReceived(flowStep);
                        } else {
                            ToastUtils2.show(getActivity(), result.getReturnMsg());
                        }
                    }
                });
    }

    /**
     * Besides name and number, this sends the phone and token that an earlier step saved in
     * UserStorage, so that step must have succeeded first.
     */
    private void submitGetBack() {
        LoadingDialog2.show(getActivity());
        RequestRegisterEntity register = new RequestRegisterEntity();
        UserInfoEntity userInfo = UserStorage.getUserInfo(getActivity());
        register.setUsr_cer_no(certNo);
        register.setUsr_opr_nm(userName);
        register.setUsr_opr_mbl(userInfo.getPhone());
        register.setUsr_token(userInfo.getToken());
        ApiClient.getInstance().getService().requestReset(register)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable disposable) {}

                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultEntity)o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog2.dismiss();
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }

                    public void handleResult(ResultEntity result) {
                        if (result.isOK()) {
                            UserInfoEntity userInfo = UserStorage.getUserInfo(getActivity());
                            userInfo.setName(userName);
                            userInfo.setCertNo(certNo);
                            // Replaces the stored token with the one just returned before the flow
                            // advances.
                            userInfo.setToken(result.getUsr_token());
                            UserStorage.saveUserInfo(getActivity(), userInfo);
                            callback.onEventReceived(flowStep);
                        } else {
                            ToastUtils2.show(getActivity(), result.getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binding throws if unbind is called a second time.
        unbinder.unbind();
    }
}
