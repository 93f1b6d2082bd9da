/*
 * Keeps an ordered list of on-screen video slots in step with the video list that VideoModel
 * publishes, plus a separate view that previews the local camera. The constructor registers this
 * object as a VideoModel observer and as a nickname listener, opens the camera when the meeting
 * needs it, creates two empty slots and opens the local preview. Each model message goes through
 * update(), which merges the new list into videoInfos and then passes it to one handler per
 * message type. Those handlers change videoScreenViews and report back through
 * VideoScreenChangeListener, and the layout methods add or drop empty slots to match the chosen
 * layout. releaseObj() must be called to undo the registrations and the camera setup.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.drabefen.fastmeetingcloud.util.MeetingUtils;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.view.VideoScreenView;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.VideoInfo;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.util.PermissionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class VideoController implements CameraDeviceController.PreviewSizeListener, Observer {


    private static final String TAG = "VideoController";

    /**
     * Ordered slots, some of which may be empty (no VideoInfo attached). Index matters:
     * getBigVideoScreenView picks index 0 or 1, and getScrollVideoScreenViews drops index 0.
     */
    private ArrayList<VideoScreenView> videoScreenViews = new ArrayList<>();

    /**
     * Scratch list for removeEmptyVideoScreenView, which clears it on every call. Empty slots are
     * gathered here first so that nothing is removed from videoScreenViews while that list is
     * being walked.
     */
    private ArrayList<VideoScreenView> emptyScreenViews = new ArrayList<>();

    private VideoModel videoModel;
    private UserModel userModel;

    private Context context;

    /**
     * Starts as the VideoInfo that createLocalVideoInfo fills for the preview. onVideoAdd replaces
     * it with the grid entry once the local video joins the grid, so onPreviewSizeChanged can find
     * that slot.
     */
    private VideoInfo localVideoInfo;

    /**
     * Lives outside videoScreenViews. It shows the local camera while the local user's video is
     * not in the grid, and onVideoAdd and onVideoRemove hand the video back and forth between it
     * and the grid.
     */
    private VideoScreenView localVideoScreenView;

    private boolean isFirstEnter = true;

    /**
     * Its value is the minimum slot count that onVideoRemove restores. The default of two matches
     * the two slots the constructor creates.
     */
    private LayoutMark layoutMark = LayoutMark.CultivateLayoutTwo;

    private VideoScreenChangeListener videoChangeListener;

    /**
     * Controller-side copy of the model's video list. Its order drives checkVideoPosition, and
     * onVideoAdd compares its size with the slot count.
     */
    private List<VideoInfo> videoInfos = new ArrayList<>();

    private UserHelper.UserStateUpdateListener nickNameChangedListener;

    /**
     * The camera opens only when MeetingUtils.isNeedOpenCamera() is true and the CAMERA permission
     * has been granted, and a return value of -1 shows a toast. The preview-size listener and the
     * VNC restriction are still set when the permission is missing.
     */
    public VideoController(Context context) {
        this.context = context;
        isFirstEnter = true;
        userModel = UserModel.getInstance();
        videoModel = VideoModel.getInstance();
        videoModel.addObserver(this);

        if (MeetingUtils.isNeedOpenCamera()) {
            if (PermissionUtils.checkPermissions(context, "android.permission.CAMERA")) {
                if (CameraDeviceController.getInstance().openCameraOnEnter(this.context) == -1) {
                    ToastUtils.longToast(R.string.open_camera_failed);
                }
            }
            CameraDeviceController.getInstance().setPreviewSizeListener(this);
            // Disables the camera when ReceiveDataRules reports that receiving video is off, using
            // the same switch that onVideoUpdateReceiveState later flips.
            CameraDeviceController.getInstance().disableCameraAffectedByVnc(!ReceiveDataRules.isReceiveVideoEnable());
        }
        nickNameChangedListener = getNickNameChangedListener();
        userModel.addUserStateUpdateListener(nickNameChangedListener);
        // Two empty slots to begin with, one for each screen of the default CultivateLayoutTwo.
        for (int i = 0; i < 2; i++) {
            VideoScreenView videoScreenView = new VideoScreenView(this.context);
            videoScreenViews.add(videoScreenView);
        }

        localVideoScreenView = new VideoScreenView(this.context);
        initLocalVideoScreenView();

    }

    /**
     * Gives the preview a VideoInfo that the model fills in, then opens it. The preview is made
     * non-clickable.
     */
    private void initLocalVideoScreenView() {
        createLocalVideoInfo();
        localVideoScreenView.attachVideoInfoAndOpenVideo(localVideoInfo);
        localVideoScreenView.setClickable(false);
    }

    private void createLocalVideoInfo() {
        localVideoInfo = new VideoInfo();
        videoModel.createLocalVideoInfo(localVideoInfo);

    }

    /**
     * The listener is delivered on the main thread. It renames every slot whose userId equals the
     * local user's, and the loop ends at the first slot that has no VideoInfo.
     */
    private UserHelper.UserStateUpdateListener getNickNameChangedListener() {
        // 1024: 用户昵称变化事件
        return new UserHelper.UserStateUpdateListener(1024, UserHelper.UserStateUpdateListener.ThreadMode.MAIN) {
            @Override
            public void onUserStateUpdate(int event, BaseUser localUser, BaseUser[] users) {
                for (VideoScreenView view : videoScreenViews) {
                    if (view.getVideoInfo() == null) {
                        break;
                    }
                    if (view.getVideoInfo().getUserId() == localUser.getUserID()) {
                        view.updateUserName(localUser.getNickName());
                    }
                }
            }
        };
    }

    /**
     * Each constant's value is the number of slots that layout needs. The adjust methods pad up to
     * it, and onVideoRemove tops up to it.
     */
    enum LayoutMark {
        CultivateLayoutOne(1),
        CultivateLayoutTwo(2),
        CultivateLayoutThree(3),
        VideoLayoutFour(4);

        private int value = 0;

        LayoutMark(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 复制videoInfoList中的UserId和MediaId相同的VideoInfo对象到新集合中， 同时如果视频全屏则全屏视频状态赋值给新的VideoInfo对象
     */
    private VideoInfo copyVideoInfoList(List<VideoInfo> videoInfoList, VideoInfo changedVideoInfo) {
        // For each incoming entry the old list is searched for an equal entry. If one is found,
        // the result of copyTo against it is kept, which carries over state such as full screen;
        // otherwise the entry is kept as it is. Old entries missing from the incoming list are
        // dropped, e.g. old [A,B] with incoming [B,C] gives [B copied from old B, C]. During the
        // same scan the changed entry is replaced by its copyTo result against an equal old entry,
        // and that replacement is what the method returns.
        List<VideoInfo> newVideoInfos = new ArrayList<>();
        for (VideoInfo videoInfo : videoInfoList) {
            boolean add = false;
            for (VideoInfo oldVideoInfo : this.videoInfos) {
                if (oldVideoInfo.equals(changedVideoInfo)) {
                    changedVideoInfo = changedVideoInfo.copyTo(oldVideoInfo);
                }
                if (videoInfo.equals(oldVideoInfo)) {
                    newVideoInfos.add(videoInfo.copyTo(oldVideoInfo));
                    add = true;
                    break;
                }
            }
            if (!add) {
                newVideoInfos.add(videoInfo);
            }
        }
        videoInfos = newVideoInfos;
        return changedVideoInfo;
    }


    @Override
    public void update(Observable o, Object videoObserverMessage) {
        // The argument must be a VideoModel.VideoObserverMessage, or the cast throws
        // ClassCastException.
        VideoModel.VideoObserverMessage observerMessage = (VideoModel.VideoObserverMessage) videoObserverMessage;
        VideoInfo changedVideoInfo = observerMessage.getChangedVideoInfo();
        // When nothing is held yet, the model's list is taken as it is. Later messages are merged
        // so that state copied from the old entries survives.
        if (videoInfos != null && videoInfos.size() != 0) {
            changedVideoInfo = copyVideoInfoList(observerMessage.getMessage(), changedVideoInfo);
        } else {
            videoInfos = observerMessage.getMessage();
        }
        //视频位置变化
        switch (observerMessage.getMessageType()) {
            // Every handler gets the merged changed entry, not the raw one from the message.
            case VIDEO_ADD:
                //添加新的videoInfo
                onVideoAdd(changedVideoInfo);
                break;
            case VIDEO_REMOVE:
                //删除videoInfo
                onVideoRemove(changedVideoInfo);
                break;
            case VIDEO_CHANGE_POS:
                //更改位置
                onVideoPositionChange();
                break;
            case VIDEO_FULL_SCREEN:
                //全屏
                onVideoFullScreen(changedVideoInfo);
                break;
            // Only the changed entry's receive flag is passed on. The handler applies it to every
            // slot through the listener.
            case VIDEO_UPDATE_RECEIVE_STATE:
                //小窗口数据接收改变事件
                onVideoUpdateReceiveState(changedVideoInfo.isReceiveVideo());
                break;
            case VIDEO_OPEN_RENDER:
                onOpenRemoteVideo(changedVideoInfo);
                break;
            default:
                break;
        }

        // Dumps the merged list after each message has been handled.
        Logger.debug(TAG, "==========================");
        for (VideoInfo info : videoInfos) {
            Logger.debug(TAG, info.toString());
        }
    }

    /**
     * Finds the first slot whose VideoInfo equals the changed one and tells it to open remote
     * rendering. If no slot matches, it logs and does nothing.
     */
    private void onOpenRemoteVideo(VideoInfo changedVideoInfo) {
        // find VideoScreenView;
        VideoScreenView targetScreenView = null;
        for (VideoScreenView screenView : videoScreenViews) {
            VideoInfo videoInfo = screenView.getVideoInfo();
            if (videoInfo == null) {
                continue;
            }

            if (videoInfo.equals(changedVideoInfo)) {
                targetScreenView = screenView;
                break;
            }
        }

        if (targetScreenView == null) {
            Logger.error("testing", "shit!!!!!!");
            return;
        }

        targetScreenView.onOpenRemoteVideo();

    }


    private void onVideoAdd(VideoInfo videoInfo) {
        Log.d(TAG, "onVideoAdd.getPosition = " + videoInfo.getPosition() + "isLocalUser = " + videoInfo.isLocalUser() + "size =" + videoScreenViews.size());
        VideoScreenView view = null;
        // Slot choice: while there are at least as many slots as entries, the default is the slot
        // at the entry's position, but the first empty slot wins. E.g. with 2 slots and 2 entries,
        // where slot 0 is filled and slot 1 is empty, slot 1 is used. With 2 slots and 3 entries a
        // new slot is appended at index 2 instead. In the first branch the position must be a
        // valid index, or get throws.
        if (videoScreenViews.size() >= videoInfos.size()) {
            view = videoScreenViews.get(videoInfo.getPosition());
            // 优先使用第一个空的videoScreenView
            for (VideoScreenView videoScreenView : videoScreenViews) {
                if (videoScreenView.getVideoInfo() == null) {
                    view = videoScreenView;
                    break;
                }
            }
        } else {
            view = new VideoScreenView(context);
            videoScreenViews.add(view);
        }
        // An occupied slot is not overwritten. In that case nothing is attached, but the listener
        // is still told about the view below.
        if (view != null && view.getVideoInfo() == null) {
            view.attachVideoInfoAndOpenVideo(videoInfo);
        }
        for (int i = 0; i < videoScreenViews.size(); i++) {
            VideoInfo info = videoScreenViews.get(i).getVideoInfo();
            if (info == null) {
                Log.d("icy", "onVideoAdd i = " + i + " info == null");
            } else {
                Log.d("icy", "onVideoAdd i = " + i + " position =  " + info.position + "isLocal = " + info.isLocalUser());
            }
        }
        if (videoChangeListener != null && view != null) {
            videoChangeListener.onVideoScreenAdd(view);
            // While some video is full screen, no layout pass is made, and the new view gets
            // pauseOrPlayVideo(true, true) instead.
            if (!videoModel.hasVideoFullScreen()) {
                videoChangeListener.onVideoPositionChange(videoScreenViews);
            } else {
                view.pauseOrPlayVideo(true, true);
            }
        }
        // Once the local video sits in the grid, the separate preview is closed. localVideoInfo
        // then points at the grid entry, so preview-size changes resize that slot.
        if (videoInfo.isLocalUser()) {
            localVideoScreenView.detachVideoInfoAndCloseVideo();
            CameraDeviceController.getInstance().switchRearAndFrontCamera(true);
            localVideoInfo = videoInfo;
        }
        Logger.debug(TAG, "videoScreenViews size : " + videoScreenViews.size());
    }

    /**
     * A slot matches when both userId and mediaId are equal. The matching slot is removed from the
     * list, not just emptied.
     */
    private void onVideoRemove(VideoInfo videoInfo) {
        Log.d(TAG, "onVideoRemove.getPosition = " + videoInfo.getPosition() + "isLocalUser = " + videoInfo.isLocalUser() + "size =" + videoScreenViews.size());

        for (VideoScreenView videoScreenView : videoScreenViews) {
            if (videoScreenView.getVideoInfo() == null) {
                continue;
            }
            if (videoScreenView.getVideoInfo().getUserId() == videoInfo.getUserId()) {
                if (videoScreenView.getVideoInfo().getMediaId() == videoInfo.getMediaId()) {
                    int index = videoScreenViews.indexOf(videoScreenView);
                    videoScreenView.detachVideoInfoAndCloseVideo();
                    videoScreenViews.remove(videoScreenView);
                    if (videoChangeListener != null) {
                        videoChangeListener.onVideoScreenRemove(videoScreenView);
                        if (!videoModel.hasVideoFullScreen()) {
                            videoChangeListener.onVideoPositionChange(videoScreenViews);
                        }
                    }
                    // Breaking right after the removal is required, because another step of the
                    // for-each over the changed list would throw ConcurrentModificationException.
                    break;
                }
            }
        }

        // 画面数少于当前布局要求时补一个空画面
        if (videoScreenViews.size() < layoutMark.getValue()) {
            // E.g. under CultivateLayoutTwo with 2 slots, removing one leaves 1, which is less
            // than 2, so one empty slot is appended and reported to the listener.
            Log.d(TAG, "addVideoScreenViews,size = " + videoScreenViews.size());
            addVideoScreenViews(1);
        }
        for (int i = 0; i < videoScreenViews.size(); i++) {
            VideoInfo info = videoScreenViews.get(i).getVideoInfo();
            if (info == null) {
                Log.d("icy", "onVideoRemove i = " + i + " info == null");
            } else {
                Log.d("icy", "onVideoRemove i = " + i + " position =  " + info.position + "isLocal = " + info.isLocalUser());
            }
        }
        // When the local user's grid video goes away, its info is reattached to the local preview,
        // so the camera stays visible.
        if (videoInfo.isLocalUser()) {
            //如果取消共享远程摄像头在自己摄像头模拟添加进入
            localVideoScreenView.attachVideoInfoAndOpenVideo(videoInfo);
        }
        Logger.debug(TAG, "videoScreenViews size : " + videoScreenViews.size());

    }

    /**
     * 改变位置
     */
    private void onVideoPositionChange() {
        //重置位置
        checkVideoPosition();

        // The relayout after reordering is skipped while a video is full screen.
        if (videoChangeListener != null && !videoModel.hasVideoFullScreen()) {
            videoChangeListener.onVideoPositionChange(videoScreenViews);
        }

        for (VideoScreenView videoScreenView : videoScreenViews) {

            if (videoScreenView.getVideoInfo() != null) {
                Logger.debug(TAG, "videoScreenView : " +
                        "getVideoInfo: " + videoScreenView.getVideoInfo().toString());

            }
        }
    }

    /**
     * 按videoInfos的顺序重新调整videoScreenViews的位置，以视频为主，画面为副
     */
    private void checkVideoPosition() {
        // Works on a snapshot of videoInfos and walks both lists together, up to the shorter
        // length. When occupied slot i shows a different user or media than entry i, the slot that
        // shows entry i is moved to index i. E.g. entries [A,B] and slots [B,A]: at i=0, slot 1
        // matches A and is moved to the front, giving [A,B], and at i=1 nothing changes. Empty
        // slots are never matched or moved.
        List<VideoInfo> newVideoInfoList = new ArrayList<>();
        newVideoInfoList.addAll(videoInfos);
        for (int i = 0; i < newVideoInfoList.size() && i < videoScreenViews.size(); i++) {
            //这里videoInfo是“以视频为主”
            VideoInfo videoInfo = newVideoInfoList.get(i);

            VideoScreenView videoScreenView = videoScreenViews.get(i);
            if (videoInfo != null && videoScreenView.getVideoInfo() != null) {

                //画面不正确
                if (videoInfo.getUserId() != videoScreenView.getVideoInfo().getUserId()
                        || videoInfo.getMediaId() != videoScreenView.getVideoInfo().getMediaId()) {

                    for (int j = 0; j < newVideoInfoList.size() && j < videoScreenViews.size(); j++) {
                        VideoScreenView View = videoScreenViews.get(j);
                        if (View != null && View.getVideoInfo() != null) {
                            if (View.getVideoInfo().getUserId() == newVideoInfoList.get(i).getUserId()
                                    && View.getVideoInfo().getMediaId() == newVideoInfoList.get(i).getMediaId()) {
                                videoScreenViews.add(i, videoScreenViews.remove(j));
                                Logger.debug(TAG, j + "--------->" + i);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置全屏
     */
    private void onVideoFullScreen(VideoInfo videoInfo) {

        // A request for full screen while video is not being received is refused by broadcasting
        // full screen false for the same entry and returning.
        if(!videoInfo.isReceiveVideo() && videoInfo.isFullScreen()){
            // 不接收视频时不允许全屏，广播一次取消全屏
            videoModel.broadcastVideoFullScreen(videoInfo,false);
            return;
        }

        VideoScreenView view = findVideoViewByVideoInfo(videoInfo);

        // Nothing happens without a listener or a matching slot. The full-screen view gets
        // pauseOrPlayVideo(false, false). Leaving full screen also reorders the slots and lays
        // them out again.
        if (videoChangeListener != null && view != null) {

            videoChangeListener.onVideoFullScreen(view);
            view.pauseOrPlayVideo(false, false);
            if (!videoInfo.isFullScreen()) { // 不是全屏模式，广播PositionChange
                checkVideoPosition();
                videoChangeListener.onVideoPositionChange(videoScreenViews);
            }
        }
    }

    /**
     * 更新接收状态
     *
     * @param isReceiveVideo
     */
    private void onVideoUpdateReceiveState(boolean isReceiveVideo) {
        // Ignored entirely in audio meetings. Otherwise the camera restriction follows the receive
        // flag.
        if (!MeetingModel.getInstance().isAudioMeeting()) {
            //本地摄像程序管理类
            CameraDeviceController.getInstance().disableCameraAffectedByVnc(!isReceiveVideo);
            // When receiving stops, any full-screen slot is asked to leave full screen through a
            // model broadcast, but only when a listener is set.
            if (!isReceiveVideo) {
                VideoScreenView fullScreenView = getFullScreenView();
                if (fullScreenView != null) {
                    if (videoChangeListener != null) {
                        videoModel.broadcastVideoFullScreen(fullScreenView.getVideoInfo(), false);
                    }
                }
            }

            if (videoChangeListener != null) {

                videoChangeListener.onVideoRecStateChanged(isReceiveVideo, videoScreenViews);

            }

        }
    }

    /**
     * 根据VideoInfo查找VideoScreenView
     */
    private VideoScreenView findVideoViewByVideoInfo(VideoInfo videoInfo) {
        // Matches with VideoInfo.equals and returns the first match, or null. Only grid slots are
        // searched, not the local preview.
        for (VideoScreenView videoView : videoScreenViews) {
            VideoInfo info = videoView.getVideoInfo();
            if (info != null) {
                if (info.equals(videoInfo)) {
                    return videoView;
                }
            }
        }
        return null;
    }

    /**
     * 获取全屏视频
     *
     * @return VideoScreenView
     */
    private VideoScreenView getFullScreenView() {

        // Returns the first occupied slot whose VideoInfo is marked full screen, or null.
        for (VideoScreenView view : videoScreenViews) {
            if (view != null && view.getVideoInfo() != null) {
                if (view.getVideoInfo().isFullScreen()) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * 回放或者暂停，除大画面外
     *
     * @param flag true is play, false is pause
     */
    public void pauseOrPlayVideosExcludeFullVideo(boolean flag) {

        // Empty slots and the full-screen slot are skipped. Both pauseOrPlayVideo arguments get
        // the same flag.
        for (VideoScreenView view : videoScreenViews) {
            if (view != null && view.getVideoInfo() != null) {
                if (!view.getVideoInfo().isFullScreen()) { //不处理全屏模式，在滚动模式设置
                    view.pauseOrPlayVideo(flag, flag);
                }
            }
        }
    }

    /**
     * 设置隐藏标记，除大画面外
     *
     * @param flag hide flag
     */
    public void setVideoHideFlagExcludeFullVideo(boolean flag) {
        // Same filter as pauseOrPlayVideosExcludeFullVideo: only occupied slots that are not full
        // screen get the flag.
        for (VideoScreenView view : videoScreenViews) {
            if (view != null && view.getVideoInfo() != null) {
                if (!view.getVideoInfo().isFullScreen()) { //不处理全屏模式，在滚动模式设置
                    view.setHideFlag(flag);
                }
            }
        }
    }

    /**
     * 隐藏或显示滚动画面
     *
     * @param flag true is show video, false is hide
     */
    public void hideOrShowScrollVideos(boolean flag) {

        // The big view and empty slots are left alone. Every other slot is shown or hidden.
        for (VideoScreenView videoScreenView : videoScreenViews) {
            if (videoScreenView.isBigVideoView() || videoScreenView.getVideoInfo() == null) {
                continue;
            }
            videoScreenView.hideOrShowVideo(flag);
        }

    }

    /**
     * 获取所有的VideoScreenView
     */
    public ArrayList<VideoScreenView> getVideoScreenViews() {
        // Returns the controller's own list, so any change a caller makes alters the slots
        // directly.
        return videoScreenViews;
    }

    /**
     * 获取 大画面 View，布局模式为0时是VideoViews中的第一个，否则是第二个
     */
    public VideoScreenView getBigVideoScreenView() {
        // E.g. layout mode 0 gives slot 0, and any other mode gives slot 1. With a single slot and
        // a mode other than 0 the result is null.
        int index = 1;
        if (HstLoginManager.getInstance().getLayoutMode() == 0) {
            index = 0;
        }
        if (videoScreenViews.size() <= index) {
            return null;
        }
        return videoScreenViews.get(index);
    }

    /**
     * 获取本地VideoScreenView
     */
    public VideoScreenView getLocalVideoScreenView() {
        return localVideoScreenView;
    }

    /**
     * 获取本地videoInfo
     */

    public VideoInfo getLocalVideoInfo() {
        return localVideoInfo;
    }

    /**
     * 获取VideoScreenViews中的其他屏幕
     */
    public ArrayList<VideoScreenView> getScrollVideoScreenViews() {

        // Always drops index 0, whatever the layout mode.
        return subVideoScreenViews(videoScreenViews);
    }

    /**
     * 去除videoScreenViews中的第一个VideoScreenView对象
     */
    private ArrayList<VideoScreenView> subVideoScreenViews(ArrayList<VideoScreenView> videoScreenViews) {
        // Builds a new list, so the argument is not changed. Fewer than two slots gives an empty
        // list.
        ArrayList<VideoScreenView> videoViews = new ArrayList<>();

        for (int i = 1; i < videoScreenViews.size(); i++) {
            videoViews.add(videoScreenViews.get(i));
        }
        return videoViews;
    }

    /**
     * Undoes the constructor's registrations, so update() is no longer called afterwards. The
     * slots are cleared but the local preview is kept. The camera is closed only under the same
     * condition that opened it, and the preview listener and VNC restriction are always reset.
     */
    public void releaseObj() {
        videoScreenViews.clear();
        VideoModel.getInstance().deleteObserver(this);
        userModel.removeUserStateUpdateListener(nickNameChangedListener);

        if (MeetingUtils.isNeedOpenCamera()) {
            CameraDeviceController.getInstance().closeCamera();
        }
        CameraDeviceController.getInstance().setPreviewSizeListener(null);
        CameraDeviceController.getInstance().disableCameraAffectedByVnc(false);
    }

    /**
     * Receives slot additions and removals, the current slot order (the live list), the
     * full-screen view and receive-state changes. The handlers above call it only when it is set.
     */
    public interface VideoScreenChangeListener {

        void onVideoScreenAdd(VideoScreenView videoView);

        void onVideoScreenRemove(VideoScreenView videoView);

        void onVideoPositionChange(ArrayList<VideoScreenView> videoViews);

        void onVideoFullScreen(VideoScreenView videoView);

        void onVideoRecStateChanged(boolean isRec, ArrayList<VideoScreenView> videoViews);
    }

    public void setVideoScreenChangeListener(VideoScreenChangeListener listener) {
        videoChangeListener = listener;
    }


    /**
     * Unlike the cultivate variants, this one skips the layout pass while a video is full screen.
     */
    public void adjustVideoLayoutFourScreens() {
        layoutMark = LayoutMark.VideoLayoutFour;
        // Empty slots are dropped first, then the list is padded up to the target. E.g. 3 slots
        // with one empty become 2, then 2 are added to reach 4. If more occupied slots remain than
        // the target, such as 5 for a target of 4, none are removed.
        int currentScreens = removeEmptyVideoScreenView();
        if (currentScreens <= layoutMark.getValue()) {
            addVideoScreenViews(layoutMark.getValue() - currentScreens);
        }
        if (videoChangeListener != null && !videoModel.hasVideoFullScreen()) {
            videoChangeListener.onVideoPositionChange(videoScreenViews);
        }
    }

    /**
     * Same steps as the four-screen layout with a target of 3 slots, and the layout pass is sent
     * even while a video is full screen.
     */
    public void adjustCultivateLayoutThreeScreens() {
        layoutMark = LayoutMark.CultivateLayoutThree;
        int currentScreens = removeEmptyVideoScreenView();
        if (currentScreens <= layoutMark.getValue()) {
            addVideoScreenViews(layoutMark.getValue() - currentScreens);
        }
        if (videoChangeListener != null) {
            videoChangeListener.onVideoPositionChange(videoScreenViews);
        }
    }

    /**
     * Same steps with a target of 2 slots, the default layout.
     */
    public void adjustCultivateLayoutTwoScreens() {
        layoutMark = LayoutMark.CultivateLayoutTwo;
        int currentScreens = removeEmptyVideoScreenView();
        if (currentScreens <= layoutMark.getValue()) {
            addVideoScreenViews(layoutMark.getValue() - currentScreens);
        }
        if (videoChangeListener != null) {
            videoChangeListener.onVideoPositionChange(videoScreenViews);
        }
    }

    /**
     * Same steps with a target of 1 slot.
     */
    public void adjustCultivateLayoutOneScreens() {
        layoutMark = LayoutMark.CultivateLayoutOne;
        int currentScreens = removeEmptyVideoScreenView();
        if (currentScreens <= layoutMark.getValue()) {
            addVideoScreenViews(layoutMark.getValue() - currentScreens);
        }
        if (videoChangeListener != null) {
            videoChangeListener.onVideoPositionChange(videoScreenViews);
        }
    }


    /**
     * Appends empty slots and reports each one to the listener. A count of zero or less adds
     * nothing. Returns the new slot count.
     */
    private int addVideoScreenViews(int addScreenNum) {
        for (int i = 0; i < addScreenNum; i++) {
            VideoScreenView item = new VideoScreenView(context);
            videoScreenViews.add(item);
            if (videoChangeListener != null) {
                videoChangeListener.onVideoScreenAdd(item);
            }
        }
        return videoScreenViews.size();
    }

    /**
     * Inserts one empty slot at pos and reports it to the listener. pos must be between 0 and the
     * current size, or add throws.
     */
    private void addVideoScreenViewAtPos(int pos) {
        VideoScreenView item = new VideoScreenView(context);
        videoScreenViews.add(pos, item);
        if (videoChangeListener != null) {
            videoChangeListener.onVideoScreenAdd(item);
        }
    }

    /**
     * Gathers empty slots first, then removes each one and reports it to the listener. Returns how
     * many slots are left.
     */
    private int removeEmptyVideoScreenView() {
        emptyScreenViews.clear();
        for (int i = 0; i < videoScreenViews.size(); i++) {
            VideoScreenView item = videoScreenViews.get(i);
            if (item != null && item.getVideoInfo() == null && videoScreenViews.size() > 1) {
                emptyScreenViews.add(item);
            }
        }
        for (VideoScreenView item : emptyScreenViews) {
            videoScreenViews.remove(item);
            if (videoChangeListener != null) {
                videoChangeListener.onVideoScreenRemove(item);
            }
        }
        return videoScreenViews.size();
    }

    /**
     * Closes the video in every occupied slot and in the local preview. The slots stay in the
     * list, now empty.
     */
    public void removeAllVideos() {
        for (VideoScreenView videoScreenView : videoScreenViews) {
            if (videoScreenView.getVideoInfo() == null) {
                continue;
            }

            videoScreenView.detachVideoInfoAndCloseVideo();
        }

        if (localVideoScreenView != null) {
            if (localVideoScreenView.getVideoInfo() != null) {
                localVideoScreenView.detachVideoInfoAndCloseVideo();
            }
        }
    }

    /**
     * 通知大窗口更新分辨率
     */
    @Override
    public void onPreviewSizeChanged(Camera.Size previewSize) {
        // Searches only the grid for localVideoInfo. While the local video exists only in the
        // separate preview no slot matches, so nothing is resized.
        VideoScreenView view = findVideoViewByVideoInfo(localVideoInfo);
        if (view != null) {
            view.resetBigSurfaceViewParamsIfNeed();
        }
    }
}
