/*
 * Shows the private account's meeting rooms in a pull-to-refresh list inside RoomListActivity.
 * Room data comes from PrivateRoomListLoad. Its callback either sorts the rooms, stores them in
 * RoomListManager and refreshes the adapter, or takes a failure path that only resets the loading
 * views and may show a toast. The first load goes straight to the loader. Later loads on resume or
 * when the fragment is shown again first release the loader and cancel the login, then log in
 * again from the cached account before requesting. Leaving the list uses the same
 * release-then-cancel chain but ends by finishing the activity.
 */
package com.drabefen.fastmeetingcloud.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.adapter.RoomListListViewAdapter;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.domain.RoomListManager;
import com.drabefen.fastmeetingcloud.model.RoomComparator;
import com.drabefen.fastmeetingcloud.model.login.AccountLoginManager;
import com.drabefen.fastmeetingcloud.model.roomlistload.PrivateRoomListLoad;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.UiHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrivateRoomListFragment extends BaseRoomListFragment implements RoomListActivity.ExitRoomListListener {

    private static final String TAG = "PrivateRoomListFragment";

    @BindView(R.id.lv_room_list)
    ListView roomListView;

    @BindView(R.id.srl_room_list)
    SwipeRefreshLayout refreshRoomlayout;

    @BindView(R.id.ll_no_meeting)
    LinearLayout noMeetingContainer;

    /**
     * Lives in the header view built in initViews rather than in the bound layout, so ButterKnife
     * does not manage it. It is hidden once a load finishes or fails and is never shown again.
     */
    private TextView loadingTextView;

    private PrivateRoomListLoad roomListLoad;
    private RoomListListViewAdapter adapter;
    private PrivateRoomListLoadListener listLoadListener;

    private Unbinder unbinder;
    
    /**
     * Decides in requestRoomListOrReLoginToRequestRoom whether a load goes straight to the loader
     * (true) or through release, cancel login and re-login (false). onResume clears it after its
     * first run.
     */
    private boolean isFirstCreate = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_private_room_list, null);
        unbinder = ButterKnife.bind(this, view);

        initViews();
        initData();
        initListeners();
        return view;
    }

    private void initViews() {
        refreshRoomlayout.setColorSchemeResources(R.color.toolbarBackgroundColor);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.footer_room_list, null);
        loadingTextView = (TextView) view.findViewById(R.id.tv_loading);
        // Added as a non-selectable header, so clicks on it are ignored. initViews runs before
        // initData sets the adapter, which older Android versions require for addHeaderView.
        roomListView.addHeaderView(view, null, false);
    }

    private void initData() {
        roomListLoad = new PrivateRoomListLoad();
        listLoadListener = new PrivateRoomListLoadListener();
        adapter = new RoomListListViewAdapter(getActivity(), RoomListManager.getRoomList());
        adapter.setRoomInfoButtonVisible(false);
        roomListView.setAdapter(adapter);
    }

    private void initListeners() {
        roomListView.setOnItemClickListener(new RoomListItemOnclick());
        // A swipe goes straight to the loader, skipping the release and re-login path used on
        // resume.
        refreshRoomlayout.setOnRefreshListener(() -> requestRoomList());
    }

    @Override
    public void onResume() {
        Logger.info(TAG, "onResume()");
        super.onResume();
        // A load starts only when the login check passes and the fragment is not hidden.
        // isFirstCreate is cleared either way, so even if the first resume skips its load, later
        // loads use the re-login path.
        if (checkGcAndCrashLogin() && !isHidden()) {
            requestPrivateRoomList();
        }

        isFirstCreate = false;
    }

    @Override
    public void onDestroyView() {
        Logger.info(TAG, "privateRoomListFragment onDestroyView");
        super.onDestroyView();
        // Nulls the three bound view fields; the loader and adapter are kept.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.info(TAG, "destrory the private roomlistfragment");
    }

    /**
     * 判断是否登陆成功
     */
    @Override
    protected boolean isUserLoginNormal() {
        return GlobalData.isPrivateAccountLogin();
    }

    @Override
    public void exit() {
        Logger.info(TAG, "roomList out ,cancelLogin login and roomlist data");
        // Releases the loader, then cancels login; the QUIT_ROOM_LIST listener finishes the
        // activity when the cancellation calls back. The login flag is cleared here without
        // waiting for that chain.
        releaseRoomListObjAndLogin(new SimpleLoginCanceledListener(SimpleLoginCanceledListener.QUIT_ROOM_LIST));
        GlobalData.setPrivateAccountLogin(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
        	// Unlike onResume, showing the fragment requests the list without the login check.
        	requestPrivateRoomList();
        }
    }

    /**
     * 释放房间请求类，并请求退出登陆
     */
    private void releaseRoomListObjAndLogin(AccountLoginManager.OnLoginCanceledCallback callback) {
        // If the loader is null, nothing runs and the callback never fires, so neither quitting
        // nor reloading goes ahead.
        if (roomListLoad != null) {
            roomListLoad.release(() -> {
                Logger.info(TAG, "room list canceled success");
                AccountLoginManager.getInstance().cancelLogin(callback);
            });
        }
    }

    private void quitRoomList() {
        RoomListActivity activity = (RoomListActivity) getActivity();
        if (UiHelper.isActivityActive(activity)) {
            activity.finishWithAnimation();
        }
    }

    private void requestPrivateRoomList() {
        // Swipe is disabled while this request runs so a pull cannot start a second load;
        // setFragmentLoadingViewState re-enables it on success or failure.
        refreshRoomlayout.setEnabled(false);
        requestRoomListOrReLoginToRequestRoom();
    }

    /**
     * 创建个人列表时，直接请求列表，再次请求释放和登陆
     * 如果再次请求列表，那么先释放掉roomList对象并获取登陆状态，再请求列表
     */
    private void requestRoomListOrReLoginToRequestRoom() {
        if (!isFirstCreate) {
            releaseRoomListObjAndLogin(new SimpleLoginCanceledListener(SimpleLoginCanceledListener.RELOAD_ROOM_LIST));
        } else {
            requestRoomList();
        }
    }

    /**
     * 获取登陆状态，在请求列表
     */
    private void reLoginToRequestRoomList() {
        // A failed re-login goes through the same failure handling as a failed list request, so
        // the list already shown stays unchanged.
        AccountLoginManager.getInstance().loginByLastCache(new AccountLoginManager.OnLoginCallback() {

            @Override
            public void onLoginSuccess() {
                requestRoomList();
            }

            @Override
            public void onLoginFailed(int errorCode) {
                handleRefreshRoomListFail();
            }
        });
    }

    private void requestRoomList() {
        // Recreates the loader when missing, so a request never dereferences null.
        if (roomListLoad == null) {
            roomListLoad = new PrivateRoomListLoad();
        }
        roomListLoad.requestRoomList(listLoadListener);
    }

    private void handleRefreshRoomListFail() {
        // When the activity is no longer active, no view is touched.
        if (UiHelper.isActivityActive(getActivity())) {
            setFragmentLoadingViewState();
            //        	如果当前没有激活，那么则不进行获取房间列表失败的提示
            if (isVisible() && isResumed()) {
                ToastUtils.shortToast(R.string.update_room_list_fail);
            }
        }
    }

    private void refreshRoomList(List<MeetingRoomInfo> list) {
        if (UiHelper.isActivityActive(getActivity())) {
            // Rooms are stored in RoomListManager first, and the adapter is then given the
            // manager's list, not the callback's list.
            RoomListManager.addAll(list);
            adapter.updateData(RoomListManager.getRoomList());
            adapter.notifyDataSetChanged();
            setFragmentLoadingViewState();
            setNoMeetingContainerVisible();
        }
    }

    private void setFragmentLoadingViewState() {
        loadingTextView.setVisibility(View.GONE);
        refreshRoomlayout.setEnabled(true);
        refreshRoomlayout.setRefreshing(false);
    }

    private void setNoMeetingContainerVisible() {
        //        没有房间时，那么显示无会议的layout 显示，否者不显示
        if (adapter.getCount() == 0) {
            noMeetingContainer.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the container's space in the layout. The adapter's own count does
            // not include the ListView header, so a count of zero means no rooms.
            noMeetingContainer.setVisibility(View.INVISIBLE);
        }
    }


    class PrivateRoomListLoadListener implements PrivateRoomListLoad.OnRoomListCallback {

        @Override
        public void onRoomList(List<MeetingRoomInfo> list) {
            // Sorted in place with RoomComparator before storing, so the list is shown in the
            // comparator's order.
            Collections.sort(list, new RoomComparator());
            refreshRoomList(list);
        }

        @Override
        public void onRoomListFail(int errorCode) {
            // Error -10002 is handled like a success with zero rooms: an empty list goes through
            // refreshRoomList, so the failure toast is not shown.
            if (errorCode == -10002) {
                //                该错误码时以空列表刷新
                refreshRoomList(new ArrayList<MeetingRoomInfo>());
            } else {
                handleRefreshRoomListFail();
            }
        }
    }

    /**
     * Runs after the login is cancelled and picks the next step from its type.
     */
    class SimpleLoginCanceledListener implements AccountLoginManager.OnLoginCanceledCallback {

        static final int QUIT_ROOM_LIST = 1;
        static final int RELOAD_ROOM_LIST = 2;

        private int type;

        SimpleLoginCanceledListener(int type) {
            this.type = type;
        }

        @Override
        public void onLoginCanceled() {
            // Any type other than QUIT_ROOM_LIST, not only RELOAD_ROOM_LIST, leads to re-login and
            // reload.
            if (type == QUIT_ROOM_LIST) {
                quitRoomList();
            } else {
                reLoginToRequestRoomList();
            }
        }
    }
}
