/*
 * Stateless helpers for windows, views, dialogs and threads. Each method stands alone and mostly
 * wraps a null or state check around one platform call.
 */
package com.drabefen.manager.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * Small helpers for windows, views and dialogs.
 */
public class UiHelper {

    public static void setWindowFullScreen(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setWindowNormal(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void removeViewFromParent(View view) {
        // Does nothing for a null view or a detached view. It also does nothing when the parent is
        // not a ViewGroup.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Whether the activity can still show windows. */
    public static boolean isActivityActive(Activity activity) {
        // Activity.isDestroyed needs API 17, so this check assumes that minimum.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** The activity a (possibly wrapped) context belongs to, or null. */
    public static Activity scanForActivity(Context context) {
        // Walks down the chain of wrappers, such as a themed context around an activity. A plain
        // context or the application context ends the loop and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    /** The view's top-left corner on the screen, {x, y}. */
    public static int[] getViewPosOnScreen(View view) {
        int[] location = new int[2];
        // The array is filled in place as {x, y} in screen pixels. Before layout both values are
        // 0.
        view.getLocationOnScreen(location);
        return location;
    }

    public static boolean viewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static boolean isUiThread() {
        // True only on the main thread; a background thread without a looper has a null looper and
        // gets false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void setEditTextSelectionToEnd(EditText editText) {
        // Puts the cursor after the last character, for example at 5 for "hello", so typing
        // appends text.
        editText.setSelection(editText.getText().length());
    }
}
