/*
 * Detects the soft keyboard by checking the window's visible frame on each global layout of the
 * decor view, and calls the listener only when the shown or hidden state flips. register returns
 * the layout listener, and the caller must hand that same object to unregister. hideKeyboard works
 * on its own.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘：监听弹出/收起，收起键盘
 */
public class KeyboardHelper {

    /**
     * 监听页面可见区域的变化，返回的listener交给unregister
     */
    public static ViewTreeObserver.OnGlobalLayoutListener register(Activity activity, final OnKeyboardChangeListener listener) {
        final View root = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Each registration has its own state, starting false, so a first layout with the
            // keyboard hidden reports nothing.
            private boolean showing;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // Screen height hidden below the visible frame; for example, root 2000 and
                // visible.bottom 1200 give 800.
                int height = root.getRootView().getHeight() - visible.bottom;
                // more than a quarter of the screen hidden: the keyboard is up
                boolean show = height > root.getRootView().getHeight() / 4;
                // Only changes call back. In the example above, 800 > 2000 / 4 = 500, so show is
                // true and is reported once.
                if (show != showing) {
                    showing = show;
                    // A hidden keyboard always reports height 0.
                    listener.onKeyboardChanged(show ? height : 0, show);
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }

    public static void unregister(Activity activity, ViewTreeObserver.OnGlobalLayoutListener layoutListener) {
        // Removal works only with the object that register returned.
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A detached view has no window token, so nothing is hidden. Flag 0 asks for no special
        // hide condition.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public interface OnKeyboardChangeListener {
        void onKeyboardChanged(int keyboardHeight, boolean isShow);
    }
}
