/*
 * Exercises the meeting room's more panel and what it opens: the info dialog, the invite chooser,
 * the main-speaker toggle, quick roll calls, the video-receiving setting, the Bluetooth pen and
 * the feedback upload. Remote events come from Rooms.engine(), virtual time moves with Rooms.pass,
 * and the top dialog is read through Rooms.dialog. Most tests enter through Rooms.enter and
 * destroy the activity themselves, leaving the room to the @After hook. The feedback test instead
 * joins through the join screen and uploads to a local FTP server that it starts and stops itself.
 */
package com.drabefen.fastmeetingcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.drabefen.fastmeetingcloud.activity.JoinRoomActivity;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.fastmeetingcloud.fragment.MoreFragment;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.robotPen.RobotPenModel;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.qualavia.healthcard.AppServer;
import com.qualavia.healthcard.Screens;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import feedback.FeedbackFtpServer;

/** The meeting room's "more" panel: meeting info, inviting, main speaker, roll call, settings, the pen. */
@RunWith(RobolectricTestRunner.class)
public class MorePanelTest {

    @Rule
    public final AppServer app = new AppServer();
    /**
     * Gives the FTP server a fresh directory for the uploaded files in each test; JUnit deletes it
     * afterwards.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @After
    public void leave() {
        Rooms.leave();
    }

    /**
     * Taps the toolbar's more button and returns the panel's view, expecting the panel to be shown
     * right after the tap with no wait.
     */
    private View openMore(AppServer app, MeetingActivity room) throws Exception {
        Rooms.tap(app, room.findViewById(R.id.meeting_more_textview));
        return Rooms.shown(room, MoreFragment.class).getView();
    }

    @Test
    public void meetingInfoInviteAndMainSpeaker() throws Exception {
        ActivityController<MeetingActivity> controller = Rooms.enter(app, "3201");
        MeetingActivity room = controller.get();
        Rooms.engine().addRemoteUser("lisi");
        View more = openMore(app, room);

        // the meeting's name, number and the attendees online
        Rooms.tap(app, more.findViewById(R.id.layout_info));
        // The online count should reach 2, the local user plus the one remote attendee added
        // above; it is waited for because the dialog fills it after opening.
        app.idleUntil(() -> "2".equals(Rooms.text(Rooms.dialog(), R.id.online_user_num_textview)));
        assertEquals("3201", Rooms.text(Rooms.dialog(), R.id.meeting_id_textview));
        // Back dismisses the info dialog so that later taps reach the panel again.
        Rooms.dialog().onBackPressed();

        // inviting hands the number to a sharing app of the user's choice
        Rooms.tap(app, more.findViewById(R.id.layout_share));
        // The invite tap starts a chooser intent, which Robolectric records instead of showing.
        Intent chooser = shadowOf(room).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text sits in the wrapped intent under EXTRA_INTENT, with the invite message
        // first and the room number last.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(room.getString(R.string.invite_msg)));
        assertTrue(text.endsWith("3201"));

        // asking for the main speaker's place gets it, a second tap gives it up
        Rooms.tap(app, more.findViewById(R.id.layout_main));
        app.idleUntil(() -> UserModel.getInstance().getLocalUser().isMainSpeakerDone());
        // The same item toggles, so a second tap gives the place up again.
        Rooms.tap(app, more.findViewById(R.id.layout_main));
        app.idleUntil(() -> UserModel.getInstance().getLocalUser().isMainSpeakerNone());

        Rooms.tap(app, more.findViewById(R.id.back_imageview));
        assertNull(Rooms.shown(room, MoreFragment.class));
        controller.pause().stop().destroy();
    }

    @Test
    public void aSecondRollCallCountsDownOnceASecond() throws Exception {
        ActivityController<MeetingActivity> controller = Rooms.enter(app, "3291");
        MeetingActivity room = controller.get();
        RoomUserInfo lisi = Rooms.engine().addRemoteUser("lisi");
        Rooms.engine().startQuickRollCall(lisi.userID, 30);
        app.idleUntil(() -> Rooms.dialog() != null);
        // A second roll call arrives while the first one's dialog is already showing.
        Rooms.engine().startQuickRollCall(lisi.userID, 30);
        // Passing zero time runs whatever the second start posted before the clock moves.
        Rooms.pass(app, 0);
        Rooms.pass(app, 1000);
        // After one second the dialog shows 28. A single 30-second roll call shows the same figure
        // after one second in the next test, so the repeated start must not speed up the
        // countdown.
        assertTrue(Rooms.dialogText().contains(String.format(room.getString(R.string.sign_in), 28)));
        controller.pause().stop().destroy();
    }

    @Test
    public void rollCallIsAnsweredAndAnExpiredOneNotShown() throws Exception {
        ActivityController<MeetingActivity> controller = Rooms.enter(app, "3202");
        MeetingActivity room = controller.get();
        RoomUserInfo lisi = Rooms.engine().addRemoteUser("lisi");
        String guid = Rooms.engine().startQuickRollCall(lisi.userID, 30);
        app.idleUntil(() -> Rooms.dialog() != null);
        Rooms.pass(app, 1000);
        assertTrue(Rooms.dialogText().contains(String.format(room.getString(R.string.sign_in), 28)));
        // back does not close it
        Rooms.dialog().onBackPressed();
        // The roll-call dialog ignores back and stays open.
        assertNotNull(Rooms.dialog());
        Rooms.tap(app, Rooms.dialog().findViewById(R.id.roll_call_button));
        assertNull(Rooms.dialog());
        // Answering closes the dialog and records the answer under this call's guid for the local
        // user.
        assertTrue(Rooms.engine().hasAnsweredRollCall(guid, UserModel.getInstance().getLocalUser().getUserID()));

        // a roll call that comes and ends while the meeting is away is not shown on return
        controller.pause().stop();
        // A 2-second roll call starts while the activity is stopped.
        String missed = Rooms.engine().startQuickRollCall(lisi.userID, 2);
        // it brings the meeting back to the front, to be shown there
        app.idleUntil(() -> {
            // Drains every recorded start, so an earlier, unrelated intent cannot hide the
            // meeting's return; it stops at the first one that names MeetingActivity.
            for (Intent started; (started = shadowOf(room).getNextStartedActivity()) != null; ) {
                if (started.getComponent() != null
                        && MeetingActivity.class.getName().equals(started.getComponent().getClassName())) {
                    return true;
                }
            }
            return false;
        });
        // 4000 ms is past the call's 2 seconds, so the call has ended before the activity comes
        // back.
        Rooms.pass(app, 4000);
        controller.restart().resume();
        // A zero-time pass runs the work posted on resume before the test asserts that no dialog
        // is shown.
        Rooms.pass(app, 0);
        assertNull(Rooms.dialog());
        // The missed call must not have been answered by itself.
        assertFalse(Rooms.engine().hasAnsweredRollCall(missed, UserModel.getInstance().getLocalUser().getUserID()));
        controller.pause().stop().destroy();
    }

    @Test
    public void settingsAndTheSmartPen() throws Exception {
        ActivityController<MeetingActivity> controller = Rooms.enter(app, "3203");
        MeetingActivity room = controller.get();
        Rooms.tap(app, openMore(app, room).findViewById(R.id.layout_setting));
        Dialog settings = Rooms.dialog();
        // The settings dialog's decor view is kept so that its rows stay reachable while other
        // dialogs open over it.
        View page = settings.getWindow().getDecorView();

        // receiving no video at all
        Rooms.tap(app, page.findViewById(R.id.rl_receive_video));
        // The receive-video row opens a choice dialog; picking "none" updates both the row's text
        // and the receiving rule.
        Rooms.tap(app, Rooms.dialog().findViewById(R.id.rb_receive_video_no));
        assertTrue(AppServer.screen(page).contains(room.getString(R.string.receive_video_no)));
        assertFalse(ReceiveDataRules.isReceiveVideoEnable());

        // the pen needs Bluetooth: declined, the pen's page closes
        Rooms.tap(app, page.findViewById(R.id.rl_my_device));
        Dialog penPage = Rooms.dialog();
        // Tapping the device row opens the pen page and asks for Bluetooth through an intent that
        // Robolectric records.
        Intent askBluetooth = shadowOf(room).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, askBluetooth.getAction());
        // Cancelling the Bluetooth request closes only the pen page; the settings dialog stays
        // open.
        shadowOf(room).receiveResult(askBluetooth, Activity.RESULT_CANCELED, null);
        Rooms.pass(app, 0);
        assertFalse(penPage.isShowing());
        assertTrue(settings.isShowing());

        // allowed, the scan finds the pen, a tap connects it and a second shows it
        Rooms.tap(app, page.findViewById(R.id.rl_my_device));
        Dialog penList = Rooms.dialog();
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // The adapter is marked enabled before the OK result is delivered, so the page finds
        // Bluetooth on.
        shadowOf(bluetooth).setEnabled(true);
        shadowOf(room).receiveResult(shadowOf(room).getNextStartedActivity(), Activity.RESULT_OK, null);
        Rooms.pass(app, 0);
        BluetoothDevice pen = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(pen).setName("RobotPen T7");
        // The found device is handed to each registered LE scan callback, with a signal strength
        // of -40 and an empty scan record.
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(bluetooth).getLeScanCallbacks()) {
            callback.onLeScan(pen, -40, new byte[0]);
        }
        Rooms.pass(app, 0);
        ListView pens = penList.findViewById(R.id.dialog_pen_listview);
        // the list takes one tap a second
        Rooms.pass(app, 1000);
        Rooms.tapItem(app, pens, "RobotPen T7");
        // The first tap connects the pen, and the connected device is the one the scan reported.
        assertEquals("00:11:22:33:44:55", RobotPenModel.getInstance().getConnectedDevice().getAddress());
        // Another second must pass before the list accepts the second tap.
        Rooms.pass(app, 1000);
        Rooms.tapItem(app, pens, "RobotPen T7");
        // A tap on the already connected pen opens its device page, where the battery info is
        // shown.
        assertTrue(Rooms.dialogText().contains(room.getString(R.string.my_device)));
        assertTrue(Rooms.dialog().findViewById(R.id.info_robot_battery).isShown());

        // Bluetooth turned off: the pen goes and its page closes
        shadowOf(bluetooth).setEnabled(false);
        // Disabling the shadow adapter does not notify the app by itself; this state-change
        // broadcast does.
        room.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        Rooms.pass(app, 0);
        assertEquals(room.getString(R.string.bluetooth_disconnect), ShadowToast.getTextOfLatestToast());
        assertFalse(penList.isShowing());
        // The broadcast shows a toast, closes the pen list and clears the connected device.
        assertNull(RobotPenModel.getInstance().getConnectedDevice());
        controller.pause().stop().destroy();
    }

    @Test
    public void feedbackFromTheSettingsReachesItsServer() throws Exception {
        // The local FTP server takes the user and password that the app reads from its resources,
        // and it stores uploads in the temporary folder.
        FeedbackFtpServer ftp = FeedbackFtpServer.start("127.0.0.1", RuntimeEnvironment.getApplication().getString(R.string.feedback_ftp_user),
                RuntimeEnvironment.getApplication().getString(R.string.feedback_ftp_password), folder.newFolder());
        // the phone's storage, where the report is written, is there
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The finally block stops the server even when an assertion fails.
        try {
            // joined by number, on the default server, whose settings offer feedback
            JoinRoomActivity join = Robolectric.buildActivity(JoinRoomActivity.class).setup().get();
            Screens.type(join.getWindow().getDecorView(), R.id.edtTxt_room_id, "3204");
            Screens.type(join.getWindow().getDecorView(), R.id.nick_name_edittext, "zhangsan");
            Rooms.tap(app, join.findViewById(R.id.btn_join_meeting));
            // Rooms.open follows the join through to the meeting room for room 3204.
            MeetingActivity room = Rooms.open(app, join, "3204").get();
            Rooms.tap(app, openMore(app, room).findViewById(R.id.layout_setting));
            Rooms.tap(app, Rooms.dialog().findViewById(R.id.rl_feedback));
            View feedback = Rooms.dialog().getWindow().getDecorView();

            // nothing written, nothing sent
            Rooms.tap(app, feedback.findViewById(R.id.feedback_submit_button));
            // Submitting with empty fields shows only the empty-feedback toast.
            assertEquals(room.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
            Screens.type(feedback, R.id.feedback_content_edittext, "The video froze twice");
            Screens.type(feedback, R.id.feedback_phone_edittext, "13900001234");
            Rooms.tap(app, feedback.findViewById(R.id.feedback_submit_button));
            // The upload runs asynchronously, so its success is seen only through this toast.
            app.idleUntil(() -> room.getString(R.string.feedback_success).equals(ShadowToast.getTextOfLatestToast()));
            List<String> uploads = ftp.uploads();
            assertEquals(1, uploads.size());
            // Exactly one archive is expected: a zip under a folder named by three dash-separated
            // digit groups.
            assertTrue(uploads.get(0).matches("\\d{4}-\\d{2}-\\d{2}/.*\\.zip"));
        } finally {
            ftp.stop();
        }
    }
}
