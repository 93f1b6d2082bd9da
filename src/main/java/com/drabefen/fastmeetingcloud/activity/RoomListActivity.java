package com.drabefen.fastmeetingcloud.activity;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.domain.CurrentUserInfo;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.fragment.PrivateRoomListFragment;
import com.drabefen.fastmeetingcloud.model.login.AccountLoginManager;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The rooms of the account logged in to the meeting server. An account that logged in only to
 * the server (WeChat, binding) is logged in to the meeting with its token first.
 */
public class RoomListActivity extends Activity {

    /** The room list part, told when the list is left. */
    public interface ExitRoomListListener {
        void exit();
    }

    private ExitRoomListListener exitRoomListListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_list);
        findViewById(R.id.back_imageview).setOnClickListener(v -> exitRoomList(false));
        if (GlobalData.getHttpLoginInfo() == null) {
            showRoomList();
        } else {
            loginWithServerToken();
        }
    }

    private void loginWithServerToken() {
        new HttpRequest(this).getCurrentUserInfoRequest(new HttpCallback() {
            @Override
            public void success(Call call, Response response) {
                CurrentUserInfo userInfo;
                try {
                    userInfo = new Gson().fromJson(response.body().string(), CurrentUserInfo.class).getUserInfo();
                } catch (Exception e) {
                    fail(call, 2000);
                    return;
                }
                GlobalData.setCurrentUserInfo(userInfo);
                AccountLoginManager.getInstance().login(userInfo.getUserName(),
                        GlobalData.getHttpLoginInfo().getAccessToken(), new AccountLoginManager.OnLoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                showRoomList();
                            }

                            @Override
                            public void onLoginFailed(int errorCode) {
                                showRoomList();
                            }
                        });
            }

            @Override
            public void fail(Call call, int error) {
                runOnUiThread(() -> showRoomList());
            }
        });
    }

    /** The list checks the login itself: without one it asks to log in again and closes. */
    private void showRoomList() {
        if (isFinishing()) {
            return;
        }
        PrivateRoomListFragment fragment = new PrivateRoomListFragment();
        exitRoomListListener = fragment;
        getFragmentManager().beginTransaction().replace(R.id.room_list_container, (Fragment) fragment)
                .commitAllowingStateLoss();
    }

    /** Leaves the list (and the login); a list not shown yet just closes. */
    public void exitRoomList(boolean loginExpired) {
        if (exitRoomListListener != null) {
            exitRoomListListener.exit();
        } else {
            finishWithAnimation();
        }
    }

    public void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    @Override
    public void onBackPressed() {
        exitRoomList(false);
    }
}
