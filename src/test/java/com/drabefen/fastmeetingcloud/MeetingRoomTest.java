package com.drabefen.fastmeetingcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.fragment.VideoFullScreenFragment;
import com.drabefen.fastmeetingcloud.fragment.WhiteBoardFragment;
import com.drabefen.fastmeetingcloud.view.ScrollVideoLayout;
import com.drabefen.fastmeetingcloud.view.VideoScreenView;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.interfaces.CameraDevice;
import com.drabefen.nativeapi.interfaces.ConfLogin;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;
import com.qualavia.healthcard.AppServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The meeting room itself: its clock, camera, leaving, videos, layouts and connection. */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomTest {

    @Rule
    public final AppServer app = new AppServer();

    @After
    public void leave() {
        Rooms.leave();
    }

    @Test
    public void timerCameraAndLeaving() throws Exception {
        ActivityController<MeetingActivity> controller = Rooms.enter(app, "3001");
        MeetingActivity room = controller.get();
        Rooms.pass(app, 3000);
        assertEquals("00:00:03", ((TextView) room.findViewById(R.id.time_text_view)).getText().toString());

        // the camera switches to the back one and again to the front one
        Rooms.tap(app, room.findViewById(R.id.image_camera_reverse));
        assertEquals(CameraDevice.CAMERA_BACK, CameraDevice.getInstance().getOpenedCamera());
        Rooms.tap(app, room.findViewById(R.id.image_camera_reverse));
        assertEquals(CameraDevice.CAMERA_FRONT, CameraDevice.getInstance().getOpenedCamera());

        // hanging up asks first; cancel stays in the meeting
        Rooms.tap(app, room.findViewById(R.id.image_hang_up));
        assertTrue(Rooms.dialogText().contains(room.getString(R.string.is_hang_up_meeting)));
        Rooms.tap(app, Rooms.dialog().findViewById(R.id.left_button));
        assertNull(Rooms.dialog());
        assertFalse(room.isFinishing());

        // the top bar's exit asks the same, and exit leaves the room
        Rooms.tap(app, room.findViewById(R.id.meeting_exit_textview));
        Rooms.tap(app, Rooms.dialog().findViewById(R.id.right_button));
        assertTrue(room.isFinishing());
        assertNull(ConfLogin.getInstance().getCurrentRoom());
        controller.pause().stop().destroy();
        assertFalse(GlobalData.isMeetingEnter());
    }

    @Test
    public void videoPanelAndFullScreen() throws Exception {
        ActivityController<MeetingActivity> controller = Rooms.enter(app, "3002");
        MeetingActivity room = controller.get();
        RoomUserInfo lisi = Rooms.engine().addRemoteUser("lisi");
        Rooms.engine().userVideoState(lisi.userID, (byte) 0, (byte) 2);
        // the video layout shows lisi big, and the local camera (opened soon after entering) in the strip
        Rooms.pass(app, 500);
        View bigVideo = room.findViewById(R.id.big_video_layout);
        app.idleUntil(() -> AppServer.screen(bigVideo).contains("lisi"));
        assertTrue(AppServer.screen(room.findViewById(R.id.scroll_video_layout)).contains("zhangsan"));

        // a double tap shows lisi's video full screen; back leaves full screen, not the meeting
        Rooms.doubleTap(app, Rooms.video(bigVideo, "lisi"));
        app.idleUntil(() -> Rooms.shown(room, VideoFullScreenFragment.class) != null);
        assertTrue(AppServer.screen(Rooms.shown(room, VideoFullScreenFragment.class).getView()).contains("lisi"));
        room.onBackPressed();
        app.idleUntil(() -> Rooms.shown(room, VideoFullScreenFragment.class) == null);
        assertNull(Rooms.dialog());
        app.idleUntil(() -> AppServer.screen(bigVideo).contains("lisi"));

        // lisi closes the camera: the big video no longer shows it
        Rooms.engine().userVideoState(lisi.userID, (byte) 0, (byte) 0);
        app.idleUntil(() -> !AppServer.screen(bigVideo).contains("lisi"));
        controller.pause().stop().destroy();
    }

    @Test
    public void layoutMainSpeakerAndVideoStrip() throws Exception {
        ActivityController<MeetingActivity> controller = Rooms.enter(app, "3003");
        MeetingActivity room = controller.get();
        RoomUserInfo lisi = Rooms.engine().addRemoteUser("lisi");
        Rooms.engine().userVideoState(lisi.userID, (byte) 0, (byte) 2);
        Rooms.pass(app, 500);
        View bigVideo = room.findViewById(R.id.big_video_layout);
        app.idleUntil(() -> AppServer.screen(bigVideo).contains("lisi"));
        // the local preview takes no double tap
        Rooms.doubleTap(app, ((ViewGroup) room.findViewById(R.id.local_video_layout)).getChildAt(0));
        assertNull(Rooms.shown(room, VideoFullScreenFragment.class));
        Rooms.doubleTap(app, Rooms.video(bigVideo, "lisi"));
        app.idleUntil(() -> Rooms.shown(room, VideoFullScreenFragment.class) != null);

        // lisi becomes main speaker: the full-screen video ends
        Rooms.engine().userMainSpeakerState(lisi.userID, (byte) 1);
        app.idleUntil(() -> Rooms.shown(room, VideoFullScreenFragment.class) == null);

        // lisi opens a white board: the room turns to it, the videos go into the strip
        Rooms.engine().createWhiteBoard(null);
        app.idleUntil(() -> Rooms.shown(room, WhiteBoardFragment.class) != null);
        ScrollVideoLayout strip = room.findViewById(R.id.scroll_video_layout);
        app.idleUntil(() -> AppServer.screen(strip).contains("lisi"));
        assertTrue(AppServer.screen(Rooms.shown(room, WhiteBoardFragment.class).getView())
                .contains(room.getString(R.string.white_board) + " 1"));

        // the strip folds into its ball and the ball opens it again
        Rooms.tap(app, Rooms.visible(strip, R.id.iv_video_hide, R.id.vertical_video_hide));
        assertFalse(AppServer.screen(strip).contains("lisi"));
        // the ball stays where it is dragged to
        View ball = strip.findViewById(R.id.iv_video_ball);
        int left = ball.getLeft();
        int top = ball.getTop();
        long time = SystemClock.uptimeMillis();
        ball.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
        Rooms.pass(app, 300);
        ball.dispatchTouchEvent(MotionEvent.obtain(time, time + 300, MotionEvent.ACTION_MOVE, 60, 40, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(time, time + 300, MotionEvent.ACTION_UP, 60, 40, 0));
        Rooms.pass(app, 500);
        assertEquals(left - 40, ball.getLeft());
        assertEquals(top - 60, ball.getTop());
        Rooms.tap(app, ball);
        assertTrue(AppServer.screen(strip).contains("lisi"));
        controller.pause().stop().destroy();
    }

    @Test
    public void toolbarsAndConnectionStates() throws Exception {
        ActivityController<MeetingActivity> controller = Rooms.enter(app, "3004");
        MeetingActivity room = controller.get();
        // the toolbars go after five seconds; a tap on a video brings them back
        View toolbars = room.findViewById(R.id.layout_meeting_center);
        Rooms.pass(app, 5000);
        assertFalse(toolbars.isShown());
        Rooms.tapOnce(app, Rooms.video(room.findViewById(R.id.big_video_layout), "zhangsan"));
        assertTrue(toolbars.isShown());
        assertTrue(room.findViewById(R.id.bottom_toolbar).isShown());

        // the engine loses the room and connects again
        Rooms.engine().connectState(MeetingRoomConfState.CONNECT_RECONNECTING);
        app.idleUntil(() -> Rooms.dialogText().contains(room.getString(R.string.sessionReconnecting)));
        Rooms.engine().connectState(MeetingRoomConfState.CONNECT_RECONNECTED);
        app.idleUntil(() -> Rooms.dialog() == null);
        assertEquals(room.getString(R.string.sessionReconnected), ShadowToast.getTextOfLatestToast());

        // a second loss: "sure" only closes the message, the meeting goes on
        Rooms.engine().connectState(MeetingRoomConfState.CONNECT_RECONNECTING);
        app.idleUntil(() -> Rooms.dialog() != null);
        Rooms.tap(app, Rooms.dialog().findViewById(R.id.right_button));
        assertNull(Rooms.dialog());
        assertFalse(room.isFinishing());

        // the chair closes the room: its message leaves the meeting
        Rooms.engine().connectState(MeetingRoomConfState.CONNECT_ROOM_CLOSED);
        app.idleUntil(() -> Rooms.dialogText().contains(room.getString(R.string.closeRoom)));
        Rooms.tap(app, Rooms.dialog().findViewById(R.id.right_button));
        assertTrue(room.isFinishing());
        controller.pause().stop().destroy();
    }
}
