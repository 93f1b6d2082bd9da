/*
 * Full-screen dialog showing the meeting's name and id, the online user count and the local user's
 * role. Name, id and title are set once at construction. show refreshes the count and role, and
 * registers a listener with the UserModel singleton so the count updates live. dismiss unregisters
 * that listener, so each show must be paired with a dismiss to avoid repeated registrations. The
 * inner UserNumberListener simply writes each new count into the text view.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.util.ScreenUtils;

/**
 * 会议信息对话框
 */
public class MeetingInfoDialog extends FullScreenWithStatusBarDialog implements
		View.OnClickListener {

	private static final String TAG = "MeetingInfoDialog";

	@BindView(R.id.back_imageview)
	ImageView backImageView;

	@BindView(R.id.meeting_name_textview)
	TextView meetingNameTextView;

	@BindView(R.id.meeting_id_textview)
	TextView meetingIdTextView;

	@BindView(R.id.online_user_num_textview)
	TextView onlineUserNumTextView;

	@BindView(R.id.my_role_textview)
	TextView myRoleTextView;

	@BindView(R.id.title_textview)
	TextView titleTextView;

	@BindView(R.id.toolbar_meeting_info)
	Toolbar meetingInfoToolBar;

	private UserNumberListener listener;

	public MeetingInfoDialog(Context context, boolean hasMarginNavigationBar) {
		super(context, hasMarginNavigationBar);
		setContentView(R.layout.dialog_meeting_info);

		// Views must be bound before initViews, which writes into them.
		ButterKnife.bind(this);

		initViews();
		initValues();
		initListener();
	}

	@Override
	protected void initViews() {
		meetingNameTextView.setText(MeetingModel.getInstance().getMeetingName());
		meetingIdTextView.setText(String.valueOf(MeetingModel.getInstance().getMeetingId()));
		titleTextView.setText(R.string.meeting_info);
		setOnlineUserNumber(UserModel.getInstance().getOnlineUserNumber());
		initRoleTextView();
	}

	@Override
	protected void initValues() {
		// Created once and reused, so the same instance added in show is the one removed in
		// dismiss.
		listener = new UserNumberListener();
	}

	@Override
	protected void initListener() {
		backImageView.setOnClickListener(this);
	}

	/**
	 * Picks the toolbar height resource by current orientation, so callers should invoke it again
	 * after a rotation.
	 */
	public void setToolBarHeight() {
		if(ScreenUtils.isPortrait(getContext())) {
			ViewGroup.LayoutParams layoutParams = meetingInfoToolBar.getLayoutParams();
			layoutParams.height = (int) context.getResources().getDimension(R.dimen.toolbarHeight);
			meetingInfoToolBar.setLayoutParams(layoutParams);
		} else {
			ViewGroup.LayoutParams layoutParams = meetingInfoToolBar.getLayoutParams();
			layoutParams.height = (int) context.getResources().getDimension(R.dimen.toolbarHeightLand);
			meetingInfoToolBar.setLayoutParams(layoutParams);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back_imageview) {
			dismiss();
		}
	}

	@Override
	public void show() {
		// Count and role are read again on every show because they may have changed while the
		// dialog was hidden.
		setOnlineUserNumber(UserModel.getInstance().getOnlineUserNumber());
		initRoleTextView();
		UserModel.getInstance().addUserCountChangedListener(listener);
		super.show();
	}

	@Override
	public void dismiss() {
		Logger.info(TAG, "meeting info dialog dismiss");
		// Removing the listener stops the singleton from updating this dialog's views while it is
		// closed.
		UserModel.getInstance().removeUserCountChangedListener(listener);
		super.dismiss();
	}

	/**
	 * Checks run in order: a listener role wins over attender, and anything else gets the third
	 * string.
	 */
	private void initRoleTextView() {
		BaseUser localUser = UserModel.getInstance().getLocalUser();

		int roleIdInSting;
		if (localUser.isListener()) {
			roleIdInSting = R.string.metting_roletype1;
		} else if (localUser.isAttender()) {
			roleIdInSting = R.string.metting_roletype2;
		} else {
			roleIdInSting = R.string.metting_roletype3;
		}
		myRoleTextView.setText(getContext().getString(roleIdInSting));
	}

	private void setOnlineUserNumber(int onlineUserNumber) {
		onlineUserNumTextView.setText(String.valueOf(onlineUserNumber));
	}

	/**
	 * Forwards each count change straight to the online-count text view.
	 */
	class UserNumberListener implements UserHelper.UserCountChangedListener{

		private UserNumberListener() {
		}

		@Override
		public void onUserCountChanged(int count) {
			setOnlineUserNumber(count);
		}
	}
}
