/*
 * Opens the health file from the me tab of a real-named user whose last authentication is moved
 * back past the gate time, so the password screen comes first. A wrong password keeps the gate
 * open and shows a toast; the right one finishes the gate and starts the web page. The test then
 * drives the page's JavaScript bridge and title callback by hand. It also checks that the member
 * picker sends the chosen member's data to the page.
 */
package com.qualavia.healthcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.qualavia.healthcard.module_personal.healthfile.HealthFileActivity;
import com.qualavia.healthcard.module_personal.healthfile.HealthWebActivity;

import java.lang.reflect.Method;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppState;

/** The health file of the me tab: the password gate after half an hour, then the record page and its members. */
@RunWith(RobolectricTestRunner.class)
public class HealthFileTest {

    @Rule
    public final AppServer app = new AppServer();

    @Test
    public void asksTheLoginPasswordThenShowsTheRecordsOfAChosenMember() throws Exception {
        MainActivity main = MeTab.open(app, "13700000009", "冯九", "110105198001010091", true);
        // Moves the last authentication 31 minutes into the past (31 * 60 * 1000 = 1,860,000 ms),
        // one minute beyond the half-hour gate.
        AppState.lastAuthTime -= 31 * 60 * 1000L;
        Accounts.tap(app, main.findViewById(R.id.layout_person_files));
        HealthFileActivity gate = Screens.next(app, main, HealthFileActivity.class);
        // Accounts.handshake runs before the password is submitted, the same order GetBackTest
        // uses for logging in.
        Accounts.handshake(app);
        Screens.type(gate.getWindow().getDecorView(), R.id.et_file_pwd, "wrong1234");
        Accounts.tap(app, gate.findViewById(R.id.btn_submit));
        Screens.awaitToast(app, "原密码错误");
        Screens.type(gate.getWindow().getDecorView(), R.id.et_file_pwd, Accounts.PASSWORD);
        Accounts.tap(app, gate.findViewById(R.id.btn_submit));
        app.idleUntil(gate::isFinishing);

        HealthWebActivity web = Screens.next(app, gate, HealthWebActivity.class);
        WebView page = web.findViewById(R.id.x5wb);
        assertEquals("https://www.records-portal.example/file.html#/", shadowOf(page).getLastLoadedUrl());
        // the page asks for the user's data, and titles itself
        Object android = shadowOf(page).getJavascriptInterface("Android");
        Method initH5Data = android.getClass().getMethod("initH5Data");
        initH5Data.setAccessible(true);
        initH5Data.invoke(android);
        // The reply reaches the page as evaluated JavaScript that carries the user's name in JSON.
        app.idleUntil(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("\"username\":\"冯九\""));
        // The title callback is invoked by hand; with this title, the switch-member view becomes
        // visible.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "我的健康档案");
        assertEquals(View.VISIBLE, web.findViewById(R.id.tv_qhjr).getVisibility());

        Accounts.tap(app, web.findViewById(R.id.tv_qhjr));
        app.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.lv_family_ties) != null);
        ListView members = ShadowDialog.getLatestDialog().findViewById(R.id.lv_family_ties);
        // The first choice in the member dialog is the user.
        assertEquals("冯九", members.getAdapter().getItem(0));
        members.performItemClick(null, 0, 0);
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"idcard\":\"110105198001010091\""));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"username\":\"冯九\""));
    }
}
