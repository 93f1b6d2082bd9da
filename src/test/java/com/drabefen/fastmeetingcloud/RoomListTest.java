package com.drabefen.fastmeetingcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;

import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.HttpLoginInfo;
import com.drabefen.manager.model.UserModel;
import com.google.gson.Gson;
import com.qualavia.healthcard.Accounts;
import com.qualavia.healthcard.AppServer;
import com.qualavia.healthcard.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The rooms of an account, here one that a WeChat login is bound to. */
@RunWith(RobolectricTestRunner.class)
public class RoomListTest {

    @Rule
    public final AppServer app = new AppServer();

    @Test
    public void roomListShowsTheRoomsRefreshesAndEntersOne() throws Exception {
        ActivityController<RoomListActivity> list = openRoomList("wx-code-4");
        RoomListActivity screen = list.get();
        // every room of the account (the first page holds them all), those online first, then by name
        Screens.awaitText(app, screen, "Clinic A\n0\n/\n50\nWard B");
        // a room made meanwhile shows after a pull on the list
        app.meetingServer.addRoom("wangwu", "Hall C");
        pull(screen.findViewById(R.id.srl_room_list));
        Screens.awaitText(app, screen, "Clinic A\n0\n/\n50\nHall C\n0\n/\n50\nWard B");

        // offline, a tapped room is not entered
        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        tapRoom(screen, 1);
        Screens.awaitToast(app, "网络异常，请检查网络连接");
        assertNull(shadowOf(screen).getNextStartedActivity());

        shadowOf(network).setActiveNetworkInfo(online);
        tapRoom(screen, 1);
        hangUp(enter(screen, "1002(1)"));
        // back leaves the list, logged out
        screen.onBackPressed();
        app.idleUntil(screen::isFinishing);
        assertFalse(GlobalData.isPrivateAccountLogin());
        list.pause().stop().destroy();
    }

    @Test
    public void aMeetingLeftAbnormallyIsEnteredAgainFromTheRoomList() throws Exception {
        // a room joined by its number before, as another user
        hangUp(Rooms.enter(app, "3001"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ActivityController<RoomListActivity> list = openRoomList("wx-code-5");
        Screens.awaitText(app, list.get(), "Ward B");
        tapRoom(list.get(), 0);
        ActivityController<MeetingActivity> room = enter(list.get(), "1001(1)");
        // entered as the account of the list
        assertEquals("wangwu", UserModel.getInstance().getLocalUser().getNickName());
        // the meeting room goes without leaving the room (the app killed in the meeting)
        list.pause().stop();
        room.pause().stop().destroy();
        list.restart().resume();
        hangUp(enter(list.get(), "1001(1)"));

        // a meeting left normally is not entered again
        list.pause().stop().restart().resume();
        app.settle();
        for (Intent started; (started = shadowOf(list.get()).getNextStartedActivity()) != null; ) {
            assertNotEquals(LoadingActivity.class.getName(), started.getComponent() == null ? null : started.getComponent().getClassName());
        }
        list.pause().stop().destroy();
    }

    @Test
    public void anExpiredAccessTokenIsRenewedAndTheListShown() throws Exception {
        app.meetingServer.addUser("wangwu", "pw-wangwu");
        app.meetingServer.addRoom("wangwu", "Ward B");
        app.meetingServer.bindWeChat("wx-code-9", "wangwu");
        LoadingActivity loading = WeChat.login(app, "wx-code-9");
        app.idleUntil(() -> shadowOf(loading).peekNextStartedActivity() != null);
        Intent intent = shadowOf(loading).getNextStartedActivity();
        // the access token has expired; its refresh token still holds
        GlobalData.setHttpLoginInfo(new Gson().fromJson("{\"access_token\":\"expired\",\"refresh_token\":\""
                + GlobalData.getHttpLoginInfo().getRefreshToken() + "\"}", HttpLoginInfo.class));
        ActivityController<RoomListActivity> list = Robolectric.buildActivity(RoomListActivity.class, intent).setup();
        Screens.awaitText(app, list.get(), "Ward B");
        assertNotEquals("expired", GlobalData.getHttpLoginInfo().getAccessToken());
        list.pause().stop().destroy();
    }

    /** An account with two rooms, its WeChat login bound to it, logged in through WeChat. */
    private ActivityController<RoomListActivity> openRoomList(String code) throws Exception {
        app.meetingServer.addUser("wangwu", "pw-wangwu");
        app.meetingServer.addRoom("wangwu", "Ward B");
        app.meetingServer.addRoom("wangwu", "Clinic A");
        app.meetingServer.bindWeChat(code, "wangwu");
        LoadingActivity loading = WeChat.login(app, code);
        app.idleUntil(() -> shadowOf(loading).peekNextStartedActivity() != null);
        Intent intent = shadowOf(loading).getNextStartedActivity();
        assertEquals(RoomListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(RoomListActivity.class, intent).setup();
    }

    /** A second on the list, then a tap on the room at this index (below the list's header row). */
    private void tapRoom(Activity screen, int index) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView rooms = screen.findViewById(R.id.lv_room_list);
        rooms.performItemClick(null, index + 1, index + 1);
        app.idleUntil(() -> true);
    }

    /** A pull on the list, which ends in its refresh listener once the spinner's animation (not run here) ends. */
    private static void pull(SwipeRefreshLayout layout) {
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(layout, "mListener").onRefresh();
    }

    /** The loading screen that the room list started, then the meeting room it opens, showing its title. */
    private ActivityController<MeetingActivity> enter(Activity from, String title) throws Exception {
        LoadingActivity loading = Screens.next(app, from, LoadingActivity.class);
        app.idleUntil(() -> shadowOf(loading).peekNextStartedActivity() != null);
        ActivityController<MeetingActivity> room = Robolectric.buildActivity(MeetingActivity.class,
                shadowOf(loading).getNextStartedActivity()).setup();
        Screens.awaitText(app, room.get(), title);
        return room;
    }

    /** Leaves the meeting through its hang-up button and exit dialog. */
    private void hangUp(ActivityController<MeetingActivity> room) throws Exception {
        Accounts.tap(app, room.get().findViewById(R.id.image_hang_up));
        Screens.tapDialog(app, R.id.right_button);
        app.idleUntil(() -> room.get().isFinishing());
        room.pause().stop().destroy();
    }
}
