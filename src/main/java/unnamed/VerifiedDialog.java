/*
 * Shows a confirm dialog with an optional title, a message, a confirm button and an optional
 * cancel button. Each button runs its listener if one was set and then dismisses. Constructors
 * only store fields; buildContent reads them in onCreate. Cancel and its divider are hidden when
 * cancelText is empty. The cancel text turns blue only when a CancelListener exists and the text
 * is not 确定.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.qualavia.healthcard.R;

/**
 * 验证窗口
 */
public class VerifiedDialog extends Dialog {

    /**
     * Null in the title-only constructor and in the cancel-only one, where confirm just dismisses.
     */
    private ConfirmListener confirmListener;

    private final Context context;
    /**
     * Set only by the constructors that take a CancelListener; only then can the cancel text turn
     * blue.
     */
    private CancelListener cancelListener;
    private String message;
    /**
     * Left null by constructors without a title, which keeps the layout's own title text.
     */
    private String title;
    private String confirmText;
    /**
     * Null or empty hides the cancel button and the divider line.
     */
    private String cancelText;


    /**
     * No title and no cancel button; confirm runs confirmListener.
     */
    public VerifiedDialog(@NonNull Context context, String message, String confirmText, ConfirmListener confirmListener) {
        super(context, R.style.mydialog_style);
        this.context = context;
        this.confirmListener = confirmListener;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = null;
    }

    /**
     * Cancel is shown when cancelText is non-empty, but pressing it only dismisses.
     */
    public VerifiedDialog(@NonNull Context context, String message, String confirmText, String cancelText, ConfirmListener confirmListener) {
        super(context, R.style.mydialog_style);
        this.context = context;
        this.confirmListener = confirmListener;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;


    }


    /**
     * 添加标题
     */
    public VerifiedDialog(@NonNull Context context, String title, String message, String confirmText) {
        super(context, R.style.mydialog_style);
        this.context = context;
        // Three strings with no listener mean title, message and confirmText, unlike the listener
        // overloads where the first string is the message.
        this.confirmListener = null;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = null;

    }

    public VerifiedDialog(@NonNull Context context, String title, String message, String confirmText, String cancelText, ConfirmListener confirmListener) {
        super(context, R.style.mydialog_style);
        this.context = context;
        this.confirmListener = null;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        // confirmListener is set to null above and then to the argument, so the argument is what
        // remains.
        this.confirmListener = confirmListener;


    }


    /**
     * 重载，添加取消监听
     *
     * @param cancelListener
     */

    public VerifiedDialog(@NonNull Context context, String message, String confirmText, String cancelText, ConfirmListener confirmListener, CancelListener cancelListener) {
        super(context, R.style.mydialog_style);
        this.context = context;


        this.confirmListener = confirmListener;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.confirmListener = confirmListener;
        // This constructor and the seven-argument one are the only ones that set both listeners.
        this.cancelListener = cancelListener;


    }


    public VerifiedDialog(@NonNull Context context, String title, String message, String confirmText, String cancelText, ConfirmListener confirmListener, CancelListener cancelListener) {
        super(context, R.style.mydialog_style);
        this.context = context;
        this.confirmListener = null;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.confirmListener = confirmListener;
        // Full variant: title, both button texts and both listeners.
        this.cancelListener = cancelListener;


    }


    /**
     * 重载
     *
     * @param cancelListener
     */


    public VerifiedDialog(@NonNull Context context, String message, String confirmText, String cancelText, CancelListener cancelListener) {
        super(context, R.style.mydialog_style);
        this.context = context;
        // Cancel listener only; confirm just dismisses.
        this.cancelListener = cancelListener;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, so the view exists only after the dialog is first shown.
        buildContent();
    }

    @SuppressLint("ResourceAsColor")
    private void buildContent() {
        // 加载布局加载转化为view
        View verifiedDialog = LayoutInflater.from(context).inflate(R.layout.widget_verified_dialog, null);
        TextView titleView = (TextView) verifiedDialog.findViewById(R.id.tv_title);
        TextView tv_message = (TextView) verifiedDialog.findViewById(R.id.tv_message);
        TextView ok = (TextView) verifiedDialog.findViewById(R.id.btn_ok);

        TextView cancel = (TextView) verifiedDialog.findViewById(R.id.btn_cancel);


        View viewLine = (View) verifiedDialog.findViewById(R.id.view_line);

        // An empty title leaves the layout's default title text.
        if(!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }

        tv_message.setText(message);
        if (TextUtils.isEmpty(cancelText)) {
            cancel.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }

        ok.setText(confirmText);
        cancel.setText(cancelText);

        if (cancelListener != null) {
            // With a cancel listener, any text other than 确定 turns blue; otherwise the layout's
            // color stays.
            if (!("确定".equals(cancelText))) {//更改取消按钮的文字颜色
                cancel.setTextColor(context.getResources().getColor(com.luck.picture.lib.R.color.blue));
            }
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();

                }
                // Dismisses after the listener returns, whether or not a listener was set.
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {

                if (cancelListener != null) {
                    cancelListener.onCancel();

                }
                dismiss();
            }
        });
        setContentView(verifiedDialog);


    }

    /**
     * Runs before the dialog dismisses on confirm.
     */
    public interface ConfirmListener {
        void onConfirm();
    }

    public interface CancelListener {
        void onCancel();
    }
}
