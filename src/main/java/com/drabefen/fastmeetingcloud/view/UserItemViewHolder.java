/*
 * Builds and refreshes one row of a meeting attendee list: a name with a styled local-user tag, a
 * role icon, and tappable main-speaker, microphone and camera icons. The constructor inflates the
 * row, binds its views through ButterKnife, then calls setUserAndView. That method stores the user
 * and recomputes every icon from the user's flags plus shared UserModel, MeetingModel and
 * ReceiveDataRules state. Taps on the three action icons go through onClick to UserModel,
 * AudioModel, VideoModel or UserAction. Apart from the camera reset in the watch-only case, icons
 * change only when setUserAndView runs again.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.util.UserAction;
import com.drabefen.manager.model.AudioModel;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.util.DensityUtil;
import com.drabefen.manager.util.ResUtils;

import com.wbtech.ums.UmsAgent;

/**
 * User list item view.
 */
public class UserItemViewHolder implements View.OnClickListener {

    private static final String TAG = "UserItemViewHolder";
    /**
     * The user whose state every icon reflects; replaced on each setUserAndView call.
     */
    private BaseUser user;
    private Context context;

    /**
     * Row view inflated once in the constructor and handed out by getRootView for the caller to
     * attach.
     */
    private View rootView;

    @BindView(R.id.iv_role)
    ImageView roleImageView;
    @BindView(R.id.iv_video)
    ImageView videoImageView;
    @BindView(R.id.iv_audio)
    ImageView audioImageView;
    @BindView(R.id.iv_main)
    ImageView mainImageView;
    @BindView(R.id.tv_username)
    TextView userNameTextView;

    public UserItemViewHolder(Context context, BaseUser user, ViewGroup parent) {
        this.context = context;
        // attachToRoot is false, so parent only supplies layout params and the caller attaches the
        // row itself.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.item_user, parent, false);
        // Binding must come before setUserAndView, which writes to the bound views; without it
        // those fields are still null.
        ButterKnife.bind(this, rootView);
        setUserAndView(user);
        // Listeners are set once here, so setUserAndView can run again for another user without
        // registering them again.
        initListeners();
    }

    public View getRootView() {
        return rootView;
    }

    private void initListeners() {
        videoImageView.setOnClickListener(this);
        audioImageView.setOnClickListener(this);
        mainImageView.setOnClickListener(this);
    }

    /**
     * Refreshes every part of the row from the given user and can be called again on the same
     * holder to show another user or new state.
     */
    public void setUserAndView(BaseUser user) {
        this.user = user;
        setUserNameViewState();
        setRoleViewState();
        // Main speaker request icon
        setMainSpeakViewState();
        setAudioViewState();
        setVideoViewState();
    }

    private void setUserNameViewState() {
        String nickName = user.getNickName();
        // Length of the bare nickname, taken before the local-user mark is appended; it marks
        // where name styling ends and tag styling begins.
        int nickDataLen = nickName.length();
        if (user.isLocalUser()) {
            nickName += " " + context.getString(R.string.local_user_mark);
        }

        // E.g. nickname "Ann" for the local user gives nickDataLen 3 and textDataLen 4 plus the
        // mark's length; for a remote user both are 3, so the two tag spans cover an empty range.
        int textDataLen = nickName.length();

        SpannableString spannableString = new SpannableString(nickName);
        int textColor = getUserNameTextColor();
        int tipColor = ResUtils.getColor(R.color.textColorGray_8);
        // Tag size converted from 10sp to pixels through DensityUtil.
        int tipSize = DensityUtil.sp2pxOver(context, 10.0f);

        spannableString.setSpan(new ForegroundColorSpan(textColor), 0, nickDataLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(tipColor), nickDataLen, textDataLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(tipSize), nickDataLen, textDataLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        userNameTextView.setText(spannableString);
    }

    /**
     * Checked in priority order, so an active main speaker gets the speaker color even when also
     * chair.
     */
    private int getUserNameTextColor() {
        if (user.isMainSpeakerDone()) {
            return ResUtils.getColor(R.color.attend_speak_color);
        }

        if (user.isChair()) {
            return ResUtils.getColor(R.color.attend_chair_color);
        }

        return ResUtils.getColor(R.color.attend_noraml_color);
    }

    private void setRoleViewState() {
        int roleDraw = getRoleDrawableId();
        // A 0 from getRoleDrawableId means no role; INVISIBLE rather than GONE keeps the icon's
        // space in the row.
        if (roleDraw > 0) {
            roleImageView.setImageResource(roleDraw);
            roleImageView.setVisibility(View.VISIBLE);
        } else {
            roleImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only one role icon shows, picked in the order main speaker, telephone user, chair; e.g. a
     * chair who is main speaker shows the speaker icon.
     */
    private int getRoleDrawableId() {
        if (user.isMainSpeakerDone()) {
            return R.drawable.ul_role_speaker;
        }

        if (user.isTelephoneUser()) {
            return R.drawable.ul_role_telphone;
        }

        if (user.isChair()) {
            return R.drawable.ul_role_host;
        }

        return 0;
    }

    /**
     * Shows the main speaker icon while the user is waiting to become main speaker.
     */
    private void setMainSpeakViewState() {
        // GONE, unlike the other icons' INVISIBLE, drops this icon's space when hidden.
        int visibility = View.GONE;
        if (user.isMainSpeakerWait()) {
            visibility = View.VISIBLE;
        }
        mainImageView.setVisibility(visibility);
    }

    /**
     * Set the audio icon status
     */
    private void setAudioViewState() {
        // Shown only with audio permission and a connected device; otherwise hidden while keeping
        // its space.
        if (isAudioViewVisible()) {
            audioImageView.setVisibility(View.VISIBLE);
            setAudioViewResAndEnable(isAudioViewEnable());
        } else {
            audioImageView.setVisibility(View.INVISIBLE);
        }
    }

    private boolean isAudioViewVisible() {
        return user.checkAudioPermission() && user.isAudioDeviceConnected();
    }

    /**
     * Whether the audio icon can be clicked
     */
    private boolean isAudioViewEnable() {
        // Remote telephone users can't be controlled.
        boolean isLocalHost = UserModel.getInstance().getLocalUser().checkControlRemotePermission();
        // Reads as local || (!telephone && isLocalHost) since && binds tighter: the local user's
        // own icon is always enabled, while a remote user's is enabled only when the local user
        // may control others and the remote user is not on a telephone.
        return user.isLocalUser() || !user.isTelephoneUser() && isLocalHost;
    }

    private void setAudioViewResAndEnable(boolean isAudioViewEnable) {
        if (isAudioViewEnable) {
            setAudioViewEnableRes();
        } else {
            setAudioViewDisableRes();
        }
        // A disabled view gets no tap events, so onAudioClick only runs for enabled icons.
        audioImageView.setEnabled(isAudioViewEnable);
    }

    /**
     * Displays the available audio icons
     */
    private void setAudioViewEnableRes() {
        // Granted is checked before waiting, so a user with both flags shows the applied icon.
        if (user.isSpeechDone()) {
            audioImageView.setImageResource(R.drawable.ul_microphone_applied);
        } else if (user.isSpeechWait()) {
            audioImageView.setImageResource(R.drawable.ul_microphone_appling);
        } else {
            audioImageView.setImageResource(R.drawable.ul_microphone);
        }
    }

    /**
     * Displays the disabled audio icon
     */
    private void setAudioViewDisableRes() {
        // Only the granted state gets its own disabled icon; waiting and idle share one.
        if (user.isSpeechDone()) {
            audioImageView.setImageResource(R.drawable.ul_microphone_applied_disable);
        } else if (user.isSpeechWait()) {
            audioImageView.setImageResource(R.drawable.ul_microphone_disable);
        } else {
            audioImageView.setImageResource(R.drawable.ul_microphone_disable);
        }
    }

    /**
     * video iconStatus processing
     */
    private void setVideoViewState() {
        if (isVideoViewVisible()) {
            videoImageView.setVisibility(View.VISIBLE);
            setVideoViewResAndEnable(isVideoViewEnable());
        } else {
            videoImageView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Visible when the user has a connected camera and video permission, outside audio-only meetings.
     */
    private boolean isVideoViewVisible() {
        boolean isAudioMeeting = MeetingModel.getInstance().isAudioMeeting();
        // Hidden whenever the meeting is audio-only, whatever the user's camera state.
        return user.isVideoDeviceConnected() && user.checkVideoPermission() && !isAudioMeeting;
    }

    /**
     * The video switch control is turned on only for specified users
     */
    private boolean isVideoViewEnable() {
        // One of the following conditions can be met
        // The other party must be the local user or the local user must be the host.
        return user.isLocalUser() || UserModel.getInstance().getLocalUser().checkControlRemotePermission();
    }

    /**
     * Handles the display of video available or disabled and the display of different icons.
     */
    private void setVideoViewResAndEnable(boolean isVideoViewEnable) {
        int resId;
        if (isVideoViewEnable) {
            // Cases in order: local camera watched but not broadcast; camera not off and either
            // remote or local with receiving enabled; otherwise idle. E.g. a remote user with the
            // camera on shows ul_camera_applie.
            if (user.isLocalUser() && !user.isVideoDone() && user.hasWatchVideo()) {
                // Local camera is being watched but not broadcast.
                resId = R.drawable.toolbar_localcam_pressed;
            } else if (!user.isVideoNone() && (!user.isLocalUser() || ReceiveDataRules.isReceiveVideoEnable())) {
                // The camera is on, and it is a remote camera or receiving video is enabled.
                resId = R.drawable.ul_camera_applie;
            } else {
                resId = R.drawable.ul_camera;
            }
        } else {
            // The disabled branch has no watched-only case; it only tells an active camera from an
            // idle one, using the same test as above.
            if (!user.isVideoNone() && (!user.isLocalUser() || ReceiveDataRules.isReceiveVideoEnable())) {
                resId = R.drawable.ul_camera_applied_disable;
            } else {
                resId = R.drawable.ul_camera_disable;
            }
        }

        videoImageView.setImageResource(resId);
        // A disabled icon receives no taps, so onVideoClick only runs when isVideoViewEnable held.
        videoImageView.setEnabled(isVideoViewEnable);
    }

    @Override
    public void onClick(View v) {
        // Only the three action icons have this listener; the role icon and name never reach here.
        int id = v.getId();
        if (id == R.id.iv_main) {
            onMainClick();
        } else if (id == R.id.iv_video) {
            onVideoClick();
        } else if (id == R.id.iv_audio) {
            onAudioClick();
        }
    }

    private void onMainClick() {
        UserModel.getInstance().dealMainSpeaker(user);
    }

    private void onVideoClick() {
        // The tap is logged as an analytics event before any action.
        UmsAgent.onEvent(context, "attendees_list_cam");
        // Same test as the watched-only icon case; it is handled first and returns, so none of the
        // branches below run.
        if (user.isLocalUser() && !user.isVideoDone() && user.hasWatchVideo()) {
            // Local video is only being watched: stop it and reset the icon.
            VideoModel.getInstance().removeVideoById(user.getUserID(), (byte) 0);

            CameraDeviceController.getInstance().switchRearAndFrontCamera(true);
            // Sets the idle icon directly instead of recomputing the row.
            videoImageView.setImageResource(R.drawable.ul_camera);
            return;
        }

        // A local attendee who is not main speaker gets a notice dialog when the camera is off,
        // and nothing happens when it is on.
        if (isLocalAttenderAndRemoteMainSpeaker()) {
            if (user.isVideoNone()) {
                // Not on video
                ApplyMainDialog dialog = new ApplyMainDialog(context);
                dialog.setMsgText(R.string.has_main_operate).show();
            }
        } else if (!ReceiveDataRules.isReceiveVideoEnable() && user.isLocalUser()) {
            ReceiveDataRules.showGotoSettingDialog(context);
        } else {
            // All other cases, including every remote user, go to UserAction.onVideo.
            UserAction.onVideo(context, user);
        }
    }

    private void onAudioClick() {
        UmsAgent.onEvent(context, "attendees_list_mic");
        // Passes the user straight to AudioModel with no check here, since the icon is only
        // tappable when isAudioViewEnable held.
        AudioModel.getInstance().broadcastAudio(user);
    }

    private boolean isLocalAttenderAndRemoteMainSpeaker() {
        // True only for the local user acting as attendee who does not already hold the main
        // speaker role.
        return user.isLocalUser() && user.isAttender() && !user.isMainSpeakerDone();
    }

}
