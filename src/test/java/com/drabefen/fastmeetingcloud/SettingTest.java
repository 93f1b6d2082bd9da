/*
 * Drives the settings screen and the server screen that it opens, each built with Robolectric, and
 * reads results back from their views, dialogs, popups and toasts. The first test checks that the
 * video choice survives into a freshly built settings screen. The second turns on a hand-set
 * server, tries a refused and an accepted address, and checks the history of accepted servers
 * (newest first, pick and delete) before switching back to the default. ServerManager is a
 * singleton whose chosen server outlives a test, so the @Before step resets it before each one.
 * Server screens are always reached through the settings screen, which has to be paused and
 * resumed before its server row is read.
 */
package com.drabefen.fastmeetingcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.activity.ServerSettingActivity;
import com.drabefen.fastmeetingcloud.activity.SettingActivity;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.qualavia.healthcard.Accounts;
import com.qualavia.healthcard.AppServer;
import com.qualavia.healthcard.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The settings before a meeting, and the meeting server set by hand. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Rule
    public final AppServer app = new AppServer();

    /** An earlier test's HstLoginManager.enterRoom set the server it was given: start on the default one. */
    @Before
    public void defaultServer() {
        ServerManager.getInstance().useDefaultServer();
    }

    @Test
    public void receivingVideoIsSetAndKept() throws Exception {
        // setup() takes the activity through create, start and resume, so its views are ready to
        // tap.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.awaitText(app, settings, "服务器设置\n已关闭\n接收视频\nWiFi和移动网络下均接收视频");
        Accounts.tap(app, settings.findViewById(R.id.rl_receive_video));
        // Kept so that the dialog's state can be checked after the back press and after the second
        // tap.
        Dialog choice = ShadowDialog.getLatestDialog();
        // closed with back, the choice stays as it was
        choice.onBackPressed();
        assertFalse(choice.isShowing());
        Accounts.tap(app, settings.findViewById(R.id.rl_receive_video));
        // Picking the WiFi-only button both stores the choice and closes the dialog.
        Screens.tapDialog(app, R.id.rb_receive_video_wifi);
        assertFalse(choice.isShowing());
        Screens.awaitText(app, settings, "接收视频\n仅在WiFi下接收视频");

        // A second, freshly built settings screen shows the choice too, so it was stored outside
        // the first screen's views.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.awaitText(app, again, "接收视频\n仅在WiFi下接收视频");
    }

    @Test
    public void serverSetByHandIsCheckedAndKeptInTheHistory() throws Exception {
        // The controller is kept, not just the activity, so that a pause and resume can be driven
        // after the server screen closes.
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        ServerSettingActivity server = openServerSetting(settings.get());
        // The address field stays disabled until the switch is turned on.
        assertFalse(server.findViewById(R.id.server_address_edittext).isEnabled());
        Accounts.tap(app, server.findViewById(R.id.server_setting_switch));
        assertTrue(server.findViewById(R.id.server_address_edittext).isEnabled());
        // no server set before: the history is empty
        Accounts.tap(app, server.findViewById(R.id.spinner_imageview));
        Screens.awaitToast(app, "暂无服务器历史记录");
        // an address that is no host name is refused
        leaveWith(server, "meet host!", "8443");
        Screens.awaitToast(app, "服务器地址不正确");
        // A refused address keeps the server screen open after back.
        assertFalse(server.isFinishing());
        leaveWith(server, "meet.example.org", "8443");
        assertTrue(server.isFinishing());
        // Coming back from the server screen is played as a pause and resume, after which the row
        // must read as switched on.
        settings.pause().resume();
        Screens.awaitText(app, settings.get(), "服务器设置\n已开启");

        server = openServerSetting(settings.get());
        // The last accepted address is filled in when the server screen opens again.
        assertEquals("meet.example.org", text(server, R.id.server_address_edittext));
        // A second accepted server, so the history holds two entries.
        leaveWith(server, "10.0.0.2", "9000");

        // the history, newest first: one picked, one deleted
        server = openServerSetting(settings.get());
        Accounts.tap(app, server.findViewById(R.id.spinner_imageview));
        ListView history = historyShown();
        assertEquals("10.0.0.2", text(history.getChildAt(0), R.id.server_address_textview));
        // Position 1 is the older entry; picking it fills in both its address and its port.
        history.performItemClick(history.getChildAt(1), 1, 1);
        assertEquals("meet.example.org", text(server, R.id.server_address_edittext));
        assertEquals("8443", text(server, R.id.server_port_edittext));
        Accounts.tap(app, server.findViewById(R.id.spinner_imageview));
        // Row 0 is the newest entry, so deleting it leaves only the first server.
        Accounts.tap(app, historyShown().getChildAt(0).findViewById(R.id.delete_imageview));
        // The popup is looked up again after the deletion before its rows are counted.
        history = historyShown();
        assertEquals(1, history.getCount());
        assertEquals("meet.example.org", text(history.getChildAt(0), R.id.server_address_textview));

        // switched off, the default server is used again
        Accounts.tap(app, server.findViewById(R.id.server_setting_switch));
        server.onBackPressed();
        assertTrue(server.isFinishing());
        settings.pause().resume();
        Screens.awaitText(app, settings.get(), "服务器设置\n已关闭");
        assertEquals(View.VISIBLE, settings.get().findViewById(R.id.rl_feedback).getVisibility());
    }

    private ServerSettingActivity openServerSetting(SettingActivity settings) throws Exception {
        // Screens.next returns the server screen that this tap on the settings screen started.
        Accounts.tap(app, settings.findViewById(R.id.rl_set_server));
        return Screens.next(app, settings, ServerSettingActivity.class);
    }

    /** Types the address and port, then leaves with back. */
    private void leaveWith(ServerSettingActivity server, String address, String port) throws Exception {
        // Both fields are filled before back, because back is what checks and saves them.
        Screens.type(server.getWindow().getDecorView(), R.id.server_address_edittext, address);
        Screens.type(server.getWindow().getDecorView(), R.id.server_port_edittext, port);
        server.onBackPressed();
        // Idling lets the check's toast or the screen's finishing happen before the caller's
        // assertions.
        app.idleUntil(() -> true);
    }

    /** The server history list that shows, laid out. */
    private static ListView historyShown() {
        // The popup shown last, which must be the one the spinner tap opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.server_address_listview);
        // Without a measure and layout the list has no child rows, and getChildAt would return
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    private static String text(Object holder, int id) {
        // Accepts a view or an activity; any other holder fails the cast, and a missing id fails
        // on null.
        View root = holder instanceof View ? (View) holder : ((android.app.Activity) holder).getWindow().getDecorView();
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
