/*
 * Inflates a form with a toolbar, a content field, a phone field and a submit button. Submit
 * checks for text, then builds a Feedback report, zips the logs and starts the upload. The upload
 * reports back through a main-thread Handler that shows a success or failure toast. The toolbar's
 * back tap goes to an optional FeedbackListener.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.Feedback;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.nativeapi.interfaces.UserManager;

/**
 * Sending feedback: the text and a phone number go into a report with the logs, which is
 * uploaded; the upload's end is told by a toast.
 */
public class FeedbackLayout extends LinearLayout {

    private final EditText contentEditText;
    private final EditText phoneEditText;
    private boolean isInMeeting;
    private FeedbackListener feedbackListener;

    /**
     * Bound to the main looper, so the toasts run on the UI thread wherever the upload posts from.
     * Message codes other than the three checked are ignored.
     */
    private final Handler uploadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == Feedback.HANLDER_MSG_COMPLETED) {
                ToastUtils.shortToast(R.string.feedback_success);
            } else if (msg.what == Feedback.HANLDER_MSG_FAIL || msg.what == Feedback.HANLDER_MSG_ABORTED) {
                ToastUtils.shortToast(R.string.feedback_fail);
            }
        }
    };

    public FeedbackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_feedback_layout, this, true);
        contentEditText = findViewById(R.id.feedback_content_edittext);
        phoneEditText = findViewById(R.id.feedback_phone_edittext);
        BackToolBar toolBar = findViewById(R.id.feedback_toolbar);
        toolBar.setTitleTextView(context.getString(R.string.meeting_feedback));
        // The back tap is forwarded only when a listener is set.
        toolBar.setBackListener(() -> {
            if (feedbackListener != null) {
                feedbackListener.onBack();
            }
        });
        findViewById(R.id.feedback_submit_button).setOnClickListener(v -> submit());
    }

    private void submit() {
        // The text is trimmed, so input of only spaces counts as empty and nothing is sent.
        String text = contentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.shortToast(R.string.feedback_empty);
            return;
        }
        Feedback feedback = new Feedback(getContext());
        feedback.createFeedbackXML(text, phoneEditText.getText().toString().trim(), "",
                isInMeeting ? UserManager.getInstance().getLocalUser() : null);
        // The steps run in order: write the report, zip the logs, then upload with the handler for
        // the result.
        feedback.zipLogFile();
        feedback.uploadFTP(uploadHandler);
        // The fields are cleared as soon as the upload starts, without waiting for its result.
        clearEditContent();
    }

    /**
     * False until set, so by default no user is attached to the report.
     */
    public void setIsInMeeting(boolean isInMeeting) {
        this.isInMeeting = isInMeeting;
    }

    public void setFeedbackListener(FeedbackListener feedbackListener) {
        this.feedbackListener = feedbackListener;
    }

    public void clearEditContent() {
        contentEditText.setText("");
        phoneEditText.setText("");
    }

    public interface FeedbackListener {
        void onBack();
    }
}
