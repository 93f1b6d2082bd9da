/*
 * Hosts the feedback layout in a full-screen dialog and marks it as used inside a meeting. The
 * dialog closes when the layout reports back. Each show clears the typed text and logs a
 * "feedback_load" event through UmsAgent.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;

import com.drabefen.fastmeetingcloud.R;

import com.wbtech.ums.UmsAgent;

public class FeedbackDialog extends FullScreenWithStatusBarDialog implements FeedbackLayout.FeedbackListener {

	private FeedbackLayout feedbackLayout;

	public FeedbackDialog(Context context, boolean withStatusBar) {
		super(context, withStatusBar);

		setContentView(R.layout.activity_feedback);

		initViews();
		initValues();
		initListener();
	}

	@Override
	protected void initViews() {
		feedbackLayout = (FeedbackLayout) findViewById(R.id.feedback_content);
	}

	@Override
	protected void initValues() {
		feedbackLayout.setIsInMeeting(true);
	}

	@Override
	protected void initListener() {
		feedbackLayout.setFeedbackListener(this);
	}

	@Override
	public void onBack() {
		dismiss();
	}

	@Override
	public void show() {
		super.show();
		// Clearing after every show means a reused dialog instance always starts with an empty
		// form.
		feedbackLayout.clearEditContent();
		UmsAgent.onEvent(context, "feedback_load");
	}

}
