/*
 * Collects a new password twice for either a login or a payment password, chosen by the pwdType
 * argument, and submits the encrypted value to the server. The type and a step number arrive
 * through the argument bundle built by newInstance and read back in onCreate. onViewCreated then
 * sets labels and hints for that type. Each time the hidden fragment is shown again,
 * fetchRandomKey asks the server for a random string and access key, stores them with
 * PassGuardHelper and initializes both PassGuardEdit fields. A click on the next button validates
 * both entries and calls submitLoginPwd or submitPayPwd, and on success either one reports event
 * 8196 to callback.
 */
package com.qualavia.healthcard.module_personal.security.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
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
import com.qualavia.healthcard.model.RequestUserEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import unnamed.ApiClient;
import unnamed.BaseResultObserver;
import unnamed.ErrorMessageParser;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog2;
import unnamed.PassGuardHelper;
import io.reactivex.Observer;
import unnamed.ToastUtils2;
import unnamed.UserStorage;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * ModifyResetFragment 设置登陆密码和支付密码
 */
public class ModifyResetFragment extends BaseFragment {

    /**
     * Views filled by ButterKnife.bind in onCreateView and set back to null by unbinder.unbind in
     * onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.tv_new_pwd) TextView tvNewPwd;
    @BindView(R.id.tb_display) ToggleButton tbDisplay;
    @BindView(R.id.et_new_pwd) PassGuardEdit etNewPwd;
    @BindView(R.id.tv_new_apwd) TextView tvNewApwd;
    @BindView(R.id.et_new_apwd) PassGuardEdit etNewApwd;
    @BindView(R.id.btn_reset_next) Button btnResetNext;

    // the fragment initialization parameters
    private static final String FRAG_SET_PWD_TYPE = "ACTIVITY_PWD_TYPE";
    /**
     * Bundle key for the step number, written by newInstance and read back in onCreate.
     */
    private static final String FRAG_MODIFY_STEP_STATUS = "MODIFY_STEP_STATUS";

    /**
     * Handle returned by ButterKnife.bind, kept so onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    /**
     * Expected to be "ACTIVITY_PWD_LOGIN" or "ACTIVITY_PWD_PAY", which selects the branch in
     * initHints, onViewClicked and handleRandomStrResult. Any other value matches no case, so
     * those methods do nothing. A null value makes the string switch throw a NullPointerException.
     */
    String pwdType;
    /**
     * Set by initHints to 8 with a letter-and-digit pattern in pwdRegex for login, or to 6 with a
     * digits-only pattern for pay.
     */
    int maxPwdLength;
    String pwdRegex;
    int stepStatus;

    public ModifyResetFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param pwdType pwd type.
     * @param stepStatus reset pwd steps.
     * @return A new instance of fragment ModifyResetFragment.
     */
    public static ModifyResetFragment newInstance(String pwdType, int stepStatus) {
        // Arguments go through a Bundle rather than constructor parameters so the framework can
        // restore them when it re-creates the fragment with the empty constructor.
        ModifyResetFragment fragment = new ModifyResetFragment();
        Bundle args = new Bundle();
        args.putString(FRAG_SET_PWD_TYPE, pwdType);
        args.putInt(FRAG_MODIFY_STEP_STATUS, stepStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, pwdType stays null and stepStatus stays 0, and the switch in
        // initHints then throws a NullPointerException.
        if (getArguments() != null) {
            pwdType = getArguments().getString(FRAG_SET_PWD_TYPE);
            stepStatus = getArguments().getInt(FRAG_MODIFY_STEP_STATUS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_reset, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after binding in onCreateView, because initHints writes into the bound views.
        initHints();
        initToggleListener();
    }

    private void initHints() {
        switch (pwdType) {
            case "ACTIVITY_PWD_LOGIN":
                // reset login pwd.
                maxPwdLength = 8;
                // 正则表达式:必须含有字母与数字
                pwdRegex = "([0-9]+[a-zA-Z]+|[a-zA-Z]+[0-9]+)[0-9a-zA-Z]*";
                tvNewPwd.setText(getString(R.string.login_new_pwd));
                tvNewApwd.setText(getString(R.string.login_new_apwd));
                etNewPwd.setHint(getString(R.string.login_new_pwdhint));
                etNewApwd.setHint(getString(R.string.login_new_apwdhint));
                break;
            case "ACTIVITY_PWD_PAY":
                // reset pay pwd.
                maxPwdLength = 6;
                // 正则表达式:仅限数字
                pwdRegex = "^[0-9]*$";
                tvNewPwd.setText(getString(R.string.pay_new_pwd));
                tvNewApwd.setText(getString(R.string.pay_new_apwd));
                etNewPwd.setHint(getString(R.string.pay_new_pwdhint));
                etNewApwd.setHint(getString(R.string.pay_new_apwdhint));
                break;
        }
    }

    private void initToggleListener() {
        // Each change of the toggle, whether on or off, calls switchText on etNewPwd only;
        // etNewApwd is not switched.
        tbDisplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etNewPwd.switchText();
            }
        });
    }

    @OnClick(R.id.btn_reset_next)
    public void onViewClicked() {
        // The ciphertext is read from the first edit before any check, and it is sent only if
        // every check below passes.
        String pwdAes = etNewPwd.getRSAAESCiphertext();
        switch (pwdType) {
            case "ACTIVITY_PWD_LOGIN":
                // Checks run in a fixed order: first entry empty, first entry against isMachReg2,
                // second entry empty, second entry against isMachReg2, then equality. The first
                // failure shows its toast and returns. The messages ask for a password, or for an
                // 8 to 16 character mix of digits and letters.
                if (TextUtils.isEmpty(etNewPwd.getText().toString())) {
                    ToastUtils2.show(getActivity(), "请输入密码");
                    return;
                } else {
                    if (!etNewPwd.isMachReg2()) {
                        ToastUtils2.show(getActivity(), "请输入8~16位数字与字母组合密码");
                        return;
                    }
                }
                if (TextUtils.isEmpty(etNewApwd.getText().toString())) {
                    ToastUtils2.show(getActivity(), "请再次输入密码");
                    return;
                } else {
                    if (!etNewApwd.isMachReg2()) {
                        ToastUtils2.show(getActivity(), "请再次输入8~16位数字与字母组合密码");
                        return;
                    }
                }
                // The two entries are compared through their getMD5 values rather than their text.
                if (!etNewPwd.getMD5().equals(etNewApwd.getMD5())) {
                    ToastUtils2.show(getActivity(), getString(R.string.error_pwd_disaffinity));
                    return;
                }
                // do submit.
                submitLoginPwd(pwdAes);
                break;
            case "ACTIVITY_PWD_PAY":
                // Same order of checks as the login branch, with messages asking for a payment
                // password or a 6-digit numeric one.
                if (TextUtils.isEmpty(etNewPwd.getText().toString())) {
                    ToastUtils2.show(getActivity(), "请输入支付密码");
                    return;
                } else {
                    if (!etNewPwd.isMachReg2()) {
                        ToastUtils2.show(getActivity(), "请输入6位数字密码");
                        return;
                    }
                }
                if (TextUtils.isEmpty(etNewApwd.getText().toString())) {
                    ToastUtils2.show(getActivity(), "请再次输入支付密码");
                    return;
                } else {
                    if (!etNewApwd.isMachReg2()) {
                        ToastUtils2.show(getActivity(), "请再次输入6位数字密码");
                        return;
                    }
                }
                if (!etNewPwd.getMD5().equals(etNewApwd.getMD5())) {
                    ToastUtils2.show(getActivity(), getString(R.string.error_pwd_disaffinity));
                    return;
                }
                submitPayPwd(pwdAes);
                break;
        }
    }

    private void submitLoginPwd(final String pwd) {
        // Shows the loading dialog, which onError or onComplete dismisses. A reply with isOK false
        // shows its message and leaves the user on this screen.
        LoadingDialog2.show(getActivity());
        final RequestUserEntity requestEntity = new RequestUserEntity();
        // The request carries the stored user token, and the ciphertext goes in the log_pswd
        // field.
        requestEntity.setUsr_token(UserStorage.getToken(getActivity()));
        requestEntity.setLog_pswd(pwd);
        ApiClient.getInstance().getService().modifyLoginPwd(requestEntity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultEntity>(getActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        if (!resultEntity.isOK()) {
                            ToastUtils2.show(getActivity(), resultEntity.getReturnMsg());
                            return;
                        }
                        // Event 8196 is the same code the payment path sends on success.
                        callback.onEventReceived(8196);
                    }
                    @Override
                    public void onRetry() {
                        // Retrying resubmits the ciphertext captured by this call instead of
                        // reading the edits again.
                        submitLoginPwd(pwd);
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
                });
    }

    /**
     * Follows the same steps as submitLoginPwd, except that the ciphertext goes into usr_pay_pwd
     * and modifyPayPwd is called.
     */
    private void submitPayPwd(final String pwd) {
        LoadingDialog2.show(getActivity());
        final RequestUserEntity requestEntity = new RequestUserEntity();
        requestEntity.setUsr_token(UserStorage.getToken(getActivity()));
        requestEntity.setUsr_pay_pwd(pwd);
        ApiClient.getInstance().getService().modifyPayPwd(requestEntity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultEntity>(getActivity()) {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        if (!resultEntity.isOK()) {
                            ToastUtils2.show(getActivity(), resultEntity.getReturnMsg());
                            return;
                        }
                        callback.onEventReceived(8196);
                    }
                    @Override
                    public void onRetry() {
                        submitPayPwd(pwd);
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
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged runs only when a fragment transaction hides or shows this fragment, not
        // when the fragment is first added. So the key fetch happens each time the hidden fragment
        // becomes visible.
        if (!hidden) {
            fetchRandomKey();
        }
    }

    private void fetchRandomKey() {
        LoadingDialog2.show(getActivity());
        final BaseRequestEntity requestEntity = new BaseRequestEntity();
        ApiClient.getInstance().getService()
                .getRandomStr(requestEntity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {}
                    @Override
                    public void onNext(Object o) {
                        handleRandomStrResult((RandomStrEntity) o);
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
                });
    }

    private void handleRandomStrResult(RandomStrEntity result) {
        // A reply with isOK false shows its message and leaves both edits untouched.
        if (!result.isOK()) {
            ToastUtils2.show(getActivity(), result.getReturnMsg());
            return;
        }
        // The keys are stored before either edit is initialized, and both edits get the same login
        // or pay setup for the current pwdType.
        PassGuardHelper.setKeys(result.getRandom_str(), result.getPass_contr_access_key());
        switch (pwdType) {
            case "ACTIVITY_PWD_LOGIN":
                PassGuardHelper.initLoginEdit(etNewPwd);
                PassGuardHelper.initLoginEdit(etNewApwd);
                break;
            case "ACTIVITY_PWD_PAY":
                PassGuardHelper.initPayEdit(etNewPwd);
                PassGuardHelper.initPayEdit(etNewApwd);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the annotated fields are null afterwards.
        unbinder.unbind();
    }
}
