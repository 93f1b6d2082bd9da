package com.drabefen.fastmeetingcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.qualavia.healthcard.AppServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The meeting module's own start: an account enters a room and the meeting room shows it. */
@RunWith(RobolectricTestRunner.class)
public class EnterRoomTest {

    @Rule
    public final AppServer app = new AppServer();

    @Test
    public void enterRoomReachesTheMeetingRoom() throws Exception {
        // the caller is a screen of the app (the consultation calls from its own activity)
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        // a room number that is not a number is refused: nothing starts
        HstLoginManager.getInstance().enterRoom(context, "127.0.0.1", "1089", "zhangsan", "secret", "room 7");
        assertNull(shadowOf(context).getNextStartedActivity());

        HstLoginManager.getInstance().enterRoom(context, "127.0.0.1", "1089", "zhangsan", "secret", "2001");
        Intent loading = shadowOf(context).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        LoadingActivity loadingActivity = Robolectric.buildActivity(LoadingActivity.class, loading).setup().get();
        app.idleUntil(() -> shadowOf(loadingActivity).peekNextStartedActivity() != null);
        Intent meeting = shadowOf(loadingActivity).getNextStartedActivity();
        assertEquals(MeetingActivity.class.getName(), meeting.getComponent().getClassName());

        ActivityController<MeetingActivity> roomController = Robolectric.buildActivity(MeetingActivity.class, meeting).setup();
        MeetingActivity room = roomController.get();
        app.idleUntil(() -> AppServer.screen(room).contains("2001(1)"));
        FrameLayout localVideo = room.findViewById(R.id.local_video_layout);
        assertEquals("zhangsan", ((TextView) localVideo.findViewById(R.id.video_user_name_textview)).getText().toString());
        assertTrue(loadingActivity.isFinishing());

        // leaving the meeting room leaves the room: no meeting stays open for the next test
        roomController.pause().stop().destroy();
        assertFalse(GlobalData.isMeetingEnter());
    }
}
