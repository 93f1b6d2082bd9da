/*
 * Keeps the ordered list of video tiles for a meeting, one VideoInfo per user and media channel,
 * and reports each change to UI observers. Channel events (addVideoById, removeVideoById,
 * removeVideoByUser), layout updates from the server (updateVideoPosition) and speaker or
 * full-screen changes all edit videoInfos under the instance lock. Edits that change the list end
 * in notifyVideoMessage. It renumbers positions, copies the list and posts the copy to the main
 * looper, so observers only ever see snapshots, and only on the UI thread. After reorders and
 * removals, the current room window state is sent through meetingRoomConfState when the local
 * user's isMainSpeakerDone() holds, so that field must be set before those paths run.
 */
package com.drabefen.manager.model;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.drabefen.log.Logger;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.RecordVideoItemPos;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.VideoChannel;
import com.drabefen.nativeapi.adaptor.VideoChannelManager;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;

/**
 * Observers receive VideoObserverMessage objects as the notifyObservers argument.
 */
public class VideoModel extends Observable {
    private static final String TAG = "VideoModel";
    /**
     * Built on the first getInstance call and set back to null by releaseObj, so the next call
     * builds a fresh model.
     */
    private static VideoModel instance;
    private static boolean isFirstEnter = true;
    private MeetingModel meetingModel;
    private MeetingRoomConfState meetingRoomConfState;

    private UserModel userModel = UserModel.getInstance();
    /**
     * Last full-screen state written into the room window state; broadcastVideoFullScreen returns
     * early when asked for the same state again.
     */
    private volatile boolean preFullScreen = false;
    /**
     * Copied into every VideoInfo that createVideoInfo builds, so it decides the receive flag of
     * tiles added later.
     */
    private volatile boolean isReceiveVideo = true;

    /**
     * List index is the on-screen slot; verifyPosition writes each index into position before
     * every notification.
     */
    private List<VideoInfo> videoInfos = new ArrayList<VideoInfo>();

    // 界面类和Model之间的通信
    public static class VideoObserverMessage {
        /**
         * Shared counter for message ids. The field initializer reads it before the constructor
         * body increments it, so messages are numbered 0, 1, 2… in creation order.
         */
        private static int saveId;

        private VideoNotifyType messageType;
        private List<VideoInfo> message;
        private VideoInfo changedVideoInfo;
        private int messageId = saveId;
        public VideoObserverMessage() {
            saveId++;
        }

        void setChangedVideoInfo(VideoInfo changedVideoInfo) {
            this.changedVideoInfo = changedVideoInfo;
        }

        void setMessageType(VideoNotifyType messageType) {
            this.messageType = messageType;
        }

        void setMessage(List<VideoInfo> message) {
            this.message = message;
        }

        public VideoNotifyType getMessageType() {
            return messageType;
        }
        public List<VideoInfo> getMessage() {
            return message;
        }

        public VideoInfo getChangedVideoInfo() {
            return changedVideoInfo;
        }

        public int getMessageId() {
            return messageId;
        }

    }


    public enum VideoNotifyType {
        VIDEO_ADD,
        VIDEO_REMOVE,
        VIDEO_CHANGE_POS,
        VIDEO_FULL_SCREEN,
        VIDEO_UPDATE_RECEIVE_STATE,
        VIDEO_OPEN_RENDER
    }
    /**
     * Bound to the main looper, so posted notifications run on the UI thread; releaseObj removes
     * its pending posts.
     */
    private Handler uiHandler;

    private VideoModel() {
        uiHandler = new Handler(Looper.getMainLooper());
    }

    public static VideoModel getInstance() {
        if (instance == null) {
            instance = new VideoModel();
        }
        return instance;
    }

    /**
     * The flag is written into every tile first, so the list copied for observers already carries
     * it. The changed item is a new VideoInfo that carries only the flag and is not in the list,
     * so notifyVideoMessage copies it on its own.
     */
    public synchronized void broadcastVideoReceiveState(boolean isEnable) {
        //先更新所有视频状态，再广播所有改变
        isReceiveVideo = isEnable;
        for (VideoInfo info : videoInfos) {
            info.isReceiveVideo = isReceiveVideo;
        }
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.isReceiveVideo = isReceiveVideo;
        notifyVideoMessage(VideoNotifyType.VIDEO_UPDATE_RECEIVE_STATE, videoInfo, videoInfos);
    }
    /**
     * Looked up lazily on first use.
     */
    private MeetingModel getMeetingModel() {
        if (meetingModel == null) {
            meetingModel = MeetingModel.getInstance();
        }
        return meetingModel;
    }

    /**
     * Every wndState and userVideoState call goes through this reference.
     */
    void setMeetingRoomConfState(MeetingRoomConfState meetingRoomConfState) {
        this.meetingRoomConfState = meetingRoomConfState;
    }

    /**
     * Fills a VideoInfo supplied by the caller as the local tile: media 0 and position -1, since
     * it is not in the list. If there is no local user yet, the user fields stay unset.
     */
    public void createLocalVideoInfo(VideoInfo localVideoInfo) {
        localVideoInfo.isLocalUser = true;
        localVideoInfo.mediaId = 0;
        localVideoInfo.position = -1;
        if (userModel.getLocalUser() != null) {
            localVideoInfo.userId = userModel.getLocalUser().getUserID();
            localVideoInfo.setUser(userModel.getLocalUser());
        }
    }

    /**
     * A repeat of an existing user and media pair adds no tile. For the local user whose video is
     * done, it switches the camera instead; the result of isMainSpeakerDone is not used there.
     */
    public synchronized void addVideoById(long userId, byte mediaId) {
        for (int i = 0; i < videoInfos.size(); i++) {
            VideoInfo videoInfo = videoInfos.get(i);
            if (videoInfo.getUserId() == userId && videoInfo.getMediaId() == mediaId) {
                BaseUser videoUser = videoInfo.getVideoUser();
                if (videoUser != null && videoUser.isLocalUser() && videoUser.isVideoDone()) {
                    CameraDeviceController.getInstance().switchRearAndFrontCamera(true);
                    videoUser.isMainSpeakerDone();
                }
                return;
            }
        }
        // Users unknown to UserModel are ignored.
        BaseUser user = UserModel.getInstance().getUserById(userId);
        if (user == null) {
            return;
        }
        VideoInfo vInfo;
        if (user.isLocalUser()) {
            vInfo = createVideoInfo(user, mediaId, true);
        } else {
            vInfo = createVideoInfo(user, mediaId, false);
        }
        // At most three tiles are kept; a request beyond that is dropped with no notification and
        // no receive-state update.
        if (videoInfos.size() < 3) {
            //收到视频数据
            user.updateUserInfoRecvVideoState(vInfo.getMediaId(), (byte) 2);
            videoInfos.add(vInfo);
            notifyVideoMessage(VideoNotifyType.VIDEO_ADD, vInfo, videoInfos);
            // A new local tile is placed next to the main speaker's tile only while the local user
            // is neither video-done nor main-speaker-done.
            if (user.isLocalUser() && !user.isVideoDone() && !user.isMainSpeakerDone()) {
                moveLocalWatchVideo(vInfo);
            }

            broadcastVideoStatus();
            if(!user.isLocalUser()){
                Log.d(TAG, "broadcastVideoToFirst000,getPosition = " + vInfo.getPosition() + " isLocalUser= " + vInfo.isLocalUser);
                // In the video layout, a new remote tile that is not already first is swapped into
                // slot 0, unless receiving others' video is off. In that case the early return
                // only skips the trailing log line.
                if (vInfo != null && MeetingModel.getInstance().isInVideoLayout()) {
                    if(vInfo.getPosition() != 0){
                        if(!vInfo.isReceiveVideo() && !vInfo.isLocalUser()){
                            //本地观看模式或不接收他人视频时，不做排序动作
                            return;
                        }else {
                            VideoModel.getInstance().broadcastSwitchWithFirstVideo(vInfo);
                        }
                    }
                }

                Log.d(TAG, "broadcastVideoToFirst111,getPosition = " + vInfo.getPosition() + " isLocalUser= " + vInfo.isLocalUser);
            }
        }
    }

    /**
     * Puts the local tile at slot 0 when the first tile is not the main speaker, and otherwise at
     * slot 1, behind the speaker. Example: [A(main), B, L] becomes [A, L, B]; [B, C, L] with no
     * main speaker becomes [L, B, C].
     */
    private void moveLocalWatchVideo(VideoInfo info) {
        int index1 = 0;
        if (videoInfos.size() < 2 || !info.isLocalUser()) {
            return;
        }
        BaseUser user = userModel.getMainSpeakerUser();
        if (user == null || user.getUserID() != videoInfos.get(0).getUserId()) {
            index1 = 1;
        }

        // The local tile is already first and the first tile is not the main speaker, so nothing
        // moves.
        if (index1 != 0 && info.getUserId() == videoInfos.get(0).getUserId()) {
            return;
        }

        int index = videoInfos.indexOf(info);
        if (index == -1) {
            return;
        }
        VideoInfo showVideoInfo = videoInfos.remove(index);
        if (index1 != 0) {
            videoInfos.add(0, showVideoInfo);
        } else {
            videoInfos.add(1, showVideoInfo);
        }

        notifyVideoMessage(VideoNotifyType.VIDEO_CHANGE_POS, null, videoInfos);
    }

    /**
     * Walks the native channel list and adds a tile only for channels whose state is 2. The list
     * is raw, hence the cast.
     */
    void addVideoByUser(RoomUserInfo user) {

        VideoChannelManager vclmgr = user.vclmgr;
        long channelCount = vclmgr.getChannelCount();
        for (int i = 0; i < channelCount; i++) {
            VideoChannel vCh = (VideoChannel) vclmgr.getChannelList().get(i);
            if (vCh != null &&
                vclmgr.getChannelState(vCh.id) == 2) {
                addVideoById(user.userID, vCh.id);
            }
        }
    }

    void addVideoByUsers(RoomUserInfo userInfoArr[]) {
        for (RoomUserInfo user : userInfoArr) {
            addVideoByUser(user);
        }
    }

    /**
     * Reorders tiles to match the server's display blocks, which are sorted in place by their
     * natural ordering first. Tiles without a user, or whose channel is not done, are kept aside.
     * If several tiles qualify, only the last one found is kept in localVideoInfo.
     */
    synchronized void updateVideoPosition(RoomWndState.DataBlock[] displayDataBlocks) {
        if (displayDataBlocks == null) {
            return;
        }
        Arrays.sort(displayDataBlocks);
        boolean changeFlag = false;

        List<VideoInfo> newVideoInfos = new ArrayList<>();
        VideoInfo localVideoInfo = null;
        for(int i = 0; i< videoInfos.size(); i++ ){
             VideoInfo vInfo = videoInfos.get(i);
             if(vInfo.getVideoUser() == null || !vInfo.getVideoUser().isVideoChannelDone(vInfo.mediaId)) {
                   localVideoInfo = vInfo;
             }else{
                 newVideoInfos.add(vInfo);
             }
        }

        // Slot by slot, when tile i does not match block i (userId against dataID, mediaId against
        // userData), the matching tile is moved to i. Example: tiles [X, Y] with blocks [Y, X]
        // give Y found at j=1 and moved to 0, so the list becomes [X→Y, X] and changeFlag is set.
        for (int i = 0; i < newVideoInfos.size(); i++) {
            // With fewer blocks than tiles, the method returns and videoInfos is left untouched.
            if (displayDataBlocks.length < newVideoInfos.size()) {
                return;
            }
            RoomWndState.DataBlock displayDataBlock = displayDataBlocks[i];
            if (newVideoInfos.size() > 0
                    &&(newVideoInfos.get(i).userId != displayDataBlock.dataID
                    || newVideoInfos.get(i).mediaId != displayDataBlock.userData)) {
                for (int j = 0; j < newVideoInfos.size(); j++) {
                    VideoInfo info = newVideoInfos.get(j);
                    if (info.userId == displayDataBlock.dataID && info
                            .mediaId == displayDataBlock.userData) {
                        newVideoInfos.add(i, newVideoInfos.remove(j));
                        Logger.debug(TAG, j + "--------->" + i);

                        changeFlag = true;
                    }
                }
            }
        }

        // The set-aside tile goes back at slot 1 when the first tile is the main speaker, and at
        // slot 0 otherwise. index starts at 1, becomes 0 on a speaker match, and the flip turns 0
        // into 1 and 1 into 0.
        if (localVideoInfo != null) {
            int index = 1;

            BaseUser mainUser = userModel.getMainSpeakerUser();
            if (newVideoInfos.size() > 0) {
                VideoInfo info = newVideoInfos.get(0);
                if (mainUser != null && mainUser.getUserID() == info.getUserId()) {
                    index = 0;
                }
            }
            index = (index == 0 ? 1 : 0);

            // Compared against the old list, before the rebuild.
            if (videoInfos.indexOf(localVideoInfo) != index) {
                changeFlag = true;
            }
            videoInfos.clear();
            videoInfos.addAll(newVideoInfos);
            videoInfos.add(index, localVideoInfo);

        } else {
            videoInfos.clear();
            videoInfos.addAll(newVideoInfos);
        }

        // Observers hear nothing when the order did not change.
        if (changeFlag) {
            notifyVideoMessage(VideoNotifyType.VIDEO_CHANGE_POS, null, videoInfos);
        }
    }

    /**
     * A negative id means the current main speaker. The first channel index with state 2 is used
     * as the media id to find the tile, which is swapped to slot 0 on the UI thread, either
     * directly or by posting.
     */
    public void setAudioEnergy(long mainSpeakUserId) {
        BaseUser mainUser = null;
        if (mainSpeakUserId < 0) {
            mainUser = UserModel.getInstance().getMainSpeakerUser();
        } else {
            mainUser = UserModel.getInstance().getUserById(mainSpeakUserId);
        }

        if (mainUser == null) {
            return;
        }

        for (int i = 0; i < mainUser.getVideoManager().getChannelCount();
        i++) {
            if (mainUser.getVideoManager().getChannelState(i) != 2) {
                continue;
            } else {
                //视频发布中，与第一个视频交换

                final VideoInfo findVideoInfo = getSameIdVideoInfo(mainUser.getUserID(), i);
                if (UiHelper.isUiThread()) {
                    broadcastSwitchWithFirstVideo(findVideoInfo);
                } else {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            broadcastSwitchWithFirstVideo(findVideoInfo);
                        }
                    });
                }
                break;
            }
        }

    }

    private synchronized VideoInfo getSameIdVideoInfo(long userId, int mediaId) {
        for (VideoInfo info : videoInfos) {
            if (info.userId == userId && info
                    .mediaId == mediaId) {
                return info;
            }
        }
        return null;
    }


    /**
     * Sets the user's receive state for that media back to 0 before removing. The loop breaks
     * right after removal, because the for-each iterator would throw
     * ConcurrentModificationException on its next step.
     */
    public synchronized void removeVideoById(long userId, byte mediaId) {
        for (VideoInfo vInfo : videoInfos) {
            if (vInfo.userId == userId && vInfo.mediaId == mediaId) {
                vInfo.getVideoUser().updateUserInfoRecvVideoState(vInfo
                    .getMediaId(), (byte) 0);
                videoInfos.remove(vInfo);
                notifyVideoMessage(VideoNotifyType.VIDEO_REMOVE, vInfo, videoInfos);

                broadcastVideoStatus();
                break;
            }
        }
    }

    /**
     * Matches by equals and, like removeVideoById, breaks right after removing to avoid
     * ConcurrentModificationException.
     */
    private synchronized void removeVideoByVideoInfo(VideoInfo info) {
        for (VideoInfo tempInfo : videoInfos) {
            if (tempInfo.equals(info)) {
                videoInfos.remove(info);
                notifyVideoMessage(VideoNotifyType.VIDEO_REMOVE, tempInfo, videoInfos);

                broadcastVideoStatus();
                break;
            }
        }
    }

    /**
     * Matches are collected first because removing inside the loop over videoInfos would throw.
     * Each removal sends its own VIDEO_REMOVE and window state.
     */
    synchronized void removeVideoByUser(long userId) {
        ArrayList<VideoInfo> deleteVideoInfos = new ArrayList<VideoInfo>();
        for (VideoInfo info : videoInfos) {
            if (info.userId == userId) {
                deleteVideoInfos.add(info);
            }
        }
        for (VideoInfo info : deleteVideoInfos) {
            removeVideoByVideoInfo(info);
        }
    }

    /**
     * Returns false when that tile is already full screen; a userId of 0 skips that check.
     * Otherwise any current full screen is cleared, with its own notification. The call returns
     * true only if a matching tile is found, so false can still mean the old full screen was
     * cleared.
     */
    synchronized boolean setVideoInfoFullScreen(long userId, long mediaID) {
        VideoInfo fullScreenVInfo = getFullScreenVideoInfo();
        if (userId != 0 && fullScreenVInfo != null
            && userId == fullScreenVInfo.userId
                && fullScreenVInfo.mediaId == mediaID) {
            return false;
        }
        cancelFullScreen();
        for (VideoInfo info : videoInfos) {
            if (info.userId == userId && info.mediaId == mediaID) {
                info.isFullScreen = true;
                notifyVideoMessage(VideoNotifyType.VIDEO_FULL_SCREEN, info, videoInfos);
                preFullScreen = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Clears and reports only the first full-screen tile found.
     */
    synchronized void cancelFullScreen() {
        preFullScreen = false;
        for (VideoInfo info : videoInfos) {
            if (info.isFullScreen) {
                info.isFullScreen = false;
                notifyVideoMessage(VideoNotifyType.VIDEO_FULL_SCREEN, info, videoInfos);
                break;
            }
        }
    }

    public synchronized VideoInfo getFullScreenVideoInfo() {
        for (VideoInfo info : videoInfos) {
            if (info.isFullScreen) {
                return info;
            }
        }
        return null;
    }

    public synchronized boolean hasVideoFullScreen() {
        for (VideoInfo info : videoInfos) {
            if (info.isFullScreen) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the local tile itself when it is full screen, and null otherwise.
     */
    public VideoInfo isLocalVideoFullScreen() {
        VideoInfo localVideoInfo = getLocalVideoInfo();
        if (localVideoInfo != null && localVideoInfo.isFullScreen) {
            return localVideoInfo;
        }
        return null;
    }

    private synchronized VideoInfo getLocalVideoInfo() {
        for (VideoInfo tempInfo : videoInfos) {
            if (tempInfo.isLocalUser) {
                return tempInfo;
            }
        }
        return null;
    }


    /**
     * Acts only when the new speaker is the local user.
     */
    void onMainSpeakChange(BaseUser speaker) {
        if (speaker == null || !speaker.isLocalUser()) {
            return;
        }
        if (speaker.isMainSpeakerDone()) {
            getLocalVideoInfo();
        }
    }

    /**
     * Moves the tile to slot 0 and shifts the rest down: [A, B, C] with C becomes [C, A, B]. A
     * tile not in the list is ignored.
     */
    public synchronized void broadcastVideoToFirst(VideoInfo vInfo) {
        int index = videoInfos.indexOf(vInfo);
        Log.d(TAG, "broadcastVideoToFirst videoInfo = " +
                    vInfo.getPosition() + " = " + vInfo.isLocalUser + "index = " + index);
        if (index == -1) {
            return;
        }
        VideoInfo tempVideoInfo = videoInfos.remove(index);

        videoInfos.add(0, tempVideoInfo);

        RoomWndState state = getMeetingModel().getCurrentRoomWndState();
        notifyVideoMessage(VideoNotifyType.VIDEO_CHANGE_POS, null, videoInfos);
        // 主画面视频更改后, 给服务器发送主播信息
        if (UserModel.getInstance().getLocalUser().isMainSpeakerDone()) {
            meetingRoomConfState.wndState(state, true);
        }
    }
    /**
     * Swaps the tile with the first one. For [A, B, C] with C at index 2: C goes to the front,
     * giving [C, A, B]; then A is taken from slot 1 and put at index 2, giving [C, B, A]. An index
     * of 0 (already first) or -1 (absent) returns early.
     */
    public synchronized void broadcastSwitchWithFirstVideo(VideoInfo vInfo) {
        int index = videoInfos.indexOf(vInfo);
        Log.d(TAG, "broadcastSwitchWithFirstVideo,index = " + index);

        for(VideoInfo tempVideoInfo:videoInfos){
            Log.d(TAG, "broadcastSwitchWithFirstVideo,position = " +
                    tempVideoInfo.position + "isLocalUser = " + tempVideoInfo.isLocalUser);
        }
        if (index <= 0) {
            return;
        }

        videoInfos.add(0, videoInfos.remove(index));
        videoInfos.add(index, videoInfos.remove(1));

        RoomWndState state = getMeetingModel().getCurrentRoomWndState();
        notifyVideoMessage(VideoNotifyType.VIDEO_CHANGE_POS, null, videoInfos);
        // 主画面视频更改后, 给服务器发送主播信息
        if (UserModel.getInstance().getLocalUser().isMainSpeakerDone()) {
            meetingRoomConfState.wndState(state, true);
        }
    }
    private void broadcastVideoStatus(){
        RoomWndState state = getMeetingModel().getCurrentRoomWndState();
        // 视频更改后, 给服务器发送主播信息
        if (UserModel.getInstance().getLocalUser().isMainSpeakerDone()) {
            meetingRoomConfState.wndState(state, true);
        }
    }
    /**
     * Matches by equals rather than identity, since observers only hold copies made by copyTo.
     */
    private synchronized VideoInfo getEqualsVideoInfo(VideoInfo vInfo) {
        for (VideoInfo info : videoInfos) {
            if (vInfo.equals(info)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Writes the full-screen block of the room window state before looking up the tile. If no tile
     * matches, the window state stays updated, but no notification or wndState is sent.
     */
    public void broadcastVideoFullScreen(VideoInfo vInfo, boolean isFullScreen) {
        if (preFullScreen == isFullScreen || vInfo == null) {
            return;
        }
        preFullScreen = isFullScreen;
        RoomWndState state = getMeetingModel().getCurrentRoomWndState();
        if (isFullScreen) {
            state.fullDataBlock.dataType = RoomWndState.DataType.DATA_TYPE_VIDEO.ordinal();
            state.fullDataBlock.dataID = vInfo.userId;
            state.fullDataBlock.userData = vInfo.mediaId;
        } else {
            state.fullDataBlock.dataType = RoomWndState.DataType.DATA_TYPE_NONE.ordinal();
            state.fullDataBlock.dataID = 0;
            state.fullDataBlock.userData = 0;
        }
        getMeetingModel().updateRoomWndState(state);

        Logger.debug(TAG, vInfo.toString() + "  isFullScreen:   " + isFullScreen);
        //更新列表;
        VideoInfo equalsVideoInfo = getEqualsVideoInfo(vInfo);
        if (equalsVideoInfo == null) {
            Logger.error(TAG, "broadcastVideoFullScreen ERROR!!! ");
            return;
        }
        equalsVideoInfo.isFullScreen = isFullScreen;
        notifyVideoMessage(VideoNotifyType.VIDEO_FULL_SCREEN, equalsVideoInfo, videoInfos);

         // 视频更改后, 给服务器发送主播信息
        if (UserModel.getInstance().getLocalUser().isMainSpeakerDone()) {
            meetingRoomConfState.wndState(state, true);
        }
    }

    /**
     * Resets only the window state and the flag; tile flags and observers are left untouched.
     */
    public void clearVideoFullScreenMark() {
        preFullScreen = false;
        RoomWndState state = getMeetingModel().getCurrentRoomWndState();
        state.fullDataBlock.dataType = RoomWndState.DataType.DATA_TYPE_NONE.ordinal();
        state.fullDataBlock.dataID = 0;
        state.fullDataBlock.userData = 0;
        getMeetingModel().updateRoomWndState(state);
    }

    /**
     * Asks the conference to set this tile's channel to state 2; cancelBroadcastVideoByVideoInfo
     * sends 0.
     */
    public void broadcastVideoByVideoInfo(VideoInfo vInfo) {
        meetingRoomConfState.userVideoState(vInfo.userId, vInfo.mediaId, (byte) 2);
    }

    /**
     * Toggles only the user's first channel.
     */
    public void broadcastVideoByUser(BaseUser user) {
        if (user == null) {
            return;
        }
        VideoChannelManager vClManager = user.getVideoManager();
        if (vClManager == null) {
            return;
        }
        List channelList = vClManager.getChannelList();
        if (channelList.size() > 0) {
            VideoChannel vChannel = (VideoChannel) channelList.get(0);
            if (vChannel != null) {
                switchVideoState(user, vChannel.id);
            }
        }
    }

    /**
     * Requests state 2 when the channel is not done, and 0 when it is.
     */
    public void switchVideoState(BaseUser user, byte mediaId) {
        if (!user.isVideoChannelDone(mediaId)) {
            meetingRoomConfState.userVideoState(user.getUserID(), mediaId, (byte) 2);
        } else {
            meetingRoomConfState.userVideoState(user.getUserID(), mediaId, (byte) 0);
        }
    }


    public void cancelBroadcastVideoByVideoInfo(VideoInfo vInfo) {
        meetingRoomConfState.userVideoState(vInfo.userId, vInfo.mediaId, (byte) 0);
    }

    /**
     * Unlike broadcastVideoReceiveState, this leaves existing tiles unchanged and sends no
     * notification; only tiles created later pick it up.
     */
    public void setVideoEnable(boolean isEnable) {
        isReceiveVideo = isEnable;
    }

    public synchronized RecordVideoItemPos[] getVideoItemPos() {
        return castVideoInfosToRecord(videoInfos);
    }

    /**
     * Reads the size without taking the lock.
     */
    public int getVideoCount() {
        if (videoInfos == null) {
            return 0;
        } else {
            return videoInfos.size();
        }
    }

    public synchronized RoomWndState.DataBlock[] getVideosDataBlock() {
        return videoInfosCastIntoDataBlock(videoInfos);
    }

    /**
     * Only tiles with a user and a done channel are included, and pos is the index in that
     * filtered list. Example: [L(not done), A, B] gives A at pos 0 and B at pos 1.
     */
    private RoomWndState.DataBlock[] videoInfosCastIntoDataBlock(List<VideoInfo> vInfos) {
        List<VideoInfo> newVideoInfos = new ArrayList<>();
        for(int i = 0; i< vInfos.size(); i++ ){
            VideoInfo vInfo = vInfos.get(i);
            if(vInfo.getVideoUser() != null){
                if(vInfo.getVideoUser().isVideoChannelDone(vInfo.mediaId)){
                    newVideoInfos.add(vInfo);
                }
            }
        }

        RoomWndState.DataBlock[] dataBlocks = new RoomWndState.DataBlock[newVideoInfos.size()];
        if (newVideoInfos.size() > 0) {
            for (int i = 0; i < newVideoInfos.size(); i++) {
                VideoInfo info = newVideoInfos.get(i);
                if (info != null) {
                    dataBlocks[i] = new RoomWndState.DataBlock();
                    dataBlocks[i].userData = info.mediaId;
                    dataBlocks[i].dataID = info.userId;
                    dataBlocks[i].pos = (byte) i;
                    dataBlocks[i].dataType = 6;
                }
            }
        }
        return dataBlocks;
    }

    /**
     * Includes every tile, with pos equal to its list index.
     */
    private RecordVideoItemPos[] castVideoInfosToRecord(List<VideoInfo> videoInfos) {
        RecordVideoItemPos[] poses = new RecordVideoItemPos[videoInfos.size()];
        if (videoInfos.size() > 0) {
            for (int i = 0; i < videoInfos.size(); i++) {
                VideoInfo info = videoInfos.get(i);
                if (info != null) {
                    poses[i] = new RecordVideoItemPos();
                    poses[i].mediaID = info.mediaId;
                    poses[i].userID = info.userId;
                    poses[i].pos = (byte) i;
                }
            }
        }
        return poses;
    }

    /**
     * Position 0 is a placeholder; verifyPosition overwrites it at the next notification.
     */
    private VideoInfo createVideoInfo(BaseUser user, byte mediaId, boolean isLocalUser) {
        VideoInfo vInfo = new VideoInfo();
        vInfo.isLocalUser = isLocalUser;
        vInfo.setUser(user);
        vInfo.mediaId = mediaId;
        vInfo.position = 0;
        vInfo.userId = user.getUserID();
        vInfo.isFullScreen = false;
        vInfo.isReceiveVideo = isReceiveVideo;
        return vInfo;
    }


    /**
     * Clears tiles, observers and pending UI posts, then drops the singleton.
     */
    static void releaseObj() {
        if (instance != null) {
            isFirstEnter = true;
            instance.videoInfos.clear();
            instance.deleteObservers();
            instance.uiHandler.removeCallbacksAndMessages(null);
            instance = null;
        }
    }
    private void displayMediaInfo(List<VideoInfo> infos) {
        Logger.debug(TAG, "----------------------");
        for (VideoInfo info : infos) {
            Logger.debug(TAG, "size :" + infos.size() + " userid:" + info.userId + "  mediaid:" + info.mediaId);
        }
    }

    /**
     * Each tile is copied with copyTo so the UI reads a snapshot that later edits cannot change.
     * When the changed item is in the list, its single copy is used both as the list entry and as
     * the changed item. The post happens even on the UI thread, so delivery is always deferred.
     */
    private synchronized void notifyVideoMessage(final VideoNotifyType videoNotify,
                                                 VideoInfo changedVideoInfo,
                                                 List<VideoInfo> videoInfos){
        Logger.debug("VideoController", "notify from model :" + videoNotify);
        verifyPosition();
        final List<VideoInfo> showingInfo = new ArrayList<>();
        final VideoInfo finalChangedVideoInfo;
        VideoInfo newChangeVideo = null;

        if(changedVideoInfo != null){
            newChangeVideo = changedVideoInfo.copyTo();
        }

        for(VideoInfo info: videoInfos){
            if(info == changedVideoInfo){
                showingInfo.add(newChangeVideo);
            }else {
                showingInfo.add(info.copyTo());
            }
        }

        finalChangedVideoInfo = newChangeVideo;
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyVideoMessageInUiThread(videoNotify,finalChangedVideoInfo,showingInfo);
            }
        });
    }
    /**
     * In audio meetings observers are not notified. setChanged is required because
     * Observable.notifyObservers does nothing without it.
     */
    private void notifyVideoMessageInUiThread(VideoNotifyType videoNotify,  VideoInfo changedVideoInfo, List<VideoInfo> videoInfos) {
        Logger.debug("VideoController", "notify from model :" + videoNotify);

        VideoObserverMessage msg = new VideoObserverMessage();
        msg.setMessageType(videoNotify);
        msg.setMessage(videoInfos);
        msg.setChangedVideoInfo(changedVideoInfo);
        if (!getMeetingModel().isAudioMeeting()) {
            setChanged();
            notifyObservers(msg);
        }
        displayMediaInfo(videoInfos);
    }

    /**
     * Makes each tile's position equal to its current list index.
     */
    private void verifyPosition() {
        for (int i = 0; i < videoInfos.size(); i++) {
            videoInfos.get(i).position = i;
        }
    }

}
