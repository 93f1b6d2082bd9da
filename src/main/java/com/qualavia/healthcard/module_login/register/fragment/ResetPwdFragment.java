/*
 * Drives the final password step of both the registration flow and the password-recovery flow. It
 * takes a password twice through secure input fields, checks the two entries, and submits either a
 * registration or a reset request, chosen by the reset type passed to newInstance. Each time the
 * fragment becomes visible, it fetches a server random string and access key and sets up both
 * secure fields again with them. A successful registration is followed by user-info and
 * health-card requests that fill AppState and local storage. A successful reset, or the end of
 * that chain, reports flowStepStatus through callback.
 */
package com.qualavia.healthcard.module_login.register.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.passguard.PassGuardEdit;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.model.BaseRequestEntity;
import com.qualavia.healthcard.model.RandomStrEntity;
import com.qualavia.healthcard.model.RequestRegisterEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.qualavia.healthcard.model.ResultHeaCrdEntity;
import com.qualavia.healthcard.model.ResultInfoEntity;
import com.qualavia.healthcard.model.UserInfoEntity;
import com.qualavia.healthcard.module_personal.WebViewActivity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Collections;
import java.util.List;

import unnamed.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.PassGuardHelper;
import unnamed.ToastUtils2;
import unnamed.AppState;
import unnamed.UserStorage;
import unnamed.LoadingDialog2;
import unnamed.ErrorMessageParser;
import unnamed.VerifiedDialog;
import io.reactivex.Observer;

public class ResetPwdFragment extends BaseFragment {

    @BindView(R.id.et_common_pwd)
    PassGuardEdit etCommonPwd;
    @BindView(R.id.et_common_apwd)
    PassGuardEdit etCommonApwd;
    @BindView(R.id.tb_common_display)
    ToggleButton tbCommonDisplay;
    @BindView(R.id.btn_common_reset)
    Button btnCommonReset;
    Unbinder unbinder;
    /**
     * Filled from the secure fields on each reset click. Only pwdCiphertext is sent to the server;
     * the confirm value serves the empty check.
     */
    String pwdCiphertext;
    String confirmPwdCiphertext;

    /**
     * RESET_TYPE_GETBACK or RESET_TYPE_REGISTER selects the submit path in onViewClicked. Any
     * other value makes the reset button do nothing after validation.
     */
    String resetType;

    /**
     * Saved accounts, loaded in onCreate and edited in place and saved again after a successful
     * registration.
     */
    private List<ResultEntity> loginList;

    /**
     * Value passed back through callback when the flow finishes. It stays -1 if no arguments were
     * set.
     */
    public int flowStepStatus;

    /**
     * 重置方式
     */
    private static String resetTypeKey = "RESET_TYPE";
    @BindView(R.id.ll_yqm)
    LinearLayout llYqm;
    @BindView(R.id.edt_yzm)
    EditText edtYzm;
    @BindView(R.id.tv_pact)
    TextView tvPact;
    @BindView(R.id.agreement)
    LinearLayout agreement;

    /**
     * Both values go into the arguments bundle, so they survive fragment re-creation and are read
     * back in onCreate.
     */
    public static ResetPwdFragment newInstance(String resetType, int status) {
        ResetPwdFragment fragment = new ResetPwdFragment();
        Bundle args = new Bundle();
        args.putInt("FLOW_STEP_STATUS", status);
        args.putString(resetTypeKey, resetType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Default used when the fragment is built without arguments. newInstance's bundle overrides it
     * in onCreate.
     */
    public ResetPwdFragment() {
        flowStepStatus = -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            flowStepStatus = getArguments().getInt("FLOW_STEP_STATUS");
            resetType = getArguments().getString(resetTypeKey);
        }
        // Loaded once per creation. handleRegisterResult reorders this same list before saving it.
        loginList = UserStorage.getResultList(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reset_pwd, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Register mode relabels the submit button and reveals the agreement row and llYqm. Reset
        // mode keeps the layout defaults.
        if (resetType.equals("RESET_TYPE_REGISTER")) {
            btnCommonReset.setText("同意协议并完成注册");
            agreement.setVisibility(View.VISIBLE);
            llYqm.setVisibility(View.VISIBLE);
        }
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any toggle change, on or off, calls switchText on the first password field only. The
        // confirm field is not switched.
        tbCommonDisplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etCommonPwd.switchText();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on each change from hidden to visible, so every showing of the fragment fetches a
        // fresh random string and access key.
        if (!hidden) {
            fetchRandomKey();
        }
    }


    @OnClick({R.id.btn_common_reset, R.id.tv_pact, R.id.tv_disAgree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_common_reset:
                // Checks run in a fixed order and stop at the first failure with a toast: first
                // field empty, first field format, confirm field empty, confirm field format, then
                // equality. Equality is judged on the two fields' MD5 values, not on their
                // ciphertexts.
                pwdCiphertext = etCommonPwd.getRSAAESCiphertext();
                confirmPwdCiphertext = etCommonApwd.getRSAAESCiphertext();
                String pwdMd5 = etCommonPwd.getMD5();
                String pwdMd5a = etCommonApwd.getMD5();
                if (TextUtils.isEmpty(pwdCiphertext)) {
                    ToastUtils2.show(getActivity(), "请输入密码");
                    return;
                }
                if (!etCommonPwd.isMachReg2()) {
                    ToastUtils2.show(getActivity(), "请输入8~16位数字与字母组合密码");
                    return;
                }
                if (TextUtils.isEmpty(confirmPwdCiphertext)) {
                    ToastUtils2.show(getActivity(), "请再次输入密码");
                    return;
                }
                if (!etCommonApwd.isMachReg2()) {
                    ToastUtils2.show(getActivity(), "请再次输入8~16位数字与字母组合密码");
                    return;
                }
                if (!pwdMd5.equals(pwdMd5a)) {
                    ToastUtils2.show(getActivity(), getString(R.string.error_pwd_disaffinity));
                    return;
                }
                // Only the first field's ciphertext is submitted; the confirm field serves only
                // the checks above.
                switch (resetType) {
                    case "RESET_TYPE_GETBACK":
                        submitResetPassword(pwdCiphertext);
                        break;
                    case "RESET_TYPE_REGISTER":
                        submitRegister(pwdCiphertext);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tv_disAgree:
                // The listener passed here finishes the host activity, closing everything running
                // in it.
                LoadingDialog2.showChoiceDialog(getActivity(), "注册即将完成，确定要放弃注册？", "取消", "确定", null, new VerifiedDialog.CancelListener() {
                    @Override
                    public void onCancel() {
                        getActivity().finish();
                    }
                });
                break;
            case R.id.tv_pact:
                // Opens the agreement page in WebViewActivity, passing the address under the
                // ACTIVITY_WEBVIEW_URL extra key.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("ACTIVITY_WEBVIEW_URL", "https://www.cardapp.example/protocol.html#/");
                startActivity(intent);
                break;
        }
    }

    /**
     * Starts the chain register → loadUserInfo → loadCardStatus. Each step runs only when the
     * previous result isOK, and callback.onEventReceived fires only at the end. A non-OK result at
     * any step shows the server message and stops the chain.
     */
    private void submitRegister(String pwdCiphertext) {
        LoadingDialog2.show(getActivity());
        // The request carries the stored token, certificate number, phone and name, together with
        // the ciphertext and the code typed in edtYzm.
        RequestRegisterEntity requestRegisterEntity = new RequestRegisterEntity();
        requestRegisterEntity.setLog_pswd(pwdCiphertext);
        UserInfoEntity infoEntity = UserStorage.getUserInfo(getActivity());
        requestRegisterEntity.setUsr_token(infoEntity.getToken());
        requestRegisterEntity.setUsr_cer_no(infoEntity.getCertNo());
        requestRegisterEntity.setUsr_opr_mbl(infoEntity.getPhone());
        requestRegisterEntity.setUsr_opr_nm(infoEntity.getName());
        requestRegisterEntity.setUsr_code(edtYzm.getText().toString());
        // Network work runs on the io scheduler and results arrive on the main thread, so toasts
        // and views can be touched. bindUntilEvent(PAUSE) disposes the subscription when the
        // fragment pauses, so a response arriving after that is ignored.
        ApiClient.getInstance().getService()
                .register(requestRegisterEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new Observer() {

                    @Override
                    public void onNext(Object value) {
                        handleRegisterResult((ResultEntity) value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show a message built from the throwable and
                        // dismiss the loading dialog.
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }

                    void handleRegisterResult(ResultEntity value) {
                        if (value.isOK()) {
                            // Account flags are copied into AppState. Each of the two password
                            // flags counts as set when it parses to 0, and a flag that is not an
                            // integer makes parseInt throw.
                            AppState.addInfoFlag = value.getAdd_inf_flg();
                            AppState.hasLoginPassword = Integer.parseInt(value.getLog_pswd_flg()) == 0;
                            AppState.hasPayPassword = Integer.parseInt(value.getPay_pswd_flg()) == 0;
                            AppState.realNameFlag = value.getReal_nm_flg();
                            AppState.userPhone = value.getUsr_opr_mbl();
                            AppState.lastAuthTime = System.currentTimeMillis();
                            // keep the newest account first, without duplicates, at most 4 entries
                            Collections.reverse(loginList);
                            for (ResultEntity tempEntity :
                                    loginList) {
                                if (tempEntity.getUsr_login_no() != null && tempEntity.getUsr_login_no().equals(value.getUsr_login_no())) {
                                    // Leaving the loop right after remove keeps the for-each
                                    // iterator from throwing ConcurrentModificationException. Only
                                    // the first entry with a matching login number is removed.
                                    loginList.remove(tempEntity);
                                    break;
                                }
                            }
                            loginList.add(value);
                            Collections.reverse(loginList);
                            // subList is a view over loginList, so the in-memory list keeps all
                            // its entries while only the first four are passed to storage.
                            if (loginList.size() > 4) {
                                UserStorage.saveResultList(getActivity(), loginList.subList(0, 4));
                            } else {
                                UserStorage.saveResultList(getActivity(),loginList);
                            }
                            loadUserInfo();
                        } else {
                            ToastUtils2.show(getActivity(), value.getReturnMsg());
                        }
                    }
                });
    }

    /**
     * Second step of the registration chain. It posts a BaseRequestEntity with no fields set here.
     */
    private void loadUserInfo() {
        BaseRequestEntity requestEntity = new BaseRequestEntity();
        ApiClient.getInstance().getService()
                .getUserInfo(requestEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        handleUserInfo((ResultInfoEntity) value);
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

                    public void handleUserInfo(ResultInfoEntity value) {
                        if (value.isOK()) {
                            // Marks the user as logged in and starts the video-token request
                            // before storing area and card state. crd_sts counts as opened only
                            // when it equals the string "1"; a null value counts as not opened.
                            AppState.loggedIn = true;
                            ApiClient.requestVideoToken();
                            AppState.areaCode = value.getUsr_area();
                            AppState.areaName = value.getArea_nm();
                            AppState.healthCardOpened = "1".equals(value.getCrd_sts());
                            UserStorage.saveResultInfo(getActivity(), value);
                            loadCardStatus();
                        } else {
                            ToastUtils2.show(getActivity(), value.getReturnMsg());
                            LoadingDialog2.dismiss();
                        }
                    }
                });
    }

    /**
     * Last step of the registration chain, and public. On success it refreshes healthCardOpened
     * and only then reports flowStepStatus to callback.
     */
    public void loadCardStatus() {
        BaseRequestEntity requestEntity = new BaseRequestEntity();
        ApiClient.getInstance().getService()
                .getHealthCard(requestEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        handleHealthCardResult((ResultHeaCrdEntity) value);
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

                    public void handleHealthCardResult(ResultHeaCrdEntity value) {
                        if (value.isOK()) {
                            // The card state set from user info is overwritten with this
                            // response's crd_sts before the flow is reported finished.
                            AppState.healthCardOpened = "1".equals(value.getCrd_sts());
                            callback.onEventReceived(flowStepStatus);
                        } else {
                            ToastUtils2.show(getActivity(), value.getReturnMsg());
                            LoadingDialog2.dismiss();
                        }
                    }


                });
    }

    /**
     * Recovery path. It sends only the stored token, the ciphertext and the certificate number,
     * makes no follow-up requests, and on success reports flowStepStatus directly.
     */
    private void submitResetPassword(String pwdCiphertext) {
        LoadingDialog2.show(getActivity());
        RequestRegisterEntity requestRegisterEntity = new RequestRegisterEntity();
        UserInfoEntity infoEntity = UserStorage.getUserInfo(getActivity());
        requestRegisterEntity.setUsr_token(infoEntity.getToken());
        requestRegisterEntity.setLog_pswd(pwdCiphertext);
        requestRegisterEntity.setCer_no(infoEntity.getCertNo());
        ApiClient.getInstance().getService()
                .resetPassword(requestRegisterEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        handleRegisterResult((ResultEntity) value);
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

                    public void handleRegisterResult(ResultEntity value) {
                        if (value.isOK()) {
                            callback.onEventReceived(flowStepStatus);
                        } else {
                            ToastUtils2.show(getActivity(), value.getReturnMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView. The binding throws if unbind
        // runs twice for the same view.
        unbinder.unbind();
    }

    /**
     * Requests the server random string and access key that the secure input fields are set up
     * with.
     */
    private void fetchRandomKey() {
        LoadingDialog2.show(getActivity());
        BaseRequestEntity baseRequestEntity = new BaseRequestEntity();
        ApiClient.getInstance().getService()
                .getRandomStr(baseRequestEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object value) {
                        handleRandomStr((RandomStrEntity) value);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("app", "onSubscribe");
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

                    private void handleRandomStr(RandomStrEntity value) {
                        if (value.isOK()) {
                            // Keys are stored first and both password fields are then set up
                            // again, so the two fields use the same keys. A non-OK result leaves
                            // the fields unchanged.
                            PassGuardHelper.setKeys(value.getRandom_str(), value.getPass_contr_access_key());
                            PassGuardHelper.initLoginEdit(etCommonPwd);
                            PassGuardHelper.initLoginEdit(etCommonApwd);
                        } else {
                            ToastUtils2.show(getActivity(), value.getReturnMsg());
                        }
                    }
                });
    }

}
