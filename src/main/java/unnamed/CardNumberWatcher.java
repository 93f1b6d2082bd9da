/*
 * Reformats the field after each edit: it strips spaces, counts the non-space characters left of
 * the cursor, rebuilds the text with a space before every fourth character and puts the cursor
 * after the same count of characters. The formatting flag stops the replace call, which fires this
 * watcher again, from recursing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a bank card number in groups of four ("6228 4800 1234 5678") while it is typed; the
 * cursor stays behind the same digit.
 */
public class CardNumberWatcher implements TextWatcher {

    private final EditText editText;
    private boolean formatting;

    public CardNumberWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        int cursor = editText.getSelectionEnd();
        int digitsBeforeCursor = 0;
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != ' ') {
                digits.append(c);
                if (i < cursor) {
                    digitsBeforeCursor++;
                }
            }
        }
        StringBuilder grouped = new StringBuilder();
        int newCursor = 0;
        for (int i = 0; i < digits.length(); i++) {
            // Nine characters give groups of 4, 4 and 1, as "1234 5678 9".
            if (i > 0 && i % 4 == 0) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
            // With 5 characters before the cursor, newCursor ends right after the fifth, at 6 once
            // the inserted space is counted.
            if (i < digitsBeforeCursor) {
                newCursor = grouped.length();
            }
        }
        // Returning when nothing changed ends the second pass and leaves the cursor where the user
        // put it.
        if (grouped.toString().equals(text)) {
            return;
        }
        formatting = true;
        s.replace(0, s.length(), grouped);
        formatting = false;
        editText.setSelection(Math.min(newCursor, editText.getText().length()));
    }
}
