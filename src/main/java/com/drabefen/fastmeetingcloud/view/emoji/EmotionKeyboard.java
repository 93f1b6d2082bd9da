package com.drabefen.fastmeetingcloud.view.emoji;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import com.drabefen.manager.util.InputUtils;

/**
 * The emotion panel below the chat's input: its button opens it in place of the soft keyboard
 * and closes it again; an emotion tapped is typed as its code.
 */
public class EmotionKeyboard {

    private final Activity activity;
    private ViewGroup emotionView;
    private EditText editText;

    private EmotionKeyboard(Activity activity) {
        this.activity = activity;
    }

    public static EmotionKeyboard with(Activity activity) {
        return new EmotionKeyboard(activity);
    }

    public EmotionKeyboard setEmotionView(ViewGroup emotionView) {
        this.emotionView = emotionView;
        return this;
    }

    /** The content above the panel keeps its place: the panel takes the keyboard's. */
    public EmotionKeyboard bindToContent(View contentView) {
        return this;
    }

    public EmotionKeyboard bindToEditText(EditText editText) {
        this.editText = editText;
        editText.setOnClickListener(v -> interceptBackPress());
        return this;
    }

    public EmotionKeyboard bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(v -> {
            if (emotionView.getVisibility() == View.VISIBLE) {
                interceptBackPress();
                InputUtils.showSoftInput(activity, editText);
            } else {
                InputUtils.hideSoftInput(activity, editText);
                emotionView.setVisibility(View.VISIBLE);
            }
        });
        return this;
    }

    /** Fills the panel with the emotions. */
    public EmotionKeyboard build() {
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(4);
        for (final String code : SpanStringUtils.EMOTIONS.keySet()) {
            TextView emotion = new TextView(activity);
            emotion.setText(SpanStringUtils.EMOTIONS.get(code));
            emotion.setTextSize(28);
            emotion.setPadding(24, 12, 24, 12);
            emotion.setOnClickListener(v -> editText.getText().insert(editText.getSelectionStart(), code));
            grid.addView(emotion);
        }
        emotionView.removeAllViews();
        emotionView.addView(grid);
        emotionView.setVisibility(View.GONE);
        return this;
    }

    /** Closes the panel; true when it was open. */
    public boolean interceptBackPress() {
        if (emotionView.getVisibility() == View.VISIBLE) {
            emotionView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /** A turned screen closes the panel, to be opened again for the new size. */
    public void onConfigurationChanged(Configuration newConfig) {
        interceptBackPress();
    }
}
