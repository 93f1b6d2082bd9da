package com.drabefen.fastmeetingcloud.model.login;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.nativeapi.interfaces.ConfLogin;
import com.drabefen.nativeapi.interfaces.ConfLoginNotify;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;

/**
 * Logging in to the meeting server with an account (or a nickname for joining by room number),
 * logging in again with the account used last, and logging out. Answers come on the main thread.
 */
public class AccountLoginManager {

    public interface OnLoginCallback {
        void onLoginSuccess();

        /** @param errorCode a ConfLogin result */
        void onLoginFailed(int errorCode);
    }

    public interface OnLoginCanceledCallback {
        void onLoginCanceled();
    }

    private static final AccountLoginManager instance = new AccountLoginManager();

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private String lastAccount;
    private String lastPassword;

    public static AccountLoginManager getInstance() {
        return instance;
    }

    /** Logs in with an account; the account is kept for loginByLastCache. */
    public void login(final String account, final String password, final OnLoginCallback callback) {
        ConfLogin.getInstance().login(account, password, new LoginNotify(callback) {
            @Override
            public void onLoginResult(int result) {
                if (result == ConfLogin.RESULT_OK) {
                    lastAccount = account;
                    lastPassword = password;
                    GlobalData.setPrivateAccountLogin(true);
                }
                super.onLoginResult(result);
            }
        });
    }

    /** Logs in with a nickname only, to join a room by its number. */
    public void loginAnonymous(String nickName, OnLoginCallback callback) {
        ConfLogin.getInstance().loginAnonymous(nickName, new LoginNotify(callback));
    }

    public void loginByLastCache(OnLoginCallback callback) {
        if (lastAccount == null) {
            uiHandler.post(() -> callback.onLoginFailed(ConfLogin.RESULT_NOT_LOGGED_IN));
            return;
        }
        login(lastAccount, lastPassword, callback);
    }

    public void cancelLogin(final OnLoginCanceledCallback callback) {
        ConfLogin.getInstance().logout(() -> uiHandler.post(callback::onLoginCanceled));
    }

    private class LoginNotify implements ConfLoginNotify {
        private final OnLoginCallback callback;

        LoginNotify(OnLoginCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onLoginResult(final int result) {
            uiHandler.post(() -> {
                if (result == ConfLogin.RESULT_OK) {
                    callback.onLoginSuccess();
                } else {
                    callback.onLoginFailed(result);
                }
            });
        }

        @Override
        public void onEnterRoomResult(int result, MeetingRoomConfState room) {
        }
    }
}
