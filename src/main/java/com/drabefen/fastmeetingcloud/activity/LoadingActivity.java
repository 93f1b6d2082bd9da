/*
 * Enters a meeting room through a chain of callbacks. onCreate picks the path from the intent
 * action, login asks AccountLoginManager to log in, and EnterAfterLogin carries the room details
 * on to enterRoom. A good MeetingModel result then opens MeetingActivity, while every failure goes
 * through showFailAndFinish, which shows a toast and closes. Before a room path starts, the screen
 * broadcasts BROADCAST_INTENT_ENTER_MEETING and waits on the GlobalData meeting flag, which
 * enterRoom sets again on success. The main-looper handler carries both the polling and the HTTP
 * results, and onDestroy clears it.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.HttpLoginInfo;
import com.drabefen.fastmeetingcloud.domain.LoginResponse;
import com.drabefen.fastmeetingcloud.model.login.AccountLoginManager;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.nativeapi.interfaces.ConfLogin;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Logs in and enters the room the intent names, then opens the meeting room. Its actions:
 * an account and password (HstLoginManager.enterRoom), a nickname (joining by room number), the
 * room list of a logged-in account, and a WeChat login (which opens the room list, or offers to
 * bind an account). A meeting still open is left first.
 */
public class LoadingActivity extends AppCompatActivity {

    private static final String TAG = "LoadingActivity";

    /**
     * Each action string is compared with equals against the intent's action, so a sender must use
     * these constants exactly as spelled.
     */
    public static final String INTENT_ACCOUNT_AND_PASSWORD_LOGING = "INTENT_ACCOUNT_AND_PASSWORD_LOGING";
    public static final String INTENT_ACTION_ROOM_LIST_JOIN_MEETING = "INTENT_ACTION_ROOM_LIST_JOIN_MEETING";
    public static final String INTENT_ACTION_ROOM_LIST = "INTENT_ACTION_ROOM_LIST";
    public static final String INTENT_QQ_WX_LOGIN = "INTENT_QQ_WX_LOGIN";
    /**
     * Sent in onCreate; LinkEnterFinishActivity registers for this action and closes itself when
     * it arrives.
     */
    public static final String BROADCAST_INTENT_ENTER_MEETING = "BROADCAST_INTENT_ENTER_MEETING";

    /**
     * Bound to the main looper so that work posted from callbacks touches the UI on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        final Intent intent = getIntent();
        // The WeChat path neither broadcasts nor waits on the meeting flag.
        if (INTENT_QQ_WX_LOGIN.equals(intent.getAction())) {
            loginByThirdParty();
            return;
        }
        // a meeting still open is left before another is entered
        sendBroadcast(new Intent(BROADCAST_INTENT_ENTER_MEETING));
        whenNoMeetingOpen(() -> login(intent));
    }

    @Override
    protected void onDestroy() {
        // Drops a pending 100 ms poll and any posted HTTP result, so that neither runs on a
        // destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Re-checks the flag every 100 ms with no limit on tries; a flag that stays set keeps it
     * polling until onDestroy removes the post.
     */
    private void whenNoMeetingOpen(final Runnable next) {
        if (GlobalData.isMeetingEnter()) {
            handler.postDelayed(() -> whenNoMeetingOpen(next), 100);
        } else {
            next.run();
        }
    }

    private void login(Intent intent) {
        // A missing roomId extra gives 0.
        final long roomId = intent.getLongExtra("roomId", 0);
        String action = intent.getAction();
        if (INTENT_ACCOUNT_AND_PASSWORD_LOGING.equals(action)) {
            // An account login enters the room with an empty room password.
            AccountLoginManager.getInstance().login(intent.getStringExtra("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME"),
                    intent.getStringExtra("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD"),
                    new EnterAfterLogin(roomId, "", HstLoginManager.MODE_USER_PASSWORD));
        } else if (INTENT_ACTION_ROOM_LIST_JOIN_MEETING.equals(action)) {
            // A nickname join reads the room password HstLoginManager holds at this moment, before
            // the login starts.
            AccountLoginManager.getInstance().loginAnonymous(intent.getStringExtra("nickname"),
                    new EnterAfterLogin(roomId, HstLoginManager.getInstance().getRoomPassword(),
                            HstLoginManager.MODE_JOIN_MEETING));
        } else if (INTENT_ACTION_ROOM_LIST.equals(action)) {
            // The room list path is already logged in, so it goes straight to the room.
            enterRoom(roomId, "", HstLoginManager.MODE_NONE);
        } else {
            // No result is set here, so a caller waiting for one gets RESULT_CANCELED.
            Logger.error(TAG, "unknown action " + action);
            finish();
        }
    }

    /** Enters the room once the login is done; a failed login ends here. */
    private class EnterAfterLogin implements AccountLoginManager.OnLoginCallback {
        private final long roomId;
        private final String roomPassword;
        private final int roomLoginType;

        EnterAfterLogin(long roomId, String roomPassword, int roomLoginType) {
            this.roomId = roomId;
            this.roomPassword = roomPassword;
            this.roomLoginType = roomLoginType;
        }

        @Override
        public void onLoginSuccess() {
            enterRoom(roomId, roomPassword, roomLoginType);
        }

        @Override
        public void onLoginFailed(int errorCode) {
            showFailAndFinish(errorCode);
        }
    }

    private void enterRoom(long roomId, String roomPassword, final int roomLoginType) {
        MeetingModel.getInstance().enterRoom(roomId, roomPassword, result -> {
            // Any code other than RESULT_OK goes to showFailAndFinish before the flag or the
            // screen changes.
            if (result != ConfLogin.RESULT_OK) {
                showFailAndFinish(result);
                return;
            }
            // Set before MeetingActivity starts, so the next LoadingActivity waits in
            // whenNoMeetingOpen until the flag is cleared.
            GlobalData.setIsMeetingEnter(true);
            Intent meetingIntent = new Intent(this, MeetingActivity.class);
            meetingIntent.putExtra("roomLoginType", roomLoginType);
            startActivity(meetingIntent);
            overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
            // Only this path sets RESULT_OK; every failure finishes without a result.
            setResult(RESULT_OK);
            finish();
        });
    }

    private void showFailAndFinish(int result) {
        // Three ConfLogin codes get their own message; any other code, whether from the login or
        // from the room, shows login_again.
        switch (result) {
            case ConfLogin.RESULT_ACCOUNT_OR_PASSWORD:
                ToastUtils.shortToast(R.string.checkInput);
                break;
            case ConfLogin.RESULT_ROOM_NOT_EXIST:
                ToastUtils.shortToast(R.string.room_not_exist);
                break;
            case ConfLogin.RESULT_ROOM_PASSWORD:
                ToastUtils.shortToast(R.string.room_password_wrong);
                break;
            default:
                ToastUtils.shortToast(R.string.login_again);
                break;
        }
        finish();
    }

    /**
     * A WeChat login: the meeting server logs in the account bound to it, whose rooms are then
     * listed; an unbound one is offered to be bound or registered.
     */
    private void loginByThirdParty() {
        // Uses the open ID and token of the binding response kept in GlobalData.
        LoginResponse response = GlobalData.getBindingLoginResponse();
        final HttpRequest request = new HttpRequest(this);
        request.loginRequest(response.getOpenId(), response.getToken(), HttpRequest.GRANT_TYPE_WX, new HttpCallback() {
            @Override
            public void success(Call call, Response httpResponse) {
                try {
                    // A read or parse failure is passed on as error 2000, which fail treats as an
                    // unknown error because it is neither 400 nor 2001.
                    GlobalData.setHttpLoginInfo(new Gson().fromJson(httpResponse.body().string(), HttpLoginInfo.class));
                } catch (Exception e) {
                    fail(call, 2000);
                    return;
                }
                // With HttpLoginInfo set, RoomListActivity logs in to the meeting with the server
                // token before it lists the rooms.
                handler.post(() -> openAndFinish(RoomListActivity.class));
            }

            @Override
            public void fail(Call call, int error) {
                handler.post(() -> {
                    // Error 400 opens LoginSuccessActivity instead of showing a toast; 2001 shows
                    // netError and any other code shows uknowError, then the screen closes.
                    if (error == 400) {
                        openAndFinish(LoginSuccessActivity.class);
                    } else {
                        ToastUtils.shortToast(error == 2001 ? R.string.netError : R.string.uknowError);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Starts the screen with the slide transition, then closes this one.
     */
    private void openAndFinish(Class<?> screen) {
        startActivity(new Intent(this, screen));
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        finish();
    }
}
