/*
 * Drives the meeting module's WeChat login from WeChat's side. Each test answers a login with
 * WeChat.answer or WeChat.login, then follows the screens the app opens through Screens, which
 * waits for text, dialogs and field errors by idling the looper through the AppServer rule. The
 * rule starts fresh servers for each test, so no WeChat code is bound to an account until a test
 * binds one. The binding test then logs in twice with the same code to check that the binding was
 * kept.
 */
package com.drabefen.fastmeetingcloud;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TextInputLayout;

import com.drabefen.fastmeetingcloud.activity.BindingActivity;
import com.drabefen.fastmeetingcloud.activity.BindingSuccessActivity;
import com.drabefen.fastmeetingcloud.activity.LoginSuccessActivity;
import com.drabefen.fastmeetingcloud.activity.RegisterActivity;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.wxapi.WXEntryActivity;
import com.qualavia.healthcard.Accounts;
import com.qualavia.healthcard.AppServer;
import com.qualavia.healthcard.Screens;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A WeChat login that no meeting account is bound to yet: the choice, and binding an account. */
@RunWith(RobolectricTestRunner.class)
public class WeChatBindingTest {

    /**
     * Before each test the rule starts the health and meeting servers and sets the app to logged
     * out; after each test it stops them, so no test sees another's accounts or bindings.
     */
    @Rule
    public final AppServer app = new AppServer();

    @Test
    public void weChatLoginOfAnUnboundAccountOffersTheChoice() throws Exception {
        // the login cancelled in WeChat: its answer opens nothing
        WXEntryActivity cancelled = WeChat.answer(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        // A non-zero error code finishes the WeChat entry screen instead of going on to the
        // loading screen.
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());

        // On a fresh meeting server no account is bound to wx-code-1, so the loading screen leads
        // to the choice page rather than the room list.
        LoginSuccessActivity choice = Screens.next(app, WeChat.login(app, "wx-code-1"), LoginSuccessActivity.class);
        Screens.awaitText(app, choice, "登录成功，该账号还没有关联会议账号");
    }

    @Test
    public void loginSuccessChoiceOpensRegistrationOrBinding() throws Exception {
        LoginSuccessActivity choice = Screens.next(app, WeChat.login(app, "wx-code-2"), LoginSuccessActivity.class);
        Accounts.tap(app, choice.findViewById(R.id.btn_register));
        // Registering starts with a tip dialog, not the register screen.
        Screens.awaitDialog(app, "您还没有自己的会议室，注册后即可创建会议室，也可以使用会议号加入会议。");
        // the tip closed with back: nothing opens
        ShadowDialog.getLatestDialog().onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Closing the tip with back queues no register screen on the choice page.
        assertNull(shadowOf(choice).getNextStartedActivity());

        Accounts.tap(app, choice.findViewById(R.id.btn_register));
        // Only the tip's continue button opens registration.
        Screens.tapDialog(app, R.id.btn_register_continue);
        Screens.next(app, choice, RegisterActivity.class);
        Accounts.tap(app, choice.findViewById(R.id.btn_binding));
        Screens.next(app, choice, BindingActivity.class);
        // Once the binding screen has opened, the choice page has finished itself.
        assertTrue(choice.isFinishing());
    }

    @Test
    public void bindingShowsAWrongPasswordThenItsSuccessPageOpensTheRoomList() throws Exception {
        // The account and its room must exist before the login, so that after binding the room
        // list has Ward A to show.
        app.meetingServer.addUser("lisi", "pw-lisi");
        app.meetingServer.addRoom("lisi", "Ward A");
        LoginSuccessActivity choice = Screens.next(app, WeChat.login(app, "wx-code-3"), LoginSuccessActivity.class);
        Accounts.tap(app, choice.findViewById(R.id.btn_binding));
        BindingActivity binding = Screens.next(app, choice, BindingActivity.class);
        Screens.type(binding.getWindow().getDecorView(), R.id.edtTxt_account, "lisi");
        Screens.type(binding.getWindow().getDecorView(), R.id.edtTxt_password, "pw-wrong");
        Accounts.tap(app, binding.findViewById(R.id.btn_binding));
        TextInputLayout password = binding.findViewById(R.id.til_password);
        // A wrong password keeps the binding screen open and sets this error on the password
        // layout; the wait polls because the server answers off the main thread.
        app.idleUntil(() -> "请检查输入的账号和密码".equals(String.valueOf(password.getError())));

        Screens.type(binding.getWindow().getDecorView(), R.id.edtTxt_password, "pw-lisi");
        // Typing into the password field again clears the error before the next tap.
        assertNull(password.getError());
        Accounts.tap(app, binding.findViewById(R.id.btn_binding));
        BindingSuccessActivity done = Screens.next(app, binding, BindingSuccessActivity.class);
        Screens.awaitText(app, done, "绑定成功，以后可以直接使用微信登录会议");
        Accounts.tap(app, done.findViewById(R.id.btn_i_know));
        // The room list shows the rooms of lisi, the account that was just bound.
        Screens.awaitText(app, Screens.next(app, done, RoomListActivity.class), "Ward A");

        // the binding holds: WeChat's next login goes straight to the room list
        Screens.next(app, WeChat.login(app, "wx-code-3"), RoomListActivity.class);
    }

    @Test
    public void aDeniedWeChatLoginClosesItsEmptyScreen() throws Exception {
        // A denied login, like a cancelled one, finishes the entry screen at once.
        assertTrue(WeChat.answer(BaseResp.ErrCode.ERR_AUTH_DENIED, null).isFinishing());
    }
}
