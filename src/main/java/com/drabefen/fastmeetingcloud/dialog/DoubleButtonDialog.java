/*
 * Shows a dialog with a title, a message and two buttons whose labels come from resources or from
 * text. Each button click passes the dialog itself to one listener, which has to dismiss it if
 * that is wanted.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.widget.Button;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;

/**
 * A titled message with a left and a right button; the listener decides what each does.
 */
public class DoubleButtonDialog extends AppCompatDialog {

    private IOnClickListener listener;

    /**
     * Resolves the four string resource ids through the context, then hands the texts to the other
     * constructor.
     */
    public DoubleButtonDialog(Context context, int title, int msg, int left, int right) {
        this(context, context.getString(title), context.getString(msg), context.getString(left),
                context.getString(right));
    }

    public DoubleButtonDialog(Context context, String title, String msg, String left, String right) {
        super(context, R.style.inputRoomPasswordDialog);
        // The layout has to be set before the findViewById calls below, or those lookups return
        // null.
        setContentView(R.layout.dialog_double_button);
        ((TextView) findViewById(R.id.title_textview)).setText(title);
        ((TextView) findViewById(R.id.msg_textview)).setText(msg);
        Button leftButton = findViewById(R.id.left_button);
        Button rightButton = findViewById(R.id.right_button);
        leftButton.setText(left);
        rightButton.setText(right);
        // The listener is read at click time, not here, so setOnClickListener may be called after
        // construction. With no listener, a click does nothing and the dialog stays open.
        leftButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.leftButtonClick(this);
            }
        });
        rightButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.rightButtonClick(this);
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns both buttons into no-ops.
     */
    public void setOnClickListener(IOnClickListener listener) {
        this.listener = listener;
    }

    public interface IOnClickListener {
        void leftButtonClick(Dialog dialog);

        void rightButtonClick(Dialog dialog);
    }
}
