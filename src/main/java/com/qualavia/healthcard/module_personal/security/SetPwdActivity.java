/*
 * Lets the user set either a login password or a payment password, chosen by the ACTIVITY_PWD_TYPE
 * intent extra. onCreate starts a server request for a random string and access key, which set up
 * both PassGuardEdit fields for the chosen type. It then fills in that type's labels, hints and
 * toolbar. On submit, onViewClicked checks both fields and that their MD5 digests match, then
 * sends the first field's RSA/AES ciphertext through the matching submit method. A success reply
 * sets the matching AppState flag and closes the screen once the user confirms a dialog; all three
 * requests are bound to the activity's DESTROY event.
 */
package com.qualavia.healthcard.module_personal.security;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.passguard.PassGuardEdit;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.BaseRequestEntity;
import com.qualavia.healthcard.model.RandomStrEntity;
import com.qualavia.healthcard.model.RequestUserEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import unnamed.BaseResultObserver;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.ErrorMessageParser;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog2;
import unnamed.PassGuardHelper;
import io.reactivex.Observer;
import unnamed.ToastUtils2;
import unnamed.VerifiedDialog;

public class SetPwdActivity extends BaseActivity {
    /**
     * The view fields stay null until ButterKnife.bind runs in onCreate, so nothing may touch them
     * before that call.
     */
    @BindView(R.id.tv_one_prompt)
    TextView tvOnePrompt;
    @BindView(R.id.tb_display)
    ToggleButton tbDisplay;
    @BindView(R.id.et_one_pwd)
    PassGuardEdit etOnePwd;
    @BindView(R.id.tv_two_prompt)
    TextView tvTwoPrompt;
    @BindView(R.id.et_two_pwd)
    PassGuardEdit etTwoPwd;
    @BindView(R.id.tv_pwd_prompt)
    TextView tvPwdPrompt;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * pwdType is read once in onCreate and picks the branch in initData, onViewClicked and the
     * random-string handler. A value other than the two handled cases matches no branch, so no
     * labels are set and submit does nothing.
     */
    String pwdType;
    /**
     * initData sets this pair per type: the login branch uses 8 and a digits-and-letters pattern,
     * and the pay branch uses 6 and a digits-only pattern.
     */
    String pwdPattern;
    int pwdMinLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);
        // The extra must be present, because a switch on a null String throws
        // NullPointerException. requestRandomStr only starts the request, and its reply arrives
        // later on the main thread, after initData and initView have run.
        pwdType = getIntent().getStringExtra("ACTIVITY_PWD_TYPE");
        //获取随机串并初始化passguard控件
        requestRandomStr();
        //根据跳转的activity不同更改密码类型提示
        initData();
        initView();
    }

    public void initData() {
        switch (pwdType) {
            case "ACTIVITY_PWD_LOGIN":
                pwdMinLength = 8;
                // The pattern needs at least one digit and one letter, in either order. For
                // example, "a1b2c3d4" matches, but "abcdefgh" and "12345678" do not.
                pwdPattern = "([0-9]+[a-zA-Z]+|[a-zA-Z]+[0-9]+)[0-9a-zA-Z]*";
                tvOnePrompt.setText(getString(R.string.modify_login_setone));
                tvTwoPrompt.setText(getString(R.string.modify_login_settwo));
                etOnePwd.setHint(getString(R.string.modify_login_hintone));
                etTwoPwd.setHint(getString(R.string.modify_login_hinttwo));
                tvPwdPrompt.setText(getString(R.string.modify_login_prompt));
                initToolbar(getString(R.string.title_set_login), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;
            case "ACTIVITY_PWD_PAY":
                pwdMinLength = 6;
                // Digits only, so "123456" matches and "12a456" does not.
                pwdPattern = "^[0-9]*$";
                tvOnePrompt.setText(getString(R.string.modify_pay_setone));
                tvTwoPrompt.setText(getString(R.string.modify_pay_settwo));
                etOnePwd.setHint(getString(R.string.modify_pay_hintone));
                etTwoPwd.setHint(getString(R.string.modify_pay_hinttwo));
                tvPwdPrompt.setText(getString(R.string.modify_pay_prompt));
                initToolbar(getString(R.string.title_set_pay), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;
        }
    }

    //切换密码明文显示
    public void initView() {
        // Each change of the toggle, on or off, calls switchText on the first field only;
        // isChecked is not consulted.
        tbDisplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etOnePwd.switchText();
            }
        });

    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Comparing the two digests checks that both entries are the same without reading either
        // one as plaintext. In the login branch, an empty digest counts as an empty field.
        String str1 = etOnePwd.getMD5();
        String str2 = etTwoPwd.getMD5();
        switch (pwdType) {
            case "ACTIVITY_PWD_LOGIN":
                if (TextUtils.isEmpty(str1)) {
                    ToastUtils2.show(this, "请输入密码");
                    return;
                }
                // The emptiness check comes first so that an empty field gets its own message
                // instead of the format message.
                if (!etOnePwd.isMachReg2()) {
                    ToastUtils2.show(this, "请输入8~16位数字与字母组合密码");
                    return;
                }
                if (TextUtils.isEmpty(str2)) {
                    ToastUtils2.show(this, "请再次输入密码");
                    return;
                }
                if (!etTwoPwd.isMachReg2()) {
                    ToastUtils2.show(this, "请再次输入8~16位数字与字母组合密码");
                    return;
                }
                if (!str1.equals(str2)) {
                    ToastUtils2.show(this, getString(R.string.error_pwd_disaffinity));
                    return;
                }
                // The two entries are known to be equal here, so only the first field's ciphertext
                // is sent.
                submitLoginPwd(etOnePwd.getRSAAESCiphertext());
                break;
            case "ACTIVITY_PWD_PAY":
                // Unlike the login branch, the pay branch tests the field's visible text for
                // emptiness rather than its digest.
                if (TextUtils.isEmpty(etOnePwd.getText().toString())) {
                    ToastUtils2.show(this, "请输入支付密码");
                    return;
                }
                if (!etOnePwd.isMachReg2()) {
                    ToastUtils2.show(this, "请输入6位数字密码");
                    return;
                }
                if (TextUtils.isEmpty(etTwoPwd.getText().toString())) {
                    ToastUtils2.show(this, "请再次输入支付密码");
                    return;
                }
                if (!etTwoPwd.isMachReg2()) {
                    ToastUtils2.show(this, "请再次输入6位数字密码");
                    return;
                }
                if (!str1.equals(str2)) {
                    ToastUtils2.show(this, getString(R.string.error_pwd_disaffinity));
                    return;
                }
                submitPayPwd(etOnePwd.getRSAAESCiphertext());
                break;
        }
    }

    /**
     * Sends the encrypted login password. On success it marks AppState.hasLoginPassword and
     * closes the screen once the success dialog is confirmed.
     */
    private void submitLoginPwd(final String loginPwd) {
        // The loading dialog is closed in onError or onComplete, not in onSuccess, so it stays up
        // until the stream ends.
        LoadingDialog2.show(this);
        RequestUserEntity requestEntity = new RequestUserEntity();
        requestEntity.setLog_pswd(loginPwd);
        // The subscription is disposed at onDestroy, so a reply that arrives after the screen is
        // destroyed is dropped.
        ApiClient.getInstance().getService()
                .setLoginPwd(requestEntity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseResultObserver<ResultEntity>(this) {

                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        // When isOK is false, the server's message is shown as a toast and the
                        // screen stays open, so the user can try again.
                        if (resultEntity.isOK()) {
                            AppState.hasLoginPassword = true;
                            LoadingDialog2.showConfirmMessage(SetPwdActivity.this, "设置登录密码成功！", new VerifiedDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    finish();
                                }
                            });
                        } else {
                            ToastUtils2.show(SetPwdActivity.this, resultEntity.getReturnMsg());
                        }
                    }

                    @Override
                    public void onRetry() {
                        // Resends the same ciphertext held in the final parameter. Each retry
                        // shows the loading dialog again and starts a new, separately bound
                        // request.
                        submitLoginPwd(loginPwd);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(SetPwdActivity.this, ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }

                    // Left empty because disposal is handled by the bindUntilEvent transformer,
                    // not by a kept Disposable.
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    /**
     * Same flow as the login request, except that success sets AppState.hasPayPassword.
     */
    private void submitPayPwd(final String payPassword) {
        LoadingDialog2.show(this);
        RequestUserEntity requestEntity = new RequestUserEntity();
        requestEntity.setUsr_pay_pwd(payPassword);

        // The only differences from the login request are the service method and the request field
        // that carries the ciphertext.
        ApiClient.getInstance().getService()
                .setPayPwd(requestEntity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseResultObserver<ResultEntity>(this) {

                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        if (resultEntity.isOK()) {
                            // This flag is set only when the server reports success; a failed
                            // reply changes no state.
                            AppState.hasPayPassword = true;
                            LoadingDialog2.showConfirmMessage(SetPwdActivity.this, "设置支付密码成功！", new VerifiedDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    finish();
                                }
                            });
                        } else {
                            ToastUtils2.show(SetPwdActivity.this, resultEntity.getReturnMsg());
                        }
                    }

                    @Override
                    public void onRetry() {
                        // Retries with the captured payPassword ciphertext rather than reading the
                        // fields again.
                        submitPayPwd(payPassword);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(SetPwdActivity.this, ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    //获取随机串并初始化passguard控件
    private void requestRandomStr() {
        LoadingDialog2.show(this);
        BaseRequestEntity requestEntity = new BaseRequestEntity();

        ApiClient.getInstance().getService()
                .getRandomStr(requestEntity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<RandomStrEntity>() {

                    @Override
                    public void onNext(RandomStrEntity result) {
                        handleRandomStrResult(result);
                    }

                    //处理随机串结果并设置密码控件
                    public void handleRandomStrResult(RandomStrEntity randomStrResponse) {
                        if (randomStrResponse.isOK()) {
                            // The random string and access key are stored in PassGuardHelper
                            // before either field is set up for the current type.
                            PassGuardHelper.setKeys(randomStrResponse.getRandom_str(), randomStrResponse.getPass_contr_access_key());
                            // Both fields get the same setup, so onViewClicked compares digests
                            // produced under one configuration.
                            switch (pwdType) {
                                case "ACTIVITY_PWD_LOGIN":
                                    PassGuardHelper.initLoginEdit(etOnePwd);
                                    PassGuardHelper.initLoginEdit(etTwoPwd);
                                    break;
                                case "ACTIVITY_PWD_PAY":
                                    PassGuardHelper.initPayEdit(etOnePwd);
                                    PassGuardHelper.initPayEdit(etTwoPwd);
                                    break;
                            }
                        } else {
                            // On a failed reply, both fields are left without the PassGuardHelper
                            // setup.
                            ToastUtils2.show(SetPwdActivity.this, randomStrResponse.getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(SetPwdActivity.this, ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }
}
