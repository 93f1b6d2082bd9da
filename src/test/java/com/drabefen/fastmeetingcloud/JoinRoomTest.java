/*
 * Walks the join-by-number screen end to end. It checks the join button's enabling rule and
 * follows the hop through the loading screen into the meeting room. It then checks the nickname on
 * the local video and the values the join screen shows when opened again. Each next activity is
 * built by hand from the intent the previous one started, because Robolectric records started
 * activities instead of launching them.
 */
package com.drabefen.fastmeetingcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.activity.JoinRoomActivity;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.qualavia.healthcard.Accounts;
import com.qualavia.healthcard.AppServer;
import com.qualavia.healthcard.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Joining a meeting by its room number, under a nickname. */
@RunWith(RobolectricTestRunner.class)
public class JoinRoomTest {

    @Rule
    public final AppServer app = new AppServer();

    @Test
    public void joinByRoomNumberEntersTheRoomUnderTheNickname() throws Exception {
        JoinRoomActivity join = Robolectric.buildActivity(JoinRoomActivity.class).setup().get();
        // The decor view is the root that Screens.type searches for the field ids.
        View screen = join.getWindow().getDecorView();
        View joinButton = join.findViewById(R.id.btn_join_meeting);
        // a one-character room number keeps the button off
        Screens.type(screen, R.id.nick_name_edittext, "Dr Zhou");
        Screens.type(screen, R.id.edtTxt_room_id, "3");
        assertFalse(joinButton.isEnabled());
        // Four digits are enough to turn the button on.
        Screens.type(screen, R.id.edtTxt_room_id, "3088");
        assertTrue(joinButton.isEnabled());

        Accounts.tap(app, joinButton);
        // Screens.next builds the loading activity from the intent the join screen started.
        LoadingActivity loading = Screens.next(app, join, LoadingActivity.class);
        // The loading screen moves on asynchronously, so wait until it has started the next
        // activity.
        app.idleUntil(() -> shadowOf(loading).peekNextStartedActivity() != null);
        ActivityController<MeetingActivity> room = Robolectric.buildActivity(MeetingActivity.class,
                shadowOf(loading).getNextStartedActivity()).setup();
        // The title shows the room number followed by (1), with only the joining user present.
        Screens.awaitText(app, room.get(), "3088(1)");
        FrameLayout localVideo = room.get().findViewById(R.id.local_video_layout);
        assertEquals("Dr Zhou", ((TextView) localVideo.findViewById(R.id.video_user_name_textview)).getText().toString());
        room.pause().stop().destroy();
        // Destroying the meeting screen must leave the meeting, so that no meeting stays open
        // afterwards.
        assertFalse(GlobalData.isMeetingEnter());

        // the join screen offers the number and nickname again
        JoinRoomActivity again = Robolectric.buildActivity(JoinRoomActivity.class).setup().get();
        // A join screen built fresh after leaving is expected to refill both fields from the
        // previous join.
        assertEquals("3088", ((TextView) again.findViewById(R.id.edtTxt_room_id)).getText().toString());
        assertEquals("Dr Zhou", ((TextView) again.findViewById(R.id.nick_name_edittext)).getText().toString());
    }
}
