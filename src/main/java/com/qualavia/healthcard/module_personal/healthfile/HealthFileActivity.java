/*
 * Gates the health records screen behind a password check. On create it binds views and sets up
 * the toolbar, then fetches a random string and access key from the server. It hands these to
 * PassGuardHelper and raises the secure keyboard on the password field. On submit it checks the
 * password length and sends the field's ciphertext to checkLoginPwd with check type "2". On
 * success it opens HealthWebActivity, stores the time in AppState.lastAuthTime and finishes. The
 * loading dialog is shown before each request and dismissed on error or completion.
 */
package com.qualavia.healthcard.module_personal.healthfile;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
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
import com.qualavia.healthcard.module_personal.security.ModifySelectActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.BaseResultObserver;
import unnamed.ErrorMessageParser;
import unnamed.LoadingDialog2;
import unnamed.PassGuardHelper;
import unnamed.ToastUtils2;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HealthFileActivity extends BaseActivity {

    /**
     * Assigned by HealthFileActivity_ViewBinding during ButterKnife.bind, so they are null until
     * onCreate has bound them.
     */
    @BindView(R.id.tb_display) ToggleButton tbDisplay;
    @BindView(R.id.et_file_pwd) PassGuardEdit etFilePwd;
    @BindView(R.id.btn_submit) Button btnSubmit;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_health_file);
        // Must follow setContentView, because the binding looks views up in the inflated layout.
        // It must also precede initView, which uses tbDisplay.
        ButterKnife.bind(this);
        initToolbar();
        initData();
        initView();
    }

    /**
     * Turns off the action bar's own title and up arrow, so the layout's title TextView and back
     * image take their place. The back image just finishes the activity.
     */
    private void initToolbar() {
        Toolbar tbCommon = (Toolbar) findViewById(R.id.tb_common);
        TextView tvTitle = (TextView) findViewById(R.id.tv_common_title);
        ImageView ivBack = (ImageView) findViewById(R.id.iv_back);
        setSupportActionBar(tbCommon);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        tvTitle.setText(getResources().getString(R.string.title_health_file));

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initData() {
        requestRandomStr();

    }

    /**
     * The key material has to be set before the password field can produce ciphertext, so the
     * keyboard is raised only after a successful response. If the server reports a failure, only
     * its return message is shown and the keyboard does not appear. The subscription is bound to
     * DESTROY, so a reply arriving after the activity is destroyed is dropped.
     */
    private void requestRandomStr() {
        LoadingDialog2.show(HealthFileActivity.this);
        BaseRequestEntity requestEntity = new BaseRequestEntity();
        ApiClient.getInstance().getService().getRandomStr(requestEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.<RandomStrEntity>bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new Observer<RandomStrEntity>() {

                @Override
                public void onNext(RandomStrEntity randomStrEntity) {
                    handleRandomStrResult(randomStrEntity);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    Log.i("app", "onSubscribe");
                }

                @Override
                public void onError(Throwable throwable) {
                    // The dialog is dismissed here as well as in onComplete, because RxJava does
                    // not call onComplete after onError.
                    ToastUtils2.show(HealthFileActivity.this, ErrorMessageParser.parse(throwable));
                    LoadingDialog2.dismiss();
                }

                @Override
                public void onComplete() {
                    LoadingDialog2.dismiss();
                }

                private void handleRandomStrResult(RandomStrEntity randomStrEntity) {
                    if (!randomStrEntity.isOK()) {
                        ToastUtils2.show(HealthFileActivity.this, randomStrEntity.getReturnMsg());
                    } else {
                        PassGuardHelper.setKeys(randomStrEntity.getRandom_str(), randomStrEntity.getPass_contr_access_key());
                        PassGuardHelper.showKeyboard(etFilePwd);
                    }
                }
            });
    }

    public void initView() {
        // Every change calls switchText regardless of isChecked. The toggle and the field's
        // display mode therefore stay in step only if they start in matching states.
        tbDisplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etFilePwd.switchText();
            }
        });
    }

    /**
     * Both the submit button and the forgot-password text land here. The binding class wires both
     * with debouncing click listeners.
     */
    @OnClick({R.id.btn_submit, R.id.tv_file_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_file_forget:
                // Opens ModifySelectActivity with the extra ACTIVITY_PWD_TYPE set to
                // ACTIVITY_PWD_LOGIN.
                navigateToWithExtra(ModifySelectActivity.class, "ACTIVITY_PWD_TYPE", "ACTIVITY_PWD_LOGIN");
                break;
            case R.id.btn_submit:
                // Checks run in order: empty text first, then a length outside 8 to 16 inclusive.
                // For example, lengths 7 and 17 show the range message, while 8 and 16 go on to
                // checkPassword.
                if (TextUtils.isEmpty(etFilePwd.getText().toString())) {
                    ToastUtils2.show(HealthFileActivity.this, "请输入密码");
                    return;
                } else if (etFilePwd.getLength() < 8 || etFilePwd.getLength() > 16) {
                    ToastUtils2.show(HealthFileActivity.this, "请输入8~16位数字与字母组合密码");
                    return;
                } else {
                    // The server receives the field's encrypted ciphertext, never the plain text.
                    checkPassword(etFilePwd.getRSAAESCiphertext());
                }
                break;
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
    }


    /**
     * Sends the ciphertext as old_password with chk_typ "2". The request is disposed at PAUSE, so
     * leaving the screen mid-request drops the reply. onRetry, invoked through BaseResultObserver,
     * resends the same ciphertext.
     */
    private void checkPassword(final String aesPassword) {

        LoadingDialog2.show(HealthFileActivity.this);

        RequestUserEntity requestEntity = new RequestUserEntity();
        requestEntity.setOld_password(aesPassword);
        requestEntity.setChk_typ("2");

        ApiClient.getInstance().getService().checkLoginPwd(requestEntity)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(this.<ResultEntity>bindUntilEvent(ActivityEvent.PAUSE))
            .subscribe(new BaseResultObserver<ResultEntity>(this) {
                @Override
                public void onSuccess(ResultEntity resultEntity) {
                    if (!resultEntity.isOK()) {
                        ToastUtils2.show(HealthFileActivity.this, resultEntity.getReturnMsg());
                    } else {

                        // The auth time is stored only on success. finish removes this screen, so
                        // going back from the records page does not return to the password prompt.
                        HealthFileActivity.this.navigateTo(HealthWebActivity.class);
                        AppState.lastAuthTime = System.currentTimeMillis();
                        finish();

                    }
                }

                @Override
                public void onRetry() {
                    checkPassword(aesPassword);
                }

                @Override
                public void onError(Throwable throwable) {
                    ToastUtils2.show(HealthFileActivity.this, ErrorMessageParser.parse(throwable));
                    LoadingDialog2.dismiss();
                }

                @Override
                public void onComplete() {
                    LoadingDialog2.dismiss();
                }

                @Override
                public void onSubscribe(Disposable d) {
                }

            });
    }
}
