/*
 * Shows two kinds of dialog. A single static loading spinner is opened by show and closed by
 * dismiss, and each show replaces any spinner already open. The prompt methods build a new
 * VerifiedDialog on each call, pass through the texts and listeners, and keep no reference to it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qualavia.healthcard.widgets.CircularRing;

/**
 * 对话框：加载中、提示、确认、选择。加载框全局只有一个，由dismiss()关闭；其余对话框点按钮后自行关闭
 */
public class LoadingDialog2 {

    /**
     * The only dialog kept. It holds its Context until dismiss clears it.
     */
    private static Dialog loadingDialog;

    /**
     * 加载中
     */
    public static void show(Context context) {
        // Closes the previous spinner first, so spinners never stack and an open one is never lost
        // from the field.
        dismiss();
        CircularRing ring = new CircularRing(context);
        // 48 dp in pixels, truncated; for example 96 at density 2.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        FrameLayout content = new FrameLayout(context);
        content.addView(ring, new FrameLayout.LayoutParams(size, size));
        Dialog loading = new Dialog(context);
        loading.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        // The content is given the same fixed size as the ring.
        loading.setContentView(content, new ViewGroup.LayoutParams(size, size));
        loading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches do not close the spinner, but the back key still can, because cancelable
        // keeps its default.
        loading.setCanceledOnTouchOutside(false);
        loadingDialog = loading;
        // The field is assigned before show so that dismiss can find this dialog.
        loadingDialog.show();
        ring.start();
    }

    /**
     * 只有确定按钮的提示
     */
    public static void showMessage(Context context, String message) {
        // The cast on null picks the ConfirmListener constructor; pressing confirm only closes the
        // dialog.
        new VerifiedDialog(context, message, "确定", (VerifiedDialog.ConfirmListener) null).show();
    }

    /**
     * 只有确定按钮的提示，确定后执行listener
     */
    public static void showConfirmMessage(Context context, String message, VerifiedDialog.ConfirmListener listener) {
        new VerifiedDialog(context, message, "确定", listener).show();
    }

    /**
     * 确定/取消
     */
    public static void showConfirmDialog(Context context, String message, String confirmText, String cancelText, VerifiedDialog.ConfirmListener listener) {
        // Two buttons, and only the confirm button runs an action.
        new VerifiedDialog(context, message, confirmText, cancelText, listener).show();
    }

    /**
     * 带标题的确定/取消
     */
    public static void showConfirmDialog(Context context, String title, String message, String confirmText, String cancelText, VerifiedDialog.ConfirmListener listener) {
        new VerifiedDialog(context, title, message, confirmText, cancelText, listener).show();
    }

    /**
     * 两个按钮各有动作
     */
    public static void showChoiceDialog(Context context, String message, String confirmText, String cancelText,
                                        VerifiedDialog.ConfirmListener confirmListener, VerifiedDialog.CancelListener cancelListener) {
        // Each button runs its own listener.
        new VerifiedDialog(context, message, confirmText, cancelText, confirmListener, cancelListener).show();
    }

    /**
     * 带标题，两个按钮各有动作
     */
    public static void showChoiceDialog(Context context, String title, String message, String confirmText, String cancelText,
                                        VerifiedDialog.ConfirmListener confirmListener, VerifiedDialog.CancelListener cancelListener) {
        new VerifiedDialog(context, title, message, confirmText, cancelText, confirmListener, cancelListener).show();
    }

    /**
     * 关闭加载框
     */
    public static void dismiss() {
        // With no spinner open, there is nothing to do.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                try {
                    // If the spinner's window has already gone, dismiss throws
                    // IllegalArgumentException, which is ignored here.
                    loadingDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // its activity's window is already gone
                }
            }
            // Cleared even when the spinner is no longer showing, so the stale dialog is released.
            loadingDialog = null;
        }
    }
}
