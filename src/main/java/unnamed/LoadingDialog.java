/*
 * Shows any content view in a titleless dialog with a transparent window background, so only the
 * content's own drawing is visible. cancelable controls both the back key and outside touches.
 * alignBottom pins the window to the bottom at full width.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 显示自定义内容的对话框：cancelable 点外部或返回键可关闭；alignBottom 贴底部并占满宽度
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, View content, boolean cancelable, boolean alignBottom) {
        super(context);
        // The feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (alignBottom) {
            window.setGravity(Gravity.BOTTOM);
            // Full width, with height following the content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
