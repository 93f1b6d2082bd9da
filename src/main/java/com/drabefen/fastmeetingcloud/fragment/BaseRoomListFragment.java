/*
 * An abstract base for room-list fragments hosted in RoomListActivity that checks the session
 * before showing rooms and launches the meeting loading screen. Subclasses report whether login is
 * normal. checkGcAndCrashLogin either exits the list when login is not normal, or passes to
 * checkCrashLogin, which reads the saved login parameters and rejoins the last room when the
 * previous meeting was not left normally. Both the crash rejoin and a tap on a list row end in
 * startEnterRoom. startEnterRoom checks the network, then starts LoadingActivity with the room id
 * and an optional node id.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.callback.NoRepeatItemClickListener;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.util.MeetingUtils;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.util.WriteLoginParamUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;

/**
 * Base class for room list fragments
 */

public abstract class BaseRoomListFragment extends Fragment {

    /**
     * Log tag
     */
    private static final String TAG = "BaseRoomListF";

    /**
     * Whether the user's login state is normal
     */
    protected abstract boolean isUserLoginNormal();

    /**
     * Verify that user has logged in before
     */
    protected boolean checkGcAndCrashLogin() {
        // The host must be a RoomListActivity, or this cast throws ClassCastException.
        RoomListActivity roomListActivity = (RoomListActivity) getActivity();
        // A null or finishing host skips every check and the method returns false. It returns true
        // only when login is normal and the last meeting was exited normally.
        if (roomListActivity != null && !roomListActivity.isFinishing()) {
            if (isUserLoginNormal()) {
                return checkCrashLogin();
            } else {
                ToastUtils.shortToast(getActivity(), R.string.login_again);
                // Records a normal exit in cache and local storage before leaving the list with
                // exitRoomList(true).
                WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
                roomListActivity.exitRoomList(true);
            }
        }
        return false;
    }

    /**
     * Re-enters the last room if the meeting room was not exited normally
     */
    private boolean checkCrashLogin() {
        LoginParam loginParam = ConfConfig.getInstance().readLoginParam();
        Logger.info(getClass().getSimpleName(), "checkCrashLogin(), loginParam.exitNormalOnMeetingRoom = " + loginParam.exitNormalOnMeetingRoom);
        // true means the last meeting ended normally, so the caller can continue as usual.
        if (loginParam.exitNormalOnMeetingRoom) {
            return true;
        } else {
            WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
            // The node id is looked up from the saved room id and may be null, in which case
            // startEnterRoom omits that extra. The method then returns false because a room entry
            // has started instead.
            startEnterRoom(loginParam.loginRoomID, MeetingUtils.getRoomNodeId(loginParam.loginRoomID));
            return false;
        }
    }

    /**
     * Enter the room
     *
     * @param roomId         Meeting room id
     * @param clientRoomUuid Room node id, may be null
     */
    protected void startEnterRoom(long roomId, String clientRoomUuid) {

        // Without network only a toast appears and nothing is launched. This applies both to row
        // taps and to crash rejoin.
        if (!NetUtils.isNetworkAvailable()) {
            ToastUtils.shortToast(getActivity().getString(R.string.netError));
            return;
        }

        Intent intent = new Intent(getActivity(), LoadingActivity.class);
        // The action string and the roomId and roomNodeId extras are what LoadingActivity receives
        // from this screen.
        intent.setAction("INTENT_ACTION_ROOM_LIST");
        intent.putExtra("roomId", roomId);
        if (clientRoomUuid != null) {
            Logger.info(TAG, "roomNodeId = " + clientRoomUuid);
            intent.putExtra("roomNodeId", clientRoomUuid);

            // Stores the node id against the room id in MeetingUtils, the same utility that
            // checkCrashLogin queries by room id.
            MeetingUtils.setRoomNodeIdByRoomId(roomId, clientRoomUuid);
        }

        // Fragment.startActivityForResult routes the result with request code 1 back to this
        // fragment.
        startActivityForResult(intent, 1);
        getActivity().overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    /**
     * A row click handler built on NoRepeatItemClickListener. It requires the list adapter to
     * return MeetingRoomInfo items.
     */
    public class RoomListItemOnclick extends NoRepeatItemClickListener {

        protected RoomListItemOnclick() {
        }

        @Override
        public void onNoRepeatItemClick(AdapterView<?> parent, View view, int position, long id) {

            try {
                MeetingRoomInfo meetingRoomInfo = (MeetingRoomInfo) parent.getAdapter().getItem(position);
                long roomId = meetingRoomInfo.getRoomId();
                String clientRoomUuid = meetingRoomInfo.getRoomNodeId();
                startEnterRoom(roomId, clientRoomUuid);
            } catch (Exception e) {
                e.printStackTrace();
                // A wrong item type or a null item lands here. The trace is printed and an
                // unknown-error toast is shown; no room is entered.
                ToastUtils.shortToast(getActivity(), R.string.uknowError);
            }
        }
    }
}
