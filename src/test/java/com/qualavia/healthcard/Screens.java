package com.qualavia.healthcard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps the me-tab tests take through the real screens: next screen, rows, dialogs, toasts. */
public class Screens {

    /** The next screen the activity starts (waiting for it), of the expected class, set up. */
    public static <T extends Activity> T next(AppServer app, Activity from, Class<T> type) throws Exception {
        app.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        app.idleUntil(() -> true);
        return activity;
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Lays the list out, then taps the view with this id in the row at this position. */
    public static void tapRow(AppServer app, RecyclerView list, int position, int id) throws Exception {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        Accounts.tap(app, list.getChildAt(position).findViewById(id));
    }

    /** Taps the view with this id in the dialog shown last. */
    public static void tapDialog(AppServer app, int id) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Accounts.tap(app, dialog.findViewById(id));
    }

    /** Waits until the dialog shown last shows this text. */
    public static void awaitDialog(AppServer app, String text) throws Exception {
        app.idleUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && AppServer.screen(dialog.getWindow().getDecorView()).contains(text);
        });
    }

    /** Waits for a toast with this text. */
    public static void awaitToast(AppServer app, String text) throws Exception {
        app.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity's window shows this text. */
    public static void awaitText(AppServer app, Activity activity, String text) throws Exception {
        app.idleUntil(() -> AppServer.screen(activity).contains(text));
    }
}
