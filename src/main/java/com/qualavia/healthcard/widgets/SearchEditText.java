/*
 * Turns the keyboard's search action, or a hardware Enter press, into a single callback; the view
 * registers itself as its own editor action listener.
 */
package com.qualavia.healthcard.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 搜索输入框：单行，键盘的回车键为“搜索”，按下时通知 OnSearchClickListener
 */
public class SearchEditText extends AppCompatEditText implements TextView.OnEditorActionListener {

    private OnSearchClickListener listener;

    public SearchEditText(Context context) {
        this(context, null);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Single line, so Enter triggers the editor action instead of inserting a new line.
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener(this);
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the key-down half of Enter counts, so one press does not call the listener twice;
        // an IME action can arrive with a null event, which this check allows for.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
            if (listener != null) {
                listener.onSearchClick(v);
            }
            // true consumes the action even when no listener is set; false lets other actions take
            // their default handling.
            return true;
        }
        return false;
    }

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }
}
