/*
 * Shows an AddressSelector as the content of a dialog in the translucent style, docked to the
 * bottom of the screen, full width and 400 dp tall. Its setters only forward to the selector, so
 * the caller handles the selection result and the cancel and OK clicks.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.qualavia.healthcard.R;

public class AddressDialog extends Dialog {
    private AddressSelector selector;

    public AddressDialog(Context context) {
        super(context, R.style.TranslucentDialog);

        setupWindow(context);
    }

    private void setupWindow(Context context) {
        selector = new AddressSelector(context);
        setContentView(selector.getRootView());

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // DensityUtil2 converts the 400 dp height to pixels; the width fills the parent.
        params.height = DensityUtil2.dp2px(400.0F);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }

    /**
     * 设置两个按钮的监听（取消、确认）
     */
    public void setButtonListeners(View.OnClickListener listener1, View.OnClickListener listener2) {
        // Nothing here dismisses the dialog, so the passed listeners must do it if that is wanted.
        selector.getCancelView().setOnClickListener(listener1);
        selector.getOkView().setOnClickListener(listener2);
    }
}
