package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.qualavia.baselibrary.keyboard.PayPasswordView;

/**
 * 支付密码弹框: a bottom dialog holding a PayPasswordView with the secure keyboard open. The
 * listener gets the encrypted six-digit password and this dialog as the PayPassword to close.
 */
public class PayPasswordDialog extends Dialog implements PayPassword {

    private final PayPasswordView passwordView;

    public PayPasswordDialog(Context context, PayPasswordView.PasswordListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        passwordView = new PayPasswordView(context);
        passwordView.setCallbacks(this, listener);
        setContentView(passwordView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show() {
        super.show();
        passwordView.showKeyboard();
    }
}
