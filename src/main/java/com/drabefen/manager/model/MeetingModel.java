package com.drabefen.manager.model;

import android.os.Handler;
import android.os.Looper;

import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.interfaces.ConfLogin;
import com.drabefen.nativeapi.interfaces.ConfLoginNotify;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;
import com.drabefen.nativeapi.interfaces.UserManager;

import java.util.Observable;

/**
 * The meeting the client is in: entering and leaving the room, its name and kind, and its layout.
 * Observers get the MeetingInfo on the main thread whenever the layout changes.
 */
public class MeetingModel extends Observable {

    public enum LayoutType {
        STANDARD_LAYOUT,
        CULTIVATE_LAYOUT,
        VIDEO_LAYOUT
    }

    public enum DataActive {
        DATA_DEFAULT,
        DATA_WHITEBOARD,
        DATA_SHARE_SCREEN,
        DATA_MEDIA_SHARE
    }

    public enum ProductType {
        PRODUCT_TYPE_NORMAL
    }

    /** The meeting room screen's part in the meeting. */
    public interface IInitMeetingListener {
        void initMeetingCompleted(ProductType productType);

        void onExitVisits(long roomId, long userId, int reason);

        void onCleanRoomUsers(long roomId, String userName, String roomid);
    }

    public interface IQuickRollCallListener {
        void startQuickRollCall(long logicId, String guid, long countdown);

        void stopQuickRollCall(long logicId, String guid);
    }

    /** The connection to the room, on the main thread: a MeetingRoomConfState CONNECT_ state. */
    public interface IConnectStateListener {
        void onConnectState(int state);
    }

    /** The answer of enterRoom, on the main thread: a ConfLogin result, 0 when entered. */
    public interface IEnterRoomListener {
        void onEnterRoomResult(int result);
    }

    private static MeetingModel instance;

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private MeetingRoomConfState room;
    private MeetingInfo meetingInfo = new MeetingInfo();
    private IInitMeetingListener initMeetingListener;
    private IQuickRollCallListener quickRollCallListener;
    private IConnectStateListener connectStateListener;

    public static synchronized MeetingModel getInstance() {
        if (instance == null) {
            instance = new MeetingModel();
        }
        return instance;
    }

    /** Enters a room of the server the client is logged in to. */
    public void enterRoom(long roomId, String password, final IEnterRoomListener listener) {
        ConfLogin.getInstance().enterRoom(roomId, password, new ConfLoginNotify() {
            @Override
            public void onLoginResult(int result) {
            }

            @Override
            public void onEnterRoomResult(final int result, MeetingRoomConfState enteredRoom) {
                if (result == ConfLogin.RESULT_OK) {
                    onRoomEntered(enteredRoom);
                }
                uiHandler.post(() -> listener.onEnterRoomResult(result));
            }
        });
    }

    private synchronized void onRoomEntered(MeetingRoomConfState enteredRoom) {
        room = enteredRoom;
        UserModel.getInstance().initUsers(UserManager.getInstance().getUsers());
        VideoModel.getInstance().setMeetingRoomConfState(enteredRoom);
        meetingInfo = new MeetingInfo();
        RoomWndState state = enteredRoom.getRoomWndState();
        if (isAudioMeeting()) {
            state.layoutType = LayoutType.STANDARD_LAYOUT.ordinal();
            state.activeDataType = RoomWndState.DataType.DATA_TYPE_WHITEBOARD.ordinal();
        }
        readWndState(state);
    }

    synchronized MeetingRoomConfState getRoom() {
        return room;
    }

    public MeetingInfo getMeetingInfo() {
        return meetingInfo;
    }

    /** The room screen's listener; it is told at once (on the main thread) when the room is entered. */
    public void setInitMeetingListener(final IInitMeetingListener listener) {
        initMeetingListener = listener;
        if (listener != null && getRoom() != null) {
            uiHandler.post(() -> {
                if (initMeetingListener == listener) {
                    listener.initMeetingCompleted(getProductType());
                }
            });
        }
    }

    IInitMeetingListener getInitMeetingListener() {
        return initMeetingListener;
    }

    public long getMeetingId() {
        MeetingRoomConfState current = getRoom();
        return current == null ? 0 : current.getRoomInfo().roomID;
    }

    public String getMeetingName() {
        MeetingRoomConfState current = getRoom();
        return current == null ? "" : current.getRoomInfo().roomName;
    }

    public boolean isAudioMeeting() {
        MeetingRoomConfState current = getRoom();
        return current != null && current.getRoomInfo().audioOnly;
    }

    public ProductType getProductType() {
        return ProductType.PRODUCT_TYPE_NORMAL;
    }

    public boolean isInVideoLayout() {
        return meetingInfo.layoutType == LayoutType.VIDEO_LAYOUT;
    }

    public LayoutType getLayoutType() {
        return meetingInfo.layoutType;
    }

    public DataActive getMeetingDataActive() {
        return meetingInfo.dataActive;
    }

    /** Shows the room's layout again (observers are told even when it did not change). */
    public void resetLayoutInfo() {
        readWndState(getCurrentRoomWndState());
        notifyMeetingInfo();
    }

    public RoomWndState getCurrentRoomWndState() {
        MeetingRoomConfState current = getRoom();
        return current == null ? new RoomWndState() : current.getRoomWndState();
    }

    /** Keeps a changed layout as the room's, without telling the room. */
    public void updateRoomWndState(RoomWndState state) {
        MeetingRoomConfState current = getRoom();
        if (current != null) {
            current.wndState(state, false);
        }
    }

    /** Switches the room to the video layout. */
    public void broadcastVideoLayout(RoomWndState.SplitStyle splitStyle) {
        RoomWndState state = getCurrentRoomWndState();
        state.layoutType = LayoutType.VIDEO_LAYOUT.ordinal();
        broadcastWndState(state);
    }

    /** Switches the room to the standard layout showing the given data. */
    public void broadcastWbLayout(DataActive dataActive) {
        RoomWndState state = getCurrentRoomWndState();
        state.layoutType = LayoutType.STANDARD_LAYOUT.ordinal();
        state.activeDataType = toDataType(dataActive).ordinal();
        broadcastWndState(state);
    }

    private void broadcastWndState(RoomWndState state) {
        state.videoBlocks = VideoModel.getInstance().getVideosDataBlock();
        MeetingRoomConfState current = getRoom();
        if (current != null) {
            current.wndState(state, true);
        }
    }

    /** The room's layout changed (told by the room): the videos and the screen follow it. */
    void onRoomWndState(RoomWndState state) {
        readWndState(state);
        VideoModel videoModel = VideoModel.getInstance();
        videoModel.updateVideoPosition(state.videoBlocks);
        if (state.fullDataBlock.dataType == RoomWndState.DataType.DATA_TYPE_VIDEO.ordinal()) {
            videoModel.setVideoInfoFullScreen(state.fullDataBlock.dataID, state.fullDataBlock.userData);
        } else {
            videoModel.cancelFullScreen();
        }
        notifyMeetingInfo();
    }

    private void readWndState(RoomWndState state) {
        MeetingInfo info = new MeetingInfo();
        info.layoutType = LayoutType.values()[state.layoutType];
        RoomWndState.DataType dataType = RoomWndState.DataType.values()[state.activeDataType];
        info.dataActive = dataType == RoomWndState.DataType.DATA_TYPE_WHITEBOARD ? DataActive.DATA_WHITEBOARD
                : dataType == RoomWndState.DataType.DATA_TYPE_SCREENSHARE ? DataActive.DATA_SHARE_SCREEN
                : dataType == RoomWndState.DataType.DATA_TYPE_MEDIASHARE ? DataActive.DATA_MEDIA_SHARE
                : DataActive.DATA_DEFAULT;
        meetingInfo = info;
    }

    private static RoomWndState.DataType toDataType(DataActive dataActive) {
        switch (dataActive) {
            case DATA_WHITEBOARD:
                return RoomWndState.DataType.DATA_TYPE_WHITEBOARD;
            case DATA_SHARE_SCREEN:
                return RoomWndState.DataType.DATA_TYPE_SCREENSHARE;
            case DATA_MEDIA_SHARE:
                return RoomWndState.DataType.DATA_TYPE_MEDIASHARE;
            default:
                return RoomWndState.DataType.DATA_TYPE_NONE;
        }
    }

    private void notifyMeetingInfo() {
        final MeetingInfo info = meetingInfo;
        uiHandler.post(() -> {
            setChanged();
            notifyObservers(info);
        });
    }

    public void setQuickRollCallListener(IQuickRollCallListener listener) {
        quickRollCallListener = listener;
    }

    /** A user started a roll call (told by the room); the roll-call dialog shows it. */
    void onQuickRollCall(final long srcUserId, final String guid, final long countdown) {
        final IQuickRollCallListener listener = quickRollCallListener;
        if (listener != null) {
            uiHandler.post(() -> listener.startQuickRollCall(srcUserId, guid, countdown));
        }
    }

    public void setConnectStateListener(IConnectStateListener listener) {
        connectStateListener = listener;
    }

    /** The connection to the room changed (told by the room). */
    void onConnectState(final int state) {
        uiHandler.post(() -> {
            if (connectStateListener != null) {
                connectStateListener.onConnectState(state);
            }
        });
    }

    /** Answers a roll call that another user started. */
    public void ackQuickRollCall(long localUserId, long srcUserId, String guid) {
        MeetingRoomConfState current = getRoom();
        if (current != null) {
            current.quickRollCallAck(localUserId, srcUserId, guid);
        }
    }

    /** Leaves the room and forgets its users, videos and messages. */
    public void quitRoom() {
        synchronized (this) {
            room = null;
        }
        ConfLogin.getInstance().exitRoom();
        VideoModel.releaseObj();
        UserModel.getInstance().clear();
        ChatModel.getInstance().clear();
        ShareBeanManager.clear();
        deleteObservers();
        meetingInfo = new MeetingInfo();
    }
}
