/*
 * Walks the me tab's security settings against the AppServer rule's server: setting the pay
 * password and switching the electronic code with it, changing the login password by the old one,
 * by SMS plus ID number, or by face from the prompt, and changing the phone by codes to both
 * numbers. The security helper opens the settings from the me tab, and the rows of the settings
 * list are tapped by position: 0 for the login password, 1 for the pay password, 2 for the phone.
 * Progress is read from the shared static AppState flags and from fragments becoming visible.
 * Every password flow ends logged out, and logsIn checks that before signing in again with the new
 * credentials.
 */
package com.qualavia.healthcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qualavia.healthcard.module_login.LoginActivity;
import com.qualavia.healthcard.module_personal.security.ModifyContentActivity;
import com.qualavia.healthcard.module_personal.security.ModifyFaceActivity;
import com.qualavia.healthcard.module_personal.security.ModifyOriginalActivity;
import com.qualavia.healthcard.module_personal.security.ModifyPromptActivity;
import com.qualavia.healthcard.module_personal.security.ModifyResetActivity;
import com.qualavia.healthcard.module_personal.security.ModifySuccessActivity;
import com.qualavia.healthcard.module_personal.security.ModifySelectActivity;
import com.qualavia.healthcard.module_personal.security.SecuritySettingActivity;
import com.qualavia.healthcard.module_personal.security.fragment.ModifyInputCardFragment;
import com.qualavia.healthcard.module_personal.security.fragment.ModifyNewPhoneFragment;
import com.qualavia.healthcard.module_personal.security.fragment.ModifyOriginalFragment;
import com.qualavia.healthcard.module_personal.security.fragment.ModifyPhoneFragment;
import com.qualavia.healthcard.module_personal.security.fragment.ModifyResetFragment;
import com.qualavia.healthcard.module_personal.security.fragment.ModifySuccessFragment;
import com.qualavia.healthcard.module_personal.security.SetPwdActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppState;

/** The security settings of the me tab against the server: passwords, the phone and the e-code switch. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    /**
     * Each test gets its own rule and so its own server state.
     */
    @Rule
    public final AppServer app = new AppServer();

    private SecuritySettingActivity security(String phone, String name, String idNumber) throws Exception {
        // Passes true where the real-name tests pass false, and then goes straight to the security
        // entry.
        MainActivity main = MeTab.open(app, phone, name, idNumber, true);
        Accounts.tap(app, main.findViewById(R.id.layout_person_security));
        return Screens.next(app, main, SecuritySettingActivity.class);
    }

    /** Types into the pay-password dialog that the e-code switch shows. */
    private void payPassword(SecuritySettingActivity security, String password) throws Exception {
        // The switch opens a pay-password dialog; the wait holds until its password field exists
        // before typing.
        Accounts.tap(app, security.findViewById(R.id.tv_kg));
        app.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.pwdEdit_edit) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.type(dialog.getWindow().getDecorView(), R.id.pwdEdit_edit, password);
        // No confirm button is tapped: the test expects the dialog to close once the six digits
        // are in.
        app.idleUntil(() -> !dialog.isShowing());
    }

    @Test
    public void setsThePayPasswordThenSwitchesTheElectronicCodeWithIt() throws Exception {
        SecuritySettingActivity security = security("13700000003", "孙三", "110105198001010032");
        RecyclerView rows = security.findViewById(R.id.rv_security_setting);
        // Row 1 of the settings list is the pay-password row; Screens.tapRow lays the list out
        // first so the row views exist.
        Screens.tapRow(app, rows, 1, R.id.item_card);
        SetPwdActivity set = Screens.next(app, security, SetPwdActivity.class);
        Accounts.handshake(app);
        View screen = set.getWindow().getDecorView();
        Screens.type(screen, R.id.et_one_pwd, "135790");
        Screens.type(screen, R.id.et_two_pwd, "135791");
        Accounts.tap(app, set.findViewById(R.id.btn_submit));
        // Two differing entries are refused with the disaffinity string and the screen stays open.
        Screens.awaitToast(app, set.getString(R.string.error_pwd_disaffinity));
        Screens.type(screen, R.id.et_two_pwd, "135790");
        Accounts.tap(app, set.findViewById(R.id.btn_submit));
        app.idleUntil(() -> AppState.hasPayPassword);
        // A confirmation dialog follows the saved pay password; its OK closes the set screen.
        Screens.tapDialog(app, R.id.btn_ok);
        assertTrue(set.isFinishing());

        payPassword(security, "111111");
        Screens.awaitToast(app, "支付密码错误");
        // A wrong pay password leaves the electronic code off.
        assertEquals(false, AppState.healthCardOpened);
        payPassword(security, "135790");
        app.idleUntil(() -> AppState.healthCardOpened);
        // The message shown with the right password confirms the code was turned on.
        assertEquals("电子码已开启！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
    }

    /** The login screen the flow ends on takes the account with the new password. */
    private void logsIn(android.app.Activity from, String account, String password) throws Exception {
        // Every password flow must have logged the user out before its login screen appears.
        assertEquals(false, AppState.loggedIn);
        LoginActivity login = Screens.next(app, from, LoginActivity.class);
        Accounts.handshake(app);
        // et_card is the account field; it takes the phone number here.
        Screens.type(login.getWindow().getDecorView(), R.id.et_card, account);
        Screens.type(login.getWindow().getDecorView(), R.id.et_pwd, password);
        Accounts.tap(app, login.findViewById(R.id.btn_login));
        app.idleUntil(() -> AppState.loggedIn);
    }

    @Test
    public void changesTheLoginPasswordByTheOldOne() throws Exception {
        SecuritySettingActivity security = security("13700000004", "李四", "110105198001010040");
        // Row 0 is the login-password row.
        Screens.tapRow(app, security.findViewById(R.id.rv_security_setting), 0, R.id.item_card);
        ModifyOriginalActivity modify = Screens.next(app, security, ModifyOriginalActivity.class);
        Accounts.handshake(app);
        View old = Accounts.fragment(modify, ModifyOriginalFragment.class).getView();
        Accounts.tap(app, old.findViewById(R.id.btn_submit));
        // An empty old password is refused locally with this toast, before the server is asked.
        Screens.awaitToast(app, "请输入原密码");
        Screens.type(old, R.id.et_original_pwd, "wrong1234");
        Accounts.tap(app, old.findViewById(R.id.btn_submit));
        // A wrong old password is refused with this toast and the flow stays on the old-password
        // step.
        Screens.awaitToast(app, "原密码错误");
        // Accounts.PASSWORD is the password every test account was registered with.
        Screens.type(old, R.id.et_original_pwd, Accounts.PASSWORD);
        Accounts.tap(app, old.findViewById(R.id.btn_submit));
        app.idleUntil(() -> !Accounts.fragment(modify, ModifyResetFragment.class).isHidden());

        // A new handshake precedes the reset step, as it precedes each screen that takes a
        // password in these tests.
        Accounts.handshake(app);
        View reset = Accounts.fragment(modify, ModifyResetFragment.class).getView();
        Screens.type(reset, R.id.et_new_pwd, "new12345");
        Screens.type(reset, R.id.et_new_apwd, "new12345");
        Accounts.tap(app, reset.findViewById(R.id.btn_reset_next));
        app.idleUntil(() -> !Accounts.fragment(modify, ModifySuccessFragment.class).isHidden());
        Accounts.tap(app, Accounts.fragment(modify, ModifySuccessFragment.class).getView().findViewById(R.id.btn_modify_return));
        // Success returns to login, where only the new password is accepted for this account.
        logsIn(modify, "13700000004", "new12345");
    }

    @Test
    public void changesTheForgottenLoginPasswordBySmsAndIdNumber() throws Exception {
        SecuritySettingActivity security = security("13700000005", "周五", "110105198001010059");
        Screens.tapRow(app, security.findViewById(R.id.rv_security_setting), 0, R.id.item_card);
        ModifyOriginalActivity original = Screens.next(app, security, ModifyOriginalActivity.class);
        // The forgot link leads from the old-password step to the choice of recovery ways.
        Accounts.tap(app, Accounts.fragment(original, ModifyOriginalFragment.class).getView().findViewById(R.id.tv_pwd_forget));
        ModifySelectActivity select = Screens.next(app, original, ModifySelectActivity.class);
        Accounts.tap(app, select.findViewById(R.id.layout_login_phone));
        ModifyContentActivity modify = Screens.next(app, select, ModifyContentActivity.class);

        // the code goes to the account's phone when the step shows
        app.idleUntil(() -> app.server.smsCode("13700000005") != null);
        View phone = Accounts.fragment(modify, ModifyPhoneFragment.class).getView();
        // The account phone is masked to its first three and last two digits: 13700000005 becomes
        // 137******05.
        assertTrue(AppServer.screen(modify).contains("137******05"));
        Screens.type(phone, R.id.et_phone_yzm, "12345");
        Accounts.tap(app, phone.findViewById(R.id.btn_phone_next));
        // A made-up code is refused with this toast before the real one is typed.
        Screens.awaitToast(app, "验证码错误或已失效");
        Screens.type(phone, R.id.et_phone_yzm, app.server.smsCode("13700000005"));
        Accounts.tap(app, phone.findViewById(R.id.btn_phone_next));
        app.idleUntil(() -> !Accounts.fragment(modify, ModifyInputCardFragment.class).isHidden());

        View id = Accounts.fragment(modify, ModifyInputCardFragment.class).getView();
        // The ID step shows the account holder's name, and only the registered ID number moves on
        // to the reset step.
        assertTrue(AppServer.screen(modify).contains("周五"));
        Screens.type(id, R.id.et_card_number, "110105198001010059");
        Accounts.tap(app, id.findViewById(R.id.btn_idcard_next));
        app.idleUntil(() -> !Accounts.fragment(modify, ModifyResetFragment.class).isHidden());
        Accounts.handshake(app);
        View reset = Accounts.fragment(modify, ModifyResetFragment.class).getView();
        Screens.type(reset, R.id.et_new_pwd, "sms12345");
        Screens.type(reset, R.id.et_new_apwd, "sms12345");
        Accounts.tap(app, reset.findViewById(R.id.btn_reset_next));
        app.idleUntil(() -> !Accounts.fragment(modify, ModifySuccessFragment.class).isHidden());

        // the countdown leads back to login by itself
        app.idleUntil(() -> !AppState.loggedIn);
        // The login screen is reached without any tap, so logsIn waits for the intent that modify
        // started.
        logsIn(modify, "13700000005", "sms12345");
    }

    @Test
    public void changesTheForgottenLoginPasswordByTheFaceFromThePrompt() throws Exception {
        // Only the logged-in account is needed here; the prompt is opened directly rather than
        // through the me tab.
        MeTab.open(app, "13700000006", "吴六", "110105198001010067", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPromptActivity.class);
        ModifyPromptActivity prompt = Robolectric.buildActivity(ModifyPromptActivity.class,
                intent.putExtra("ACTIVITY_PWD_TYPE", "ACTIVITY_PWD_LOGIN")).setup().get();
        // The prompt shows the account's phone in full.
        assertTrue(AppServer.screen(prompt).contains("13700000006"));
        Accounts.tap(app, prompt.findViewById(R.id.btn_remember));
        ModifyOriginalActivity original = Screens.next(app, prompt, ModifyOriginalActivity.class);
        // The remember button leads to the old-password screen with the login-password title.
        assertTrue(AppServer.screen(original).contains(original.getString(R.string.title_login_original)));
        // The prompt is still open after that, so the other button can be tried on it.
        Accounts.tap(app, prompt.findViewById(R.id.btn_not_remember));
        ModifySelectActivity select = Screens.next(app, prompt, ModifySelectActivity.class);
        Accounts.tap(app, select.findViewById(R.id.layout_login_face));

        ModifyFaceActivity face = Screens.next(app, select, ModifyFaceActivity.class);
        // The face step shows a dialog with an OK button, and the wait holds until it exists.
        app.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
        Screens.tapDialog(app, R.id.btn_ok);
        ModifyResetActivity reset = Screens.next(app, face, ModifyResetActivity.class);
        Accounts.handshake(app);
        View screen = reset.getWindow().getDecorView();
        Screens.type(screen, R.id.et_new_pwd, "face1234");
        Screens.type(screen, R.id.et_new_apwd, "face4321");
        Accounts.tap(app, reset.findViewById(R.id.btn_reset_next));
        // Mismatched entries get the same disaffinity toast as on the pay-password screen.
        Screens.awaitToast(app, reset.getString(R.string.error_pwd_disaffinity));
        Screens.type(screen, R.id.et_new_apwd, "face1234");
        Accounts.tap(app, reset.findViewById(R.id.btn_reset_next));

        // This route ends on a separate success activity, where the other flows end on a success
        // fragment.
        ModifySuccessActivity success = Screens.next(app, reset, ModifySuccessActivity.class);
        Accounts.tap(app, success.findViewById(R.id.btn_modify_return));
        logsIn(success, "13700000006", "face1234");
    }

    @Test
    public void changesThePhoneBySmsToTheOldAndTheNewNumber() throws Exception {
        SecuritySettingActivity security = security("13700000007", "郑七", "110105198001010075");
        RecyclerView rows = security.findViewById(R.id.rv_security_setting);
        // Row 2 is the phone row; it opens the choice of ways, as the forgot link does.
        Screens.tapRow(app, rows, 2, R.id.item_card);
        ModifySelectActivity select = Screens.next(app, security, ModifySelectActivity.class);
        Accounts.tap(app, select.findViewById(R.id.layout_login_phone));
        ModifyContentActivity modify = Screens.next(app, select, ModifyContentActivity.class);
        // As in the SMS password flow, the old number receives a code as soon as the step shows.
        app.idleUntil(() -> app.server.smsCode("13700000007") != null);
        View old = Accounts.fragment(modify, ModifyPhoneFragment.class).getView();
        Screens.type(old, R.id.et_phone_yzm, app.server.smsCode("13700000007"));
        Accounts.tap(app, old.findViewById(R.id.btn_phone_next));
        app.idleUntil(() -> !Accounts.fragment(modify, ModifyNewPhoneFragment.class).isHidden());

        View next = Accounts.fragment(modify, ModifyNewPhoneFragment.class).getView();
        Screens.type(next, R.id.et_new_phone, "13700000070");
        Accounts.tap(app, next.findViewById(R.id.btn_get_yzm));
        // Only the new number's code is asked for explicitly, with the get-code button.
        app.idleUntil(() -> app.server.smsCode("13700000070") != null);
        Screens.type(next, R.id.et_phone_yzm, "12345");
        Accounts.tap(app, next.findViewById(R.id.btn_phone_next));
        Screens.awaitToast(app, "验证码错误或已失效");
        Screens.type(next, R.id.et_phone_yzm, app.server.smsCode("13700000070"));
        Accounts.tap(app, next.findViewById(R.id.btn_phone_next));
        app.idleUntil(() -> !Accounts.fragment(modify, ModifySuccessFragment.class).isHidden());
        Accounts.tap(app, Accounts.fragment(modify, ModifySuccessFragment.class).getView().findViewById(R.id.btn_modify_return));
        // After the change the account logs in by the new number with its unchanged registration
        // password.
        logsIn(modify, "13700000070", Accounts.PASSWORD);
    }
}
