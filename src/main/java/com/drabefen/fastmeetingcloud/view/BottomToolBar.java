package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.BottomToolModel;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

/**
 * Bottom toolbar of the meeting screen. Button taps go to the BottomToolModel, and the model calls
 * back here to set button states, toasts and dialogs.
 */
public class BottomToolBar extends InterruptibleLinearLayout implements View.OnClickListener {
    /**
     * Counts above this show the max_unread_chat_msg string instead of a number. For example, 100
     * unread shows that string, while 99 shows "99".
     */
    private static final int MAX_SHOW_UNREAD_MSG_COUNT = 99;

    private Context context;
    private BottomToolModel bottomToolModel;

    @BindView(R.id.meeting_speech_textview)
    TextView speechTextView;
    @BindView(R.id.meeting_video_textview)
    TextView videoTextView;
    @BindView(R.id.layout_video)
    RelativeLayout videoContainer;

    @BindView(R.id.meeting_share_textview)
    TextView shareTextView;
    @BindView(R.id.meeting_users_textview)
    TextView usersTextView;
    @BindView(R.id.meeting_chat_textview)
    TextView chatTextView;
    @BindView(R.id.meeting_more_textview)
    TextView moreTextView;

    private ViewState.ShareState shareState;
    private BadgeView unreadMsgTextView;

    private CamerasMenuDialog camerasMenuDialog;
    private ShareMenuDialog shareMenuDialog;
    private DialogStateListener dialogStateListener;

    /**
     * Time of the last main-speaker toast. Speech-state toasts within 500 ms after it are skipped.
     */
    private long mainSpeakerToastShowTime = 0L;

    public BottomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // With attachToRoot true, the layout's children become direct children of this toolbar.
        // The bound fields are only filled later, in onFinishInflate.
        LayoutInflater.from(context).inflate(R.layout.main_bottom_toolbar, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must run before initViews and initListeners, because both read the bound fields.
        ButterKnife.bind(this);
        initViews();
        initListeners();
    }

    private void initViews() {
        unreadMsgTextView = new BadgeView(getContext(), chatTextView);
        unreadMsgTextView.setBadgePosition(6);
        unreadMsgTextView.hide();
    }

    private void initListeners() {
        speechTextView.setOnClickListener(this);
        videoTextView.setOnClickListener(this);
        shareTextView.setOnClickListener(this);
        usersTextView.setOnClickListener(this);
        chatTextView.setOnClickListener(this);
        moreTextView.setOnClickListener(this);
    }

    public void setCameraLayoutVisible(int visibility) {
        videoContainer.setVisibility(visibility);
    }

    public void setDialogStateListener(DialogStateListener listener) {
        this.dialogStateListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Every branch dereferences bottomToolModel, so setBottomToolModel has to be called before
        // any button can be tapped.
        switch (v.getId()) {
            case  R.id.meeting_speech_textview:
                bottomToolModel.dealSpeech();
                break;
            case R.id.meeting_video_textview:
                bottomToolModel.dealVideo();
                break;
            case R.id.meeting_share_textview:
                bottomToolModel.dealShare();
                break;
            case R.id.meeting_users_textview:
                bottomToolModel.dealUser();
                break;
            case R.id.meeting_chat_textview:
                bottomToolModel.dealChat();
                break;
            case R.id.meeting_more_textview:
                bottomToolModel.dealMore();
                break;
            default:
                break;
        }
    }

    public void setBottomToolModel(BottomToolModel bottomToolModel) {
        this.bottomToolModel = bottomToolModel;
    }

    public void showNormalMainSpeakerDialog() {
        new ApplyMainDialog(context)
                .setMsgText(R.string.has_main_operate)
                .show();
    }

    public void showShareMainSpeakerDialog() {
        new ApplyMainDialog(context).show();
    }

    public void showSaveWbDialog() {
        final SaveWbDialog saveWbDialog = new SaveWbDialog(context);
        // Left button closes all whiteboards with false, right button with true. The dialog is
        // dismissed before the model is called in both cases.
        saveWbDialog.setButtonClickListener(new StandardDialog.IButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                saveWbDialog.dismiss();
                bottomToolModel.closeAllWB(false);
            }

            @Override
            public void onRightButtonClick(View view) {
                saveWbDialog.dismiss();
                bottomToolModel.closeAllWB(true);
            }
        });
        saveWbDialog.show();
    }

    public void showCameraMenu() {
        // Opening reports true to the listener. The matching false comes from the
        // DialogDismissListener attached when the dialog is created.
        getCamerasMenuDialog().show(ScreenUtils.isPortrait(context));
        notifyDialogState(true);
    }

    public void showShareMenu() {
        getShareMenuDialog().show(ScreenUtils.isPortrait(context));
        notifyDialogState(true);
    }

    public void showSpeechStateToast(ViewState.SpeechState state) {
        // A speech toast is dropped if a main-speaker toast was shown less than 500 ms ago, so the
        // two do not replace each other.
        if (System.currentTimeMillis() - mainSpeakerToastShowTime > 500L) {
            ToastUtils.shortToast(state.getToastStrResId());
        }
    }

    public void showListenerNoPermissionToast() {
        ToastUtils.shortToast(R.string.wb_wbnoapplicationforpermissiontoattendSpeaker);
    }

    public void showReceiveVideoDisableToast() {
        ToastUtils.shortToast(R.string.reveive_video_disable_toast);
    }

    public void showMainSpeakerToast(ViewState.MainSpeakerState state) {
        // Recorded before the toast so that showSpeechStateToast holds off for the next 500 ms.
        mainSpeakerToastShowTime = System.currentTimeMillis();
        ToastUtils.shortToast(state.getToastResId());
    }

    public void setSpeechButtonState(ViewState.SpeechState state) {
        setTextViewState(state, speechTextView);
    }

    public void setVideoButtonView(ViewState.VideoState state) {
        setTextViewState(state, videoTextView);
    }

    public void setShareButtonState(ViewState.ShareState shareState) {
        // Kept so isShareButtonSharingState can answer without reading the view.
        this.shareState = shareState;
        setTextViewState(shareState, shareTextView);
    }

    public boolean isShareButtonSharingState() {
        // Returns false until setShareButtonState has been called at least once.
        return null != shareState && shareState.isSharingState();
    }

    public void setUnreadMsgViewState(int unreadCount) {
        // The badge is shown for any count, including 0. Hiding it is left to hideUnreadMsgView.
        if (unreadCount > MAX_SHOW_UNREAD_MSG_COUNT) {
            unreadMsgTextView.setText(getResources().getString(R.string.max_unread_chat_msg));
        } else {
            unreadMsgTextView.setText(String.valueOf(unreadCount));
        }
        unreadMsgTextView.show();
    }

    public void hideUnreadMsgView(int unreadCount) {
        unreadMsgTextView.setText(String.valueOf(unreadCount));
        unreadMsgTextView.hide();
    }

    public void showGotoSettingDialog() {
        ReceiveDataRules.showGotoSettingDialog(context);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, including undefined, gets the landscape layout.
        // Only dialogs that are currently showing are relaid.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateCameraDialogIfShowing(true);
            updateShareDialogIfShowing(true);
        } else {
            updateCameraDialogIfShowing(false);
            updateShareDialogIfShowing(false);
        }
    }

    private void updateCameraDialogIfShowing(boolean isPortrait) {
        if (UiHelper.isShowing(camerasMenuDialog)) {
            camerasMenuDialog.updateLayoutByOrientation(isPortrait);
        }
    }

    private void updateShareDialogIfShowing(boolean isPortrait) {
        if (UiHelper.isShowing(shareMenuDialog)) {
            shareMenuDialog.updateLayoutByOrientation(isPortrait);
        }
    }

    private CamerasMenuDialog getCamerasMenuDialog() {
        // Created on first use and then reused. The dismiss listener is attached once here, so
        // every later dismissal reports false.
        if (null == camerasMenuDialog) {
            camerasMenuDialog = new CamerasMenuDialog(context);
            camerasMenuDialog.setOnDismissListener(new DialogDismissListener());
        }
        return camerasMenuDialog;
    }

    private ShareMenuDialog getShareMenuDialog() {
        if (null == shareMenuDialog) {
            shareMenuDialog = new ShareMenuDialog(context);
            shareMenuDialog.setOnDismissListener(new DialogDismissListener());
        }
        return shareMenuDialog;
    }

    private void notifyDialogState(boolean showDialog) {
        // The listener is optional. Without one, state changes are simply not reported.
        if (null != dialogStateListener) {
            dialogStateListener.onCameraOrShareDialogStateChanged(showDialog);
        }
    }

    private void setTextViewState(ViewState.BasicState state, TextView textView) {
        // Text colour and top icon both come from the state. Bounds are set explicitly because
        // setCompoundDrawables uses the drawable's bounds as they are.
        textView.setTextColor(context.getResources().getColor(state.getStateTextColorId()));
        Drawable drawable = context.getResources().getDrawable(state.getStateDrawableResId());
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Receives true when the camera or share menu opens, and false when either one is dismissed.
     */
    public interface DialogStateListener {
        void onCameraOrShareDialogStateChanged(boolean showDialog);
    }

    /**
     * One instance per menu, created together with that menu.
     */
    class DialogDismissListener implements DialogInterface.OnDismissListener {
        private DialogDismissListener() {}

        @Override
        public void onDismiss(DialogInterface dialog) {
            notifyDialogState(false);
        }
    }
}
