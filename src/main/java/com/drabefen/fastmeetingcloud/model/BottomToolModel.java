package com.drabefen.fastmeetingcloud.model;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.fragment.ChatFragment;
import com.drabefen.fastmeetingcloud.model.umsuser.UmsBaseUser;
import com.drabefen.fastmeetingcloud.util.MeetingUtils;
import com.drabefen.fastmeetingcloud.view.BottomToolBar;
import com.drabefen.fastmeetingcloud.view.ViewState;
import com.drabefen.manager.model.AudioModel;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.ChatModel;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.share.BaseShareBean;
import com.drabefen.manager.share.WhiteBoardManager;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.nativeapi.adaptor.ChatMsgInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.Observable;
import java.util.Observer;

/**
 * What the meeting room's bottom toolbar does: speaking, the camera, sharing, and opening the
 * attendees, the chat and "more"; its buttons follow the local user's states, and the chat button
 * counts the messages not read yet.
 */
public class BottomToolModel implements ChatModel.ChatMsgListener, Observer {

    private final BottomToolBar bottomToolBar;
    private int unreadMsgCount;

    private final UserHelper.UserStateUpdateListener localUserListener = new UserHelper.UserStateUpdateListener(
            UserHelper.STATE_SPEECH | UserHelper.STATE_VIDEO | UserHelper.STATE_MAIN_SPEAKER,
            UserHelper.UserStateUpdateListener.ThreadMode.MAIN) {
        @Override
        public void onUserStateUpdate(int kind, BaseUser src, BaseUser[] dstArray) {
            if (!src.isLocalUser()) {
                return;
            }
            if (kind == UserHelper.STATE_SPEECH) {
                ViewState.SpeechState state = ViewState.getLocalSpeechState(src);
                bottomToolBar.setSpeechButtonState(state);
                bottomToolBar.showSpeechStateToast(state);
            } else if (kind == UserHelper.STATE_MAIN_SPEAKER) {
                bottomToolBar.showMainSpeakerToast(ViewState.getLocalMainSpeakerState(src));
                bottomToolBar.setShareButtonState(ViewState.getLocalShareState(src));
            } else {
                bottomToolBar.setVideoButtonView(ViewState.getLocalVideoState(src));
            }
        }
    };

    public BottomToolModel(BottomToolBar bottomToolBar) {
        this.bottomToolBar = bottomToolBar;
        bottomToolBar.setBottomToolModel(this);
    }

    /** Shows the toolbar for the meeting just entered, and follows the local user from now on. */
    public void initBottomToolView() {
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        bottomToolBar.setSpeechButtonState(ViewState.getLocalSpeechState(localUser));
        bottomToolBar.setVideoButtonView(ViewState.getLocalVideoState(localUser));
        bottomToolBar.setShareButtonState(ViewState.getLocalShareState(localUser));
        bottomToolBar.setCameraLayoutVisible(MeetingUtils.isNeedOpenCamera() ? View.VISIBLE : View.GONE);
        UserModel.getInstance().addUserStateUpdateListener(localUserListener);
        ChatModel.getInstance().addChatMsgListener(this);
        WhiteBoardModel.getInstance().addObserver(this);
    }

    /** A white board opened or closed: the share button tells whether the local user shares. */
    @Override
    public void update(Observable observable, Object data) {
        bottomToolBar.setShareButtonState(ViewState.getLocalShareState(UserModel.getInstance().getLocalUser()));
    }

    private UmsBaseUser getUmsUser() {
        return UmsBaseUser.getUmsUser(bottomToolBar.getContext(), UserModel.getInstance().getLocalUser());
    }

    public void dealSpeech() {
        getUmsUser().bottomToolbarSpeechEvent();
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        if (!localUser.checkAudioPermission()) {
            bottomToolBar.showListenerNoPermissionToast();
            return;
        }
        AudioModel.getInstance().broadcastAudio(localUser);
    }

    public void dealVideo() {
        getUmsUser().bottomToolbarVideoEvent();
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        if (!ReceiveDataRules.isReceiveVideoEnable()) {
            bottomToolBar.showGotoSettingDialog();
        } else if (!localUser.checkVideoPermission()) {
            bottomToolBar.showListenerNoPermissionToast();
        } else {
            bottomToolBar.showCameraMenu();
        }
    }

    /** Sharing needs the main speaker's place; while sharing, the button stops it. */
    public void dealShare() {
        getUmsUser().bottomToolbarShareEvent();
        if (!UserModel.getInstance().getLocalUser().isMainSpeakerDone()) {
            bottomToolBar.showShareMainSpeakerDialog();
        } else if (bottomToolBar.isShareButtonSharingState()) {
            bottomToolBar.showSaveWbDialog();
        } else {
            bottomToolBar.showShareMenu();
        }
    }

    public void dealUser() {
        getUmsUser().bottomToolbarUsersEvent();
        EventBus.getDefault().post(new BaseDto(208));
    }

    public void dealChat() {
        getUmsUser().bottomToolbarChatEvent();
        unreadMsgCount = 0;
        bottomToolBar.hideUnreadMsgView(unreadMsgCount);
        EventBus.getDefault().post(new BaseDto(207));
    }

    public void dealMore() {
        getUmsUser().bottomToolbarMoreEvent();
        EventBus.getDefault().post(new BaseDto(206));
    }

    /** Closes every white board, saving each first when asked to. */
    public void closeAllWB(boolean save) {
        for (BaseShareBean board : WhiteBoardManager.getWhiteBoards()) {
            WhiteBoardModel.getInstance().setSaveWB(save);
            WhiteBoardModel.getInstance().closeWb(board.getId());
        }
    }

    @Override
    public void onChatMsg(ChatMsgInfo msg) {
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        if (localUser != null && msg.srcUserID != localUser.getUserID() && !isChatShowing()) {
            unreadMsgCount++;
            bottomToolBar.setUnreadMsgViewState(unreadMsgCount);
        }
    }

    /** Whether the chat panel shows, where a new message is read at once. */
    private boolean isChatShowing() {
        for (Fragment fragment : ((FragmentActivity) bottomToolBar.getContext()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatFragment && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }

    public void onDestroy() {
        UserModel.getInstance().removeUserStateUpdateListener(localUserListener);
        ChatModel.getInstance().removeChatMsgListener(this);
        WhiteBoardModel.getInstance().deleteObserver(this);
    }
}
