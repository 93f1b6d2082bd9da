/*
 * Covers the login module end to end under Robolectric: registration into the main screen,
 * password login with an account picked from the login-history popup, SMS login where asking for a
 * second code demands the image code, and the freeze screen's enable rule. Accounts.register
 * creates each account against the AppServer rule's server; the login tests then reset the static
 * AppState.loggedIn and wait for it to turn true, so that wait passes only once their own login
 * succeeds. The SMS test builds PhoneLoginActivity twice from one intent, and the image-code
 * dialog helper tells successive dialogs apart by identity.
 */
package com.qualavia.healthcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qualavia.healthcard.module_login.FreezeActivity;
import com.qualavia.healthcard.module_login.LoginActivity;
import com.qualavia.healthcard.module_login.PhoneLoginActivity;
import com.qualavia.healthcard.module_login.common.SuccessFragment;
import com.qualavia.healthcard.module_login.register.RegisterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppState;

/** Registration; login by password through the login history and by SMS code with the image code; the freeze screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterLoginTest {

    @Rule
    public final AppServer app = new AppServer();

    @Test
    public void registersAndOpensTheMainScreen() throws Exception {
        // Accounts.register leaves the activity on its success fragment, whose button is tapped
        // next.
        RegisterActivity register = Accounts.register(app, "13800001111", "张三", "11010519491231002X");
        Accounts.tap(app, Accounts.fragment(register, SuccessFragment.class).getView().findViewById(R.id.btn_success));
        // getNextStartedActivity also removes that intent from the shadow's queue, so it can be
        // read only once.
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logsInByPasswordWithAnAccountPickedFromTheHistory() throws Exception {
        Accounts.register(app, "13800001111", "张三", "11010519491231002X");
        // Two accounts are registered so the login history holds two rows, newest first.
        Accounts.register(app, "13800002222", "李四", "110105194912310038");
        // Registering leaves the shared flag true; clearing it lets the later wait pass only once
        // this login succeeds.
        AppState.loggedIn = false;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Accounts.handshake(app);

        // the history, newest first: 李四, 张三; pick 张三, then remove 李四 above it
        Accounts.tap(app, login.findViewById(R.id.rb_history));
        // Row 1 is the older account; picking it fills the account field and closes the popup, so
        // the history button is tapped again before removing row 0.
        Accounts.tap(app, Accounts.row(history(), 1).findViewById(R.id.ll_item));
        Accounts.tap(app, login.findViewById(R.id.rb_history));
        Accounts.tap(app, Accounts.row(history(), 0).findViewById(R.id.img_remove));
        // Removing the newer account leaves only the picked one in the history.
        assertEquals(1, history().getAdapter().getItemCount());

        Accounts.tap(app, login.findViewById(R.id.btn_login));
        // A login with no password is refused on the spot with this toast; nothing is sent.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_pwd)).setText(Accounts.PASSWORD);
        Accounts.tap(app, login.findViewById(R.id.btn_login));
        app.idleUntil(() -> AppState.loggedIn);
        // The logged-in phone proves the picked history row, not the removed one, was used.
        assertEquals("13800001111", AppState.userPhone);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    private static RecyclerView history() {
        // The history list lives in the popup that rb_history opens, so each call reads the latest
        // popup and returns a different list after the popup is reopened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
    }

    @Test
    public void logsInBySmsPassingTheImageCodeWhenTheCodeIsAskedForAgain() throws Exception {
        String phone = "13800003333";
        Accounts.register(app, phone, "王五", "11010519491231002X");
        AppState.loggedIn = false;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Accounts.tap(app, login.findViewById(R.id.tv_switch));
        // The intent is kept so two PhoneLoginActivity instances can be built from it, the second
        // standing for a repeat request.
        Intent open = shadowOf(login).getNextStartedActivity();

        PhoneLoginActivity first = askForCode(open, phone);
        app.idleUntil(() -> counting(first));
        // The first code is kept only to prove the second request gets a different one.
        String unused = app.server.smsCode(phone);

        // asked for again before that code was used: the image code, a wrong one refused
        PhoneLoginActivity sms = askForCode(open, phone);
        // null accepts any dialog, so this is the first image-code dialog of the test.
        Dialog wrong = imageCodeDialog(null);
        ((EditText) wrong.findViewById(R.id.et_image_code)).setText(app.server.imageCode().equals("0000") ? "1111" : "0000");
        Accounts.tap(app, wrong.findViewById(R.id.btn_ok));
        app.idleUntil(() -> "图形验证码错误，请重新获取".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the code button is tapped again, which brings up a new image-code
        // dialog with a new picture.
        Accounts.tap(app, sms.findViewById(R.id.btn_getyzm));
        // Passing the refused dialog makes the helper wait for a newer one, not return the old
        // dialog still marked as latest.
        Dialog right = imageCodeDialog(wrong);
        ((EditText) right.findViewById(R.id.et_image_code)).setText(app.server.imageCode());
        Accounts.tap(app, right.findViewById(R.id.btn_ok));
        app.idleUntil(() -> counting(sms));
        // Only the request that passed the image code produced a new SMS code.
        assertFalse(unused.equals(app.server.smsCode(phone)));

        ((EditText) sms.findViewById(R.id.et_common_pwd)).setText(app.server.smsCode(phone));
        Accounts.tap(app, sms.findViewById(R.id.btn_common_phone));
        app.idleUntil(() -> AppState.loggedIn);
        assertEquals(MainActivity.class.getName(), shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
        // The SMS login screen closes itself after starting the main screen.
        assertTrue(sms.isFinishing());
    }

    /**
     * Each call builds a new screen from the saved intent, fills the number and asks for a code.
     */
    private PhoneLoginActivity askForCode(Intent open, String phone) throws Exception {
        PhoneLoginActivity sms = Robolectric.buildActivity(PhoneLoginActivity.class, open).setup().get();
        ((EditText) sms.findViewById(R.id.et_common_phone)).setText(phone);
        Accounts.tap(app, sms.findViewById(R.id.btn_getyzm));
        return sms;
    }

    private static boolean counting(PhoneLoginActivity sms) {
        // While counting down, the code button's label ends in " s", for example "59 s"; this is
        // how a sent code is detected.
        return ((TextView) sms.findViewById(R.id.btn_getyzm)).getText().toString().endsWith(" s");
    }

    /** The image-code dialog that follows the one given, once its picture was fetched. */
    private Dialog imageCodeDialog(Dialog before) throws Exception {
        // Waits for a dialog other than before that is showing, has the code field, and whose
        // picture the server has already answered, so imageCode() is not null when read.
        app.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_image_code) != null && app.server.imageCode() != null);
        assertNotSame(before, ShadowDialog.getLatestDialog());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void freezeIsOfferedOnlyWithACardNumber() throws Exception {
        // The freeze screen is opened directly, with no login needed.
        FreezeActivity freeze = Robolectric.buildActivity(FreezeActivity.class).setup().get();
        Button button = freeze.findViewById(R.id.btn_freeze1);
        // The button is disabled while the card field is empty and enabled as soon as it has text.
        assertFalse(button.isEnabled());
        ((EditText) freeze.findViewById(R.id.edt_card)).setText("11010519491231002X");
        assertTrue(button.isEnabled());
        Accounts.tap(app, button);
        assertFalse(freeze.isFinishing());
        // Tapping it neither closes the screen nor starts another activity.
        assertNull(shadowOf(freeze).getNextStartedActivity());
    }
}
