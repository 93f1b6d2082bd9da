/*
 * Shows the given message as a short toast on the given context.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtils2 {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
