/*
 * Full-screen popup that shows a guide over the window and closes on the first finished touch. The
 * constructor inflates the guide layout and binds its views, then runs the init steps in order.
 * initViews sizes the window and lifts the guide layout by a margin derived from screen width.
 * showAtViewCenter waits for the anchor's message queue before showing, and only shows while the
 * activity is still active.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BasePopWindow;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

/**
 * 引导popWindow
 */
public class MeetingGuidePopWindow extends BasePopWindow implements View.OnTouchListener {
	private View rootView;

	@BindView(R.id.guide_relative_layout)
	RelativeLayout guideRelativeLayout;

	private Context context;

	public MeetingGuidePopWindow(Context context) {
		this.context = context;
		rootView = LayoutInflater.from(context).inflate(R.layout.video_guide, null);
		setContentView(rootView);
		// Binding must come before initViews, because setGuideViewPosition reads
		// guideRelativeLayout.
		ButterKnife.bind(this, rootView);
		initViews();
		initValues();
		initListeners();
	}

	@Override
	protected void initViews(Object... params) {
		initWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
		setGuideViewPosition();
	}

	@Override
	protected void initValues(Object... params) {

	}

	@Override
	protected void initListeners(Object... params) {
		rootView.setOnTouchListener(this);
	}

	public void showAtViewCenter(View anchor) {
		// Posting defers the show until the anchor's queue runs it. The cast requires the
		// constructor's context to be an Activity.
		anchor.post(new Runnable() {
			@Override
			public void run() {
				if (UiHelper.isActivityActive((Activity) context)) {
					showAtLocation(anchor, Gravity.CENTER, 0, 0);
				}
			}
		});
	}

	/**
	 * The bottom margin is two thirds of a computed video height, which is a third of the screen
	 * width times 0.75 in portrait or 0.5625 in landscape. For example, a width of 1080 gives 1080
	 * / 3 * 0.75 = 270 and a margin of 180. A width of 1920 in landscape gives 360 and 240.
	 */
	private void setGuideViewPosition() {
		int videoH;
		if (ScreenUtils.isPortrait(context)) {
			videoH = (int) (ScreenUtils.getScreenWidthWithCheckOrientation(context) / 3 * 0.75);
		} else {
			videoH = (int) (ScreenUtils.getScreenWidthWithCheckOrientation(context) / 3 * 0.5625f);
		}
		int distance = (int) (videoH * 0.6666666666666666);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
				guideRelativeLayout.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, distance);
		guideRelativeLayout.setLayoutParams(layoutParams);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			dismiss();
		}
		// Returning true consumes every touch event, so nothing beneath the popup receives them;
		// only ACTION_UP closes it.
		return true;
	}
}
