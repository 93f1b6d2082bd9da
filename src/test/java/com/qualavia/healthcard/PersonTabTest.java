/*
 * Checks the me tab for a registered user who is not yet real-named, then again after a bank card
 * binding makes them real-named, and finally after logging out. assertOpens taps an entry and
 * compares the next started activity with the expected screen, so each call uses up one started
 * intent. Guarded entries first show a dialog. Its OK leads to the real-name choice, or, for the
 * family entry when there is no health card, to the security settings.
 */
package com.qualavia.healthcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.qualavia.healthcard.module_home.HomeDoctorWebActivity;
import com.qualavia.healthcard.module_login.LoginActivity;
import com.qualavia.healthcard.module_personal.MedicalRecordActivity;
import com.qualavia.healthcard.module_personal.TranRecordActivity;
import com.qualavia.healthcard.module_personal.bank.BankListActivity;
import com.qualavia.healthcard.module_personal.cardmanager.CardManagerActivity;
import com.qualavia.healthcard.module_personal.healthfile.HealthWebActivity;
import com.qualavia.healthcard.module_personal.security.SecuritySettingActivity;
import com.qualavia.healthcard.module_personal.system.SystemSettingActivity;
import com.qualavia.healthcard.module_personal.userinfo.AuthSelectActivity;
import com.qualavia.healthcard.module_personal.userinfo.PersonInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppState;

/** The me tab: its user-status checks (not real-named, no health card) and the screen each entry opens. */
@RunWith(RobolectricTestRunner.class)
public class PersonTabTest {

    @Rule
    public final AppServer app = new AppServer();

    /**
     * getNextStartedActivity removes the intent it returns, so the calls must follow the order in
     * which the entries are tapped.
     */
    private void assertOpens(MainActivity main, int entry, Class<? extends Activity> screen) throws Exception {
        Accounts.tap(app, main.findViewById(entry));
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void statusChecksGuardTheEntries() throws Exception {
        Accounts.register(app, "13900004444", "赵六", "110105198212030025");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.tap(app, main.findViewById(R.id.nav_person));
        Screens.awaitText(app, main, "未实名");

        // not real-named: a guarded entry offers the real-name choice instead
        Accounts.tap(app, main.findViewById(R.id.layout_person_bank));
        // Confirming the dialog starts AuthSelectActivity instead of the bank list.
        Screens.tapDialog(app, R.id.btn_ok);
        assertEquals(AuthSelectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The guarded tap and its dialog started only that one activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertOpens(main, R.id.iv_person_pic, PersonInfoActivity.class);
        assertOpens(main, R.id.layout_person_visit, MedicalRecordActivity.class);
        assertOpens(main, R.id.layout_person_trade, TranRecordActivity.class);
        assertOpens(main, R.id.layout_person_system, SystemSettingActivity.class);

        // binding an own bank card verifies the real name
        BankCardsTest.addCard(app, "13900004444");
        // Switching to home and back reloads the me tab, which then shows the real-named status.
        Accounts.tap(app, main.findViewById(R.id.nav_home));
        Accounts.tap(app, main.findViewById(R.id.nav_person));
        Screens.awaitText(app, main, "已实名");
        assertOpens(main, R.id.layout_person_bank, BankListActivity.class);
        assertOpens(main, R.id.layout_person_cardmanager, CardManagerActivity.class);
        assertOpens(main, R.id.layout_person_security, SecuritySettingActivity.class);
        assertOpens(main, R.id.layout_person_doctor, HomeDoctorWebActivity.class);
        // No password gate appears here, unlike in HealthFileTest, which moves
        // AppState.lastAuthTime back 31 minutes before tapping this entry.
        assertOpens(main, R.id.layout_person_files, HealthWebActivity.class);
        Accounts.tap(app, main.findViewById(R.id.layout_person_account));
        // The account entry opens nothing; it only shows the not-developed toast.
        Screens.awaitToast(app, main.getString(R.string.toast_not_developed));

        // no electronic health card: the family entry offers to open one
        Accounts.tap(app, main.findViewById(R.id.layout_person_family));
        Screens.tapDialog(app, R.id.btn_ok);
        // Confirming the family dialog leads to SecuritySettingActivity.
        assertEquals(SecuritySettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Exit asks for confirmation; after OK the main activity finishes, LoginActivity is
        // started and the login flag is cleared.
        Accounts.tap(app, main.findViewById(R.id.tv_person_exit));
        Screens.tapDialog(app, R.id.btn_ok);
        app.idleUntil(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, AppState.loggedIn);
    }
}
