package com.drabefen.fastmeetingcloud;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.drabefen.fastmeetingcloud.view.VideoScreenView;
import com.drabefen.nativeapi.interfaces.ConfLogin;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;
import com.qualavia.healthcard.Accounts;
import com.qualavia.healthcard.AppServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Steps the meeting-room tests take: entering a room as the consultation does, time, taps. */
public class Rooms {

    /**
     * Enters the room of this number as "zhangsan", the camera and microphone allowed, and waits
     * until the meeting room shows it.
     */
    public static ActivityController<MeetingActivity> enter(AppServer app, String number) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        HstLoginManager.getInstance().enterRoom(caller, "127.0.0.1", "1089", "zhangsan", "secret", number);
        return open(app, caller, number);
    }

    /** The loading screen that the caller started, then the meeting room it opens, showing the room. */
    public static ActivityController<MeetingActivity> open(AppServer app, Activity caller, String number) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        app.idleUntil(() -> shadowOf(loading).peekNextStartedActivity() != null);
        ActivityController<MeetingActivity> room = Robolectric.buildActivity(MeetingActivity.class,
                shadowOf(loading).getNextStartedActivity()).setup();
        app.idleUntil(() -> AppServer.screen(room.get()).contains(number + "("));
        entered = room;
        return room;
    }

    private static ActivityController<MeetingActivity> entered;

    /**
     * Leaves the room entered last if a test stopped before it did (a test's @After), so that the
     * next test's loading screen does not wait for a meeting still open.
     */
    public static void leave() {
        if (entered != null && !entered.get().isDestroyed()) {
            entered.pause().stop().destroy();
        }
        entered = null;
    }

    /** The room as the engine keeps it: a test adds remote users and their doings through it. */
    public static MeetingRoomConfState engine() {
        return ConfLogin.getInstance().getCurrentRoom();
    }

    /** Lets this much time pass on the main thread, then lets the engine's answers arrive. */
    public static void pass(AppServer app, long millis) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        app.idleUntil(() -> true);
        Thread.sleep(100);
        app.idleUntil(() -> true);
    }

    public static void tap(AppServer app, View view) throws Exception {
        Accounts.tap(app, view);
        pass(app, 0);
    }

    /** The fragment of this class that the meeting room shows now, or null when it is hidden. */
    public static <T extends Fragment> T shown(MeetingActivity room, Class<T> type) {
        T fragment = Accounts.fragment(room, type);
        return fragment != null && fragment.isVisible() ? fragment : null;
    }

    /** The dialog shown last, when it is still showing. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** What the dialog shown last shows, or "" when none is showing. */
    public static String dialogText() {
        Dialog dialog = dialog();
        return dialog == null ? "" : AppServer.screen(dialog.getWindow().getDecorView());
    }

    /** The video of the user of this name among the views in this one. */
    public static VideoScreenView video(View root, String name) {
        if (root instanceof VideoScreenView && AppServer.screen(root).contains(name)) {
            return (VideoScreenView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                VideoScreenView found = video(((ViewGroup) root).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** One tap on the view, taken as such once no second one follows. */
    public static void tapOnce(AppServer app, View view) throws Exception {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        pass(app, 500);
    }

    /** Two quick taps on the view. */
    public static void doubleTap(AppServer app, View view) throws Exception {
        long time = SystemClock.uptimeMillis();
        for (int tap = 0; tap < 2; tap++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 5, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5, 5, 0));
            time += 100;
        }
        pass(app, 0);
    }

    /** The first of the views with these ids in the root that is shown. */
    public static View visible(View root, int... ids) {
        for (int id : ids) {
            View view = root.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("none of the views is shown");
    }

    /** The row at this position of the list, laid out. */
    public static View row(ListView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Taps the row of the list that shows this text. */
    public static void tapItem(AppServer app, ListView list, String text) throws Exception {
        for (int i = 0; i < list.getCount(); i++) {
            if (AppServer.screen(row(list, i)).contains(text)) {
                list.performItemClick(row(list, i), i, list.getItemIdAtPosition(i));
                pass(app, 0);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The text of the view with this id in the dialog. */
    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The cell at this position of the grid, laid out. */
    public static View cell(GridView grid, int position) {
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 2000);
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }
}
