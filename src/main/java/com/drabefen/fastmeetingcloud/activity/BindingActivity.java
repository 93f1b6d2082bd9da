/*
 * Runs the account-binding flow: it signs the user in with the typed username and password, then
 * attaches the login held in GlobalData by its bindingLoginResponse to that account. The Bind
 * button starts a chain of three HTTP requests. The login, user-info and binding callbacks store
 * any parsed data in GlobalData and post only a message code. UIHanlder reads each code, starts
 * the next request or shows the result, and does all the UI work. The progress dialog is shown at
 * the click and stays up until an error path dismisses it or the screen finishes.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.domain.CurrentUserInfo;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.HttpLoginInfo;
import com.drabefen.fastmeetingcloud.domain.LoginResponse;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.util.InputUtils;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.NetworkXML;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Response;
import com.wbtech.ums.UmsAgent;

/**
 * 绑定界面
 */
public class BindingActivity extends AppCompatActivity implements TextWatcher, View.OnClickListener {

    private static final String TAG = "BindingActivity";

    //======================ui used============================
    //用户名
    private TextInputEditText edtUsername;
    //输入密码和错误提示
    private TextInputEditText edtPassword;
    /**
     * Wraps the password field. It shows the error after an HTTP 400 on login, and any edit in
     * either field clears that error.
     */
    private TextInputLayout tilPwd;
    //绑定按钮
    private Button btnBinding;
    //取回账号密码按钮
    private Button btnForget;
    //退出界面按钮
    private Button btnBack;
    //加载&登陆进度条
    private ProgressDialog progressDialog;

    //======================handler used========================
    private static final int MSG_LOGIN_SUCCESS = 1;
    /**
     * Only the login callback posts this code, and only for status 400. Every other failure in any
     * stage posts MSG_UNKNOW_ERR.
     */
    private static final int MSG_PASSWORD_ERR = 2;
    private static final int MSG_USER_INFO = 3;

    /**
     * Posted for any successful binding response. The body is never read.
     */
    private static final int MSG_BINDING_SUCCESS = 4;

    //未知异常
    private static final int MSG_UNKNOW_ERR = 5;

    /**
     * Created during field initialisation, so the no-argument Handler constructor binds it to the
     * looper of the thread that builds the activity. That is why message handling can touch views.
     */
    private UIHanlder uiHanlder = new UIHanlder(this);

    /**
     * First stage of the chain. The parsed HttpLoginInfo is stored in GlobalData before
     * MSG_LOGIN_SUCCESS is posted, so the stored value is in place when the handler starts the
     * user-info request.
     */
    private HttpCallback loginCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            try {
                // A response body can be read as a string only once, so it is read here and then
                // parsed.
                String data = response.body().string();
                HttpLoginInfo token = new Gson().fromJson(data, HttpLoginInfo.class);
                GlobalData.setHttpLoginInfo(token);

                uiHanlder.sendEmptyMessage(MSG_LOGIN_SUCCESS);
            }catch (IOException | JsonSyntaxException e){
                // If reading or parsing the body throws, the chain stops with the unknown-error path.
                Logger.warn(TAG, e);
                uiHanlder.sendEmptyMessage(MSG_UNKNOW_ERR);
            }
        }

        @Override
        public void fail(Call call, int code) {
            //400表示账号或密码错误
            if (code == 400){
                uiHanlder.sendEmptyMessage(MSG_PASSWORD_ERR);
            }else{
                uiHanlder.sendEmptyMessage(MSG_UNKNOW_ERR);
            }

        }
    };

    /**
     * Second stage. It stores only the nested user info returned by getUserInfo, not the wrapper.
     * doBinding reads that value back and stops with an error if it is null.
     */
    private HttpCallback userInfoCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            try {
                String data = response.body().string();
                CurrentUserInfo currentUserInfo = new Gson().fromJson(data, CurrentUserInfo.class);
                GlobalData.setCurrentUserInfo(currentUserInfo.getUserInfo());

                uiHanlder.sendEmptyMessage(MSG_USER_INFO);
            }catch (IOException | JsonSyntaxException e){
                Logger.warn(TAG, e);
                uiHanlder.sendEmptyMessage(MSG_UNKNOW_ERR);
            }
        }

        @Override
        public void fail(Call call, int code) {
            uiHanlder.sendEmptyMessage(MSG_UNKNOW_ERR);
        }
    };

    /**
     * Third stage. Success depends only on the callback being chosen, not on the content of the
     * response.
     */
    private HttpCallback bindingCallback = new HttpCallback() {
        @Override
        public void success(Call call, Response response) {
            uiHanlder.sendEmptyMessage(MSG_BINDING_SUCCESS);
        }

        @Override
        public void fail(Call call, int code) {
            uiHanlder.sendEmptyMessage(MSG_UNKNOW_ERR);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_binding);

        // Registered here and removed in onDestroy, so ActivityManager tracks this screen only
        // while it exists.
        ActivityManager.getInstance().addActivity(this);

        initView();
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event (repeat count 0) finishes the screen with the custom
        // animation. Repeats from a held key go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            finishSelf();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so it does not outlive the activity's window if the screen is
        // destroyed mid-request.
        progressDialog.dismiss();
        ActivityManager.getInstance().removeActivity(this);
    }

    private void initView() {
        btnBack = (Button) findViewById(R.id.btn_back);
        btnBinding = (Button) findViewById(R.id.btn_binding);
        btnForget = (Button) findViewById(R.id.btn_forget_password_account);

        tilPwd = (TextInputLayout) findViewById(R.id.til_password);

        edtUsername = (TextInputEditText) findViewById(R.id.edtTxt_account);
        edtPassword = (TextInputEditText) findViewById(R.id.edtTxt_password);
    }

    private void initData() {
        btnBack.setOnClickListener(this);
        btnForget.setOnClickListener(this);
        btnBinding.setOnClickListener(this);

        // Both fields share this activity as their watcher, so afterTextChanged re-checks both
        // lengths whichever field changed.
        edtUsername.addTextChangedListener(this);
        edtPassword.addTextChangedListener(this);

        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot hide the dialog while the chain runs. Only the error
        // paths or finishing the screen end it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.doing_binding));

        UmsAgent.onEvent(this, "bind_load");
    }

    @Override
    public void onClick(View view) {
        int msgId = view.getId();
        switch (msgId){
            case R.id.btn_back:
                finishSelf();
                break;

            case R.id.btn_binding:
                UmsAgent.onEvent(this, "bind_bind");
                // The keyboard is hidden before the dialog appears.
                InputUtils.hideSoftInput(this, view);

                progressDialog.show();

                //请求登陆接口
                requestLogin();
                break;

            case R.id.btn_forget_password_account:
                UmsAgent.onEvent(this, "bind_forget");
                forgetPwdAccount();
                break;

            default:
                break;
        }
    }

    //忘记密码账号
    private void forgetPwdAccount(){
        try {
            // Opens the find-account URL from NetworkXML in whatever app handles ACTION_VIEW. If
            // none is installed, it logs the error and shows a toast.
            Uri uri = Uri.parse(NetworkXML.getFindAccountUrl(this));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }catch (ActivityNotFoundException e){
            Logger.error(TAG, e);
            ToastUtils.shortToast(R.string.has_no_browser);
        }
    }

    private void finishSelf(){
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every edit in either field, so a shown password error disappears as soon as
        // the user types.
        tilPwd.setError("");
        // For example, username "a" with an empty password gives usernameEnable true and pwdEnable
        // false, so the Bind button is disabled.
        boolean usernameEnable = !(edtUsername.length() < 1);
        boolean pwdEnable = !(edtPassword.length() < 1);
        if (usernameEnable && pwdEnable){
            btnBinding.setEnabled(true);
        }else{
            btnBinding.setEnabled(false);
        }
    }

    private void requestLogin(){
        // With no network, the dialog that onClick just showed is dismissed here, because no
        // callback will arrive to dismiss it.
        if (!NetUtils.isNetworkAvailable()){
            progressDialog.dismiss();
            ToastUtils.shortToast(R.string.netError);
            return;
        }

        String userName = edtUsername.getText().toString();
        String pwd      = edtPassword.getText().toString();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(pwd)){

        }else{
            HttpRequest request = new HttpRequest(this);
            // The literal "password" is passed as the third argument for every login from this
            // screen.
            request.loginRequest(userName, pwd, "password", loginCallback);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished activity
     * alive.
     */
    static class UIHanlder extends Handler {
        private WeakReference<BindingActivity> weakReference;

        UIHanlder(BindingActivity activity){
            this.weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BindingActivity bindingActivity = weakReference.get();
            // Messages that arrive after the activity is gone or no longer active are dropped
            // without any UI change.
            if (!UiHelper.isActivityActive(bindingActivity)){
                return;
            }

            int what = msg.what;
            switch (what){
                case MSG_LOGIN_SUCCESS:
                    doLoginSuccess(bindingActivity);
                    break;

                case MSG_PASSWORD_ERR:
                    doPasswordError(bindingActivity);
                    break;

                case MSG_USER_INFO:
                    doBinding(bindingActivity);
                    break;

                case MSG_BINDING_SUCCESS:
                    doBindingSuccess(bindingActivity);
                    break;

                case MSG_UNKNOW_ERR:
                    doUnknowErr(bindingActivity);
                    break;

                default:
                    break;
            }
        }

        private void doLoginSuccess(BindingActivity bindingActivity) {
            HttpRequest httpRequest = new HttpRequest(bindingActivity);
            // Starts the second request. Its result comes back through the activity's
            // userInfoCallback.
            httpRequest.getCurrentUserInfoRequest(bindingActivity.userInfoCallback);
        }

        private void doPasswordError(BindingActivity bindingActivity) {
            String pwdErr = bindingActivity.getString(R.string.checkInput);
            // The error is attached to the password layout and the dialog is dismissed, so the
            // user can correct the input and tap Bind again.
            bindingActivity.tilPwd.setError(pwdErr);

            bindingActivity.progressDialog.dismiss();
        }

        private void doBinding(BindingActivity bindingActivity) {
            CurrentUserInfo currentUserInfo = GlobalData.getCurrentUserInfo();
            // Both values are read from GlobalData. If either is null, the chain ends through
            // doUnknowErr before any field is read.
            LoginResponse response = GlobalData.getBindingLoginResponse();
            if (currentUserInfo == null || response == null){
                doUnknowErr(bindingActivity);
                return;
            }

            String userId = currentUserInfo.getUserId();
            String openId = response.getOpenId();
            String token = response.getToken();
            // Maps the login type to the numeric code sent to the server: Phone 1, EMail 2, WeChat
            // 3, QQ 4. For example, a WeChat response sends 3. Any other type leaves -1.
            int type = -1;
            if (response.getType() == LoginResponse.LoginType.QQ){
                type = 4;
            }else if (response.getType() == LoginResponse.LoginType.WeChat){
                type = 3;
            }else if (response.getType() == LoginResponse.LoginType.EMail){
                type = 2;
            }else if (response.getType() == LoginResponse.LoginType.Phone){
                type = 1;
            }

            // Any empty value or unmapped type ends the chain here with the unknown-error path, and no request is sent.
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(openId) || TextUtils.isEmpty(token) || type == -1){
                doUnknowErr(bindingActivity);
                return;
            }
            HttpRequest request = new HttpRequest(bindingActivity);
            request.bindingAccount(userId, openId, token, type, bindingActivity.bindingCallback);
        }

        private void doBindingSuccess(BindingActivity bindingActivity) {
            // Opens the success screen and then finishes this one, so pressing back there does not
            // return to the binding form.
            bindingActivity.startActivity(new Intent(bindingActivity, BindingSuccessActivity.class));

            bindingActivity.overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
            bindingActivity.finish();
        }

        /**
         * Shared error path. It dismisses the dialog and shows a generic toast, and the form stays
         * filled in for a retry.
         */
        private void doUnknowErr(BindingActivity bindingActivity){
            bindingActivity.progressDialog.dismiss();
            ToastUtils.shortToast(R.string.uknowError);
        }

    }

}
