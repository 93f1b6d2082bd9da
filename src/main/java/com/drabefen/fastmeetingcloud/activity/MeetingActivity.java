/*
 * Runs an active meeting room on screen: it builds the layout, adds every child fragment hidden
 * into fixed containers, and then shows one main fragment with optional pop fragments on top.
 * Layout changes arrive from MeetingModel through update(), which picks the whiteboard, screen
 * share, media share or video fragment. UI commands arrive as BaseDto events handled on the main
 * thread. VideoController callbacks move video views between the scroll strip, the video fragment
 * and the full-screen fragment, while a main-looper handler ticks an elapsed-time label once a
 * second. Leaving goes through quitRoomNormal, which sets isQuitRoomCalled so onDestroy does not
 * release the room a second time.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.EventDto.LocalFileDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.fragment.ChatFragment;
import com.drabefen.fastmeetingcloud.fragment.FileListFragment;
import com.drabefen.fastmeetingcloud.fragment.MarkWhiteBoardFragment;
import com.drabefen.fastmeetingcloud.fragment.MediaShareFragment;
import com.drabefen.fastmeetingcloud.fragment.MoreFragment;
import com.drabefen.fastmeetingcloud.fragment.ShareScreenFragment;
import com.drabefen.fastmeetingcloud.fragment.ShareVncSendFragment;
import com.drabefen.fastmeetingcloud.fragment.SwitchWhiteBoardFragment;
import com.drabefen.fastmeetingcloud.fragment.UserFragment;
import com.drabefen.fastmeetingcloud.fragment.VideoFragment;
import com.drabefen.fastmeetingcloud.fragment.VideoFullScreenFragment;
import com.drabefen.fastmeetingcloud.fragment.WhiteBoardFragment;
import com.drabefen.fastmeetingcloud.model.CallReconnectModel;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.model.ScreenSwitchHelper;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.okhttp.AnalysisRequest;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.presenter.AudioController;
import com.drabefen.fastmeetingcloud.presenter.BluetoothHeadsetConnectionManager;
import com.drabefen.fastmeetingcloud.presenter.ChatPresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.ConnectStatePresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.FileListPresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.MarkWhiteBoardPresenter;
import com.drabefen.fastmeetingcloud.presenter.MediaSharePresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.MorePresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.ShareScreenPresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.ShareVncSendPresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.SwitchWhiteBoardPresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.ToolbarController;
import com.drabefen.fastmeetingcloud.presenter.UserPresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.VideoController;
import com.drabefen.fastmeetingcloud.presenter.WhiteBoardPresenterImpl;
import com.drabefen.fastmeetingcloud.receiver.HstApplication;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.drabefen.fastmeetingcloud.sdk.WebServiceClient;
import com.drabefen.fastmeetingcloud.util.MeetingUtils;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.util.UriUtil;
import com.drabefen.fastmeetingcloud.util.VideoHelper;
import com.drabefen.fastmeetingcloud.util.WriteLoginParamUtils;
import com.drabefen.fastmeetingcloud.view.BottomToolBar;
import com.drabefen.fastmeetingcloud.view.ConnectStateView;
import com.drabefen.fastmeetingcloud.view.ExitMeetingDialog;
import com.drabefen.fastmeetingcloud.view.InterruptibleRelativeLayout;
import com.drabefen.fastmeetingcloud.view.RollCallDialog;
import com.drabefen.fastmeetingcloud.view.ScrollVideoLayout;
import com.drabefen.fastmeetingcloud.view.SettingLayout;
import com.drabefen.fastmeetingcloud.view.VideoScreenView;
import com.drabefen.fastmeetingcloud.view.WhiteBoardToolBall;
import com.drabefen.log.Logger;
import com.drabefen.manager.config.ConfigEntity;
import com.drabefen.manager.config.ConfigService;
import com.drabefen.manager.model.AudioModel;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.MeetingInfo;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.MeetingRoomNotify;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.VideoInfo;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.robotPen.RobotPenNotify;
import com.drabefen.manager.share.BaseShareBean;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.manager.util.MediaUtils;
import com.drabefen.manager.util.PermissionUtils;
import com.drabefen.manager.util.SDUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.UserManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 真正的会议室
public class MeetingActivity extends BaseActivity implements View.OnClickListener, MeetingModel.IInitMeetingListener, Observer {

    /**
     * Tag shared by the Logger and Log calls in this class and its inner classes.
     */
    private static final String TAG = "MeetingActivity";

    /**
     * Created in init only on phones, so it stays null on tablets; onPause, onResume and onDestroy
     * check for null before using it.
     */
    private ScreenSwitchHelper screenSwitchHelper;
    private CallReconnectModel callReconnectModel;
    private BluetoothHeadsetConnectionManager bluetoothHeadsetConnectionManager;
    private ConnectStateView connectStateView;

    /**
     * Each fragment is created once in initAndAddFragments and reused; most state checks compare
     * against these fields by identity, so replacing an instance later would break those
     * comparisons.
     */
    private UserFragment attenderFragment;
    private ChatFragment chatFragment;
    private FileListFragment fileListFragment;
    private ShareScreenFragment shareFragment;
    private WhiteBoardFragment boardFragment;
    private MoreFragment moreFragment;
    private VideoFragment videoFragment;
    private VideoFullScreenFragment videoFullScreenFragment;
    private ShareVncSendFragment shareVncSendFragment;
    private SwitchWhiteBoardFragment switchWhiteBoardFragment;
    private MarkWhiteBoardFragment markWhiteBoardFragment;
    private MediaShareFragment mediaShareFragment;

    /**
     * Created lazily by getExitDialog and dismissed in dismissAllDialogs.
     */
    private ExitMeetingDialog exitDialog;
    private RollCallDialog rollCallDialog;
    private ToolbarController toolbarController;
    private VideoController videoController;

    private UserModel userModel;
    private VideoModel videoModel;
    private MeetingModel meetingModel;
    private MeetingInfo meetingInfo;
    /**
     * Layout type applied by the previous update(); it is written only at the end of
     * handleFragmentAndBallWhenLayoutChanged, so the video helpers called earlier in update()
     * still see the old value and can detect a transition. Null before the first update.
     */
    private MeetingModel.LayoutType currentLayoutType;


    /**
     * 当前正在显示的 fragment
     */
    private Fragment currentFragment = null;
    /**
     * 一级弹出的fragment,例如聊天,与会人员等
     */
    private Fragment currentPopFragment = null;
    /**
     * Holds the file list or the switch or mark whiteboard fragment, which are shown over the main
     * fragment without hiding it.
     */
    private Fragment currentSharePopFragment = null; // 共享状态下的弹出框
    /**
     * Main fragment shown before currentFragment; back, event 201 and leaving full-screen video
     * return here. When a layout change cannot switch immediately,
     * handleFragmentAndBallWhenLayoutChanged stores the target here instead.
     */
    private Fragment lastFragment = null;
    private MainAndVideoListener userStateListener; // User状态改变的广播监听
    private MeetingRoomNotify meetingManager = null;// 会议室回调管理
    private RobotPenNotify robotPenNotify = null;

    /**
     * Set at the end of quitRoomNormal; onStop then skips the background notifications and
     * onDestroy skips releaseVideoAndQuitRoom.
     */
    private boolean isQuitRoomCalled = false; // 由它决定是否进行关闭房间
    @BindView(R.id.local_video_layout)
    FrameLayout localVideoLayout; // 本人视频框

    /**
     * File URI of the temporary capture; set in takePhotoForShare and read back in
     * openPhotoFromUri, even when the camera app received a FileProvider content URI for the same
     * file.
     */
    Uri outputFileUri;
    /**
     * Elapsed seconds counted by timeRunnable; starts at zero for every new activity instance.
     */
    private int meetingTime = 0;
    /**
     * Cleared in quitRoomNormal and onDestroy so a tick that is already queued stops without
     * rescheduling.
     */
    private boolean isNeedTiming = false;
    private LinkOrThirdEnterRoomReceiver linkOrThirdEnterRoomReceiver; // 收到第三方进入房间的广播时退出当前会议
    /**
     * Set as the first step of quitRoomNormal; onCleanRoomUsers checks it so a cleanup notice that
     * arrives after a local quit does not quit again.
     */
    private boolean isQuitRoom = false;
    @BindView(R.id.meeting_relative_layout)
    RelativeLayout meetingRelativeLayout;

    @BindView(R.id.ll_top_bar)
    InterruptibleRelativeLayout topToolbar;

    @BindView(R.id.bottom_toolbar)
    BottomToolBar bottomToolBar;

    @BindView(R.id.image_hang_up)
    ImageView hangUpImageView;

    @BindView(R.id.image_camera_reverse)
    ImageView cameraReverseImageView;

    @BindView(R.id.layout_meeting_center)
    InterruptibleRelativeLayout meetingCenterLayout;

    @BindView(R.id.time_text_view)
    TextView timeTextView;

    @BindView(R.id.white_board_tool_ball)
    WhiteBoardToolBall whiteBoardToolBall;

    @BindView(R.id.scroll_video_layout)
    ScrollVideoLayout scrollVideoLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // 不保存Fragment的信息，不然无法恢复正确的 DataFragment和VideoFragment
        if (savedInstanceState != null) {
            // Dropping the saved fragment state keeps the fragment manager from restoring
            // fragments that this activity does not track.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        // Marks the app as foreground for the receive rules before any view or model is set up;
        // onStop clears it.
        ReceiveDataRules.setAppForeground(true);
        setWindowAttrAndContentView();
        isQuitRoom = false;

        // Only a fresh start with all bound views runs the setup chain, and the order matters:
        // init fetches the model singletons that initViews reads, and initViews creates
        // videoController, which initListeners registers on. A recreated activity or a missing
        // view leaves the meeting instead of rebuilding it.
        if (savedInstanceState == null && isContentViewReady()) {
            init();
            initViews();
            initValues();
            initListeners();
            firstEnterRefreshView();
        } else {
            Logger.error(TAG, "onCreate localUser state is disable, quit room");
            quitRoomNormal();
        }
    }

    private void setWindowAttrAndContentView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // 不是手机（即平板）就设置成全屏
        if (!ScreenUtils.isPhone()) {
            UiHelper.setWindowFullScreen(getWindow());
        }

        // 获取当前的竖屏还是横屏，然后切换显示竖屏和横屏的布局
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_meeting);
    }

    /**
     * Starts the clock, requests permissions, starts orientation tracking on phones, registers for
     * EventBus, takes the model singletons, asks for room info, records the room ID, and sizes the
     * center layout.
     */
    void init() {
        // 开始计时
        isNeedTiming = true;
        // The first tick fires one second after entry, so the label first reads 00:00:01.
        myHandler.postDelayed(timeRunnable, 1000);

        // 请求权限
        PermissionUtils.requestAllPermissions(MeetingActivity.this);

        if (ScreenUtils.isPhone()) {
            screenSwitchHelper = new ScreenSwitchHelper();
            // The orientationListener field is declared at the end of the class; it is only
            // assigned here, so it stays null on tablets.
            orientationListener = new ScreenOrientationListener();

            // 初始化旋转监听器
            screenSwitchHelper.startScreenSwitchListener(orientationListener);
        }

        // Registration lets onEventMainThread receive BaseDto events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        userModel = UserModel.getInstance();
        meetingModel = MeetingModel.getInstance();
        meetingInfo = meetingModel.getMeetingInfo();
        meetingModel.setInitMeetingListener(this);
        videoModel = VideoModel.getInstance();
        // Video receiving starts from the value kept in ReceiveDataRules.
        videoModel.setVideoEnable(ReceiveDataRules.isReceiveVideoEnable());
        // The notifier holds the activity only through a weak reference and is released in
        // onDestroy.
        meetingManager = new MeetingRoomNotify(new WeakReference<>(this));
        robotPenNotify = new RobotPenNotify(this);

        // 获取会议室信息
        if (ServerManager.getInstance().isCurFMServer()) {
            // Room info is requested only when ServerManager reports the current server type; the
            // activity is passed along with the meeting ID.
            HttpRequest.getRoomInfoFromBoss(meetingModel.getMeetingId(), this);
        }
        saveRoomIDToSharePreference();

        layoutMeetingCenter(); // 调整meetingCenterLayout的Margin
    }

    /**
     * Reserves space for the small-video strip: portrait uses element 1 of the block size plus 23
     * dp as the bottom margin, and landscape uses element 0 plus 23 dp as the right margin with a
     * 23 dp bottom margin. For example, at density 2.0 with element 1 equal to 300 px, the
     * portrait bottom margin is 300 + 46 = 346 px. Called from init and again on every
     * configuration change.
     */
    private void layoutMeetingCenter() {
        boolean isPortrait = ScreenUtils.isPortrait(this);
        RelativeLayout.LayoutParams centerLayoutParams =
                (RelativeLayout.LayoutParams) meetingCenterLayout.getLayoutParams();
        if (isPortrait) {
            centerLayoutParams.setMargins(0, 0, 0,
                    VideoHelper.getSmallVideoBlockByOrientation(this, true)[1] + dipToPixels(23));
        } else {
            centerLayoutParams.setMargins(0, 0,
                    VideoHelper.getSmallVideoBlockByOrientation(this, true)[0] + dipToPixels(23),
                    dipToPixels(23));
        }
    }

    /**
     * Scales dp by the display density; 23 dp at density 3.0 gives 69 px, and the int cast drops
     * any fraction.
     */
    private int dipToPixels(int dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * 保存会议室ID,用于判断是否是重复进入该会议室
     */
    private void saveRoomIDToSharePreference() {
        // Marks the stored config valid only when it belongs to the meeting being entered. For
        // example, a stored roomID of 1001 when re-entering 1001 keeps the config and sets it
        // valid; entering 1002 stores 1002 and sets it invalid.
        ConfigEntity configEntity = ConfigService.loadConfig("android_video_config", this);
        if (configEntity.roomID == meetingModel.getMeetingId()) {
            configEntity.isConfigValid = true;
        } else {
            configEntity.roomID = meetingModel.getMeetingId();
            configEntity.isConfigValid = false;
        }
        ConfigService.saveConfig("android_video_config", this);
    }

    @Override
    protected void initViews() {
        // The controller wraps both toolbars and the center layout; dispatchTouchEvent and
        // onConfigurationChanged use it.
        toolbarController = new ToolbarController(topToolbar, bottomToolBar, meetingCenterLayout);
        connectStateView = new ConnectStateView(this);
        // The presenter is built with the view and this activity, and its instance is not stored
        // here.
        new ConnectStatePresenterImpl(connectStateView, this);

        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        rollCallDialog = new RollCallDialog(this);

        // The fragments must exist before videoFragment is wired to the controller and before
        // turnToFragment runs below.
        initAndAddFragments();

        videoController = new VideoController(this);
        videoFragment.setVideoController(videoController);
        scrollVideoLayout.setVideoController(videoController);

        // Audio-only meetings open on the whiteboard with the video strip hidden; all other
        // meetings open on the video fragment.
        if (meetingModel.isAudioMeeting()) {
            initMeetingAsAudioOnly();
        } else {
            initMeetingLayoutAsVideo();
        }

        // Puts the controller's local preview view into the local video frame.
        initLocalVideoView();
    }

    @Override
    protected void initValues() {
        callReconnectModel = new CallReconnectModel();
        // The AudioController is created only to run echo detection and is not kept.
        new AudioController(this).detectEcho();
        bluetoothHeadsetConnectionManager = new BluetoothHeadsetConnectionManager(this);
    }

    @Override
    protected void initListeners() {
        // Registers as Observer so update() receives MeetingInfo on layout changes. All listeners
        // are added after initViews, so the fragments and the video controller exist when
        // callbacks start arriving.
        meetingModel.addObserver(this);
        userStateListener = new MainAndVideoListener();
        userModel.addUserStateUpdateListener(userStateListener);
        videoController.setVideoScreenChangeListener(videoScreenChangeListener);

        linkOrThirdEnterRoomReceiver = new LinkOrThirdEnterRoomReceiver();
        // Registered only for this action and unregistered in onDestroy.
        registerReceiver(linkOrThirdEnterRoomReceiver, new IntentFilter("BROADCAST_INTENT_ENTER_MEETING"));

        cameraReverseImageView.setOnClickListener(this);
        hangUpImageView.setOnClickListener(this);

    }

    /**
     * Called by MeetingModel because init registered this activity; onDestroy clears the
     * registration.
     */
    @Override
    public void initMeetingCompleted(MeetingModel.ProductType productType) {

        toolbarController.initViews();
        // Saves the login parameters, then uploads device info when needed, then broadcasts the
        // local user's audio.
        saveLoginParam();
        AnalysisRequest.uploadDeviceInfoIfNeed();

        AudioModel.getInstance().broadcastAudio(userModel.getLocalUser());

    }

    /**
     * Ignores its arguments and leaves the meeting.
     */
    @Override
    public void onExitVisits(long l, long l1, int i) {

        Log.d("MeetingActivity", "onExitVisits");
        quitRoomNormal();

    }

    @Override
    public void onCleanRoomUsers(long roomId, String userName, String roomid) {

        // The cleanup notice is handled on the main handler, and quitRoomNormal itself asks the
        // server to clean room users, so the isQuitRoom check stops a notice caused by a local
        // quit from quitting a second time.
        myHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isQuitRoom)
                    quitRoomNormal();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 is handled. For each returned permission, a granted camera combined
        // with isNeedOpenCamera reopens the last camera and broadcasts local video; other
        // permissions are ignored here.
        if (requestCode == 1) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.CAMERA)
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED
                        && MeetingUtils.isNeedOpenCamera()) {

                    Log.d("MeetingActivity", "onRequestPermissionsResult broadcastLocalVideo");
                    CameraDeviceController.getInstance().openLastCamera(MeetingActivity.this);
                    CameraDeviceController.getInstance().broadcastLocalVideo(true);
                }
            }
        }
    }

    @Override
    protected void onRestart() {
        // A disabled local user leaves the meeting and skips the strip refresh at the end.
        // Otherwise the method restores foreground state, reopens the camera, re-enables video
        // receiving, restores full screen in landscape and shows the roll-call dialog again.
        boolean needAddScroll = true;

        if (userModel.isLocalUserDisable()) {
            Logger.error(TAG, "onStart localUser state is disable, quit room");
            quitRoomNormal();
            needAddScroll = false;
        } else {
            ReceiveDataRules.setAppForeground(true);

            // 重新打开摄像头并广播本地视频
            if (MeetingUtils.isNeedOpenCamera()
                    && PermissionUtils.checkPermissions(MeetingActivity.this, Manifest.permission.CAMERA)) {
                synchronized (this) {
                    Log.d("MeetingActivity", "onRestart broadcastLocalVideo");
                    CameraDeviceController.getInstance().openLastCamera(MeetingActivity.this);
                    CameraDeviceController.getInstance().broadcastLocalVideo(true);
                }
            }

            if (ReceiveDataRules.isReceiveVideoEnable()) {
                // Mirrors the false notification sent from onStop, but only when video receiving
                // is enabled.
                ReceiveDataRules.notifyReceiveVideoTypeChanged(true);
            }

            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                UiHelper.setWindowFullScreen(getWindow());
            }

            // 重新显示开始点名窗口
            if (rollCallDialog != null) {
                rollCallDialog.reStartToShow();
            }
        }

        // super.onRestart runs after the meeting state is restored, and the scroll strip is
        // refreshed only after that.
        super.onRestart();

        if (needAddScroll && scrollVideoLayout != null) {
            scrollVideoLayout.updateScrollVideosLayoutParamsOnRestart();
        }
    }

    @Override
    protected void onPause() {
        // Orientation tracking stops while the activity is not in front; onResume restarts it with
        // the same listener.
        super.onPause();
        if (screenSwitchHelper != null) {
            screenSwitchHelper.stopScreenSwitchListener();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        connectStateView.onResume();

        if (null != screenSwitchHelper) {
            screenSwitchHelper.startScreenSwitchListener(orientationListener);
        }

        // Unlike onRestart, this path checks only the camera permission, not isNeedOpenCamera. The
        // camera is reopened 500 ms later through a handler created on the main thread.
        if (PermissionUtils.checkPermissions(MeetingActivity.this, Manifest.permission.CAMERA)) {
            Log.d("MeetingActivity", "onResume broadcastLocalVideo");

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CameraDeviceController.getInstance().openLastCamera(MeetingActivity.this);
                    CameraDeviceController.getInstance().broadcastLocalVideo(true);
                }
            }, 500);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The camera is released whenever the meeting uses it, even when the activity is only
        // going to the background.
        if (MeetingUtils.isNeedOpenCamera()) {
            CameraDeviceController.getInstance().closeCamera();
        }

        // Background state and the receive-type change are reported only when the activity is not
        // stopping because of a quit.
        if (!isQuitRoomCalled) {
            ReceiveDataRules.setAppForeground(false);
            ReceiveDataRules.notifyReceiveVideoTypeChanged(false);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // 竖屏且不是全屏视频时恢复普通窗口，否则全屏
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
                && !isCurFullScreenFragment()) {
            UiHelper.setWindowNormal(getWindow());
        } else {
            UiHelper.setWindowFullScreen(getWindow());
        }

        // The tool ball, toolbars and center margins are recomputed in place for the new
        // orientation.
        whiteBoardToolBall.setVerticalCenter();

        // Null only when the setup chain in onCreate did not run.
        if (null != toolbarController)
            toolbarController.updateViewsWithOrientation(newConfig.orientation);

        layoutMeetingCenter();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 最高级的(全屏视频录播除外)点击事件申请类
        if (currentPopFragment == null
                && currentSharePopFragment == null
                && currentFragment != videoFullScreenFragment
                && toolbarController.shouldHideTopAndBottomToolbar(ev)) {
            int ac = ev.getAction();
            if (ac == MotionEvent.ACTION_DOWN) {
                EventBus.getDefault().post(new BaseDto(218));
            }
            return true;
        }

        // An exception thrown during child dispatch is logged and the event is reported as
        // unhandled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            Logger.error(TAG, e);
            return false;
        }
    }

    /**
     * 第一次进入时刷新界面
     */
    private void firstEnterRefreshView() {
        // Layout info is reset 700 ms after creation on a new main-thread handler.
        new Handler().postDelayed(() -> meetingModel.resetLayoutInfo(), 700);
    }

    /**
     * popFragment做为一级fragment，普通的作为二级fragment
     */
    private void initAndAddFragments() {
        // Creates every fragment up front and adds it hidden. Chat, participants and more go into
        // meeting_fragment_layout; file list and the switch and mark whiteboard fragments go into
        // share_pop_fragment_layout; the main fragments are stacked in meeting_child_layout; and
        // full-screen video has its own container. Later code only shows and hides these and never
        // adds.
        chatFragment = new ChatFragment();
        fileListFragment = new FileListFragment();
        boardFragment = new WhiteBoardFragment();
        shareFragment = new ShareScreenFragment();
        shareVncSendFragment = new ShareVncSendFragment();
        videoFragment = new VideoFragment();
        videoFullScreenFragment = new VideoFullScreenFragment();
        switchWhiteBoardFragment = new SwitchWhiteBoardFragment();
        markWhiteBoardFragment = new MarkWhiteBoardFragment();
        moreFragment = new MoreFragment();
        attenderFragment = new UserFragment();
        mediaShareFragment = new MediaShareFragment();

        // Each presenter receives its fragment at construction and is not stored here.
        new ChatPresenterImpl(chatFragment);
        new FileListPresenterImpl(fileListFragment);
        new WhiteBoardPresenterImpl(boardFragment);
        new ShareVncSendPresenterImpl(shareVncSendFragment);
        new ShareScreenPresenterImpl(shareFragment);
        new SwitchWhiteBoardPresenterImpl(switchWhiteBoardFragment);
        new MarkWhiteBoardPresenter(markWhiteBoardFragment);
        new MorePresenterImpl(moreFragment);
        new UserPresenterImpl(attenderFragment);
        new MediaSharePresenterImpl(mediaShareFragment);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        fragmentTransaction.add(R.id.meeting_fragment_layout, chatFragment).hide(chatFragment);
        fragmentTransaction.add(R.id.share_pop_fragment_layout, fileListFragment).hide(fileListFragment);

        fragmentTransaction.add(R.id.meeting_child_layout, boardFragment).hide(boardFragment);
        fragmentTransaction.add(R.id.meeting_child_layout, shareFragment).hide(shareFragment);
        fragmentTransaction.add(R.id.meeting_child_layout, shareVncSendFragment).hide(shareVncSendFragment);
        fragmentTransaction.add(R.id.meeting_child_layout, videoFragment).hide(videoFragment);
        fragmentTransaction.add(R.id.meeting_child_layout, mediaShareFragment).hide(mediaShareFragment);

        fragmentTransaction.add(R.id.full_video_fragment_layout, videoFullScreenFragment).hide(videoFullScreenFragment);

        fragmentTransaction.add(R.id.share_pop_fragment_layout, switchWhiteBoardFragment).hide(switchWhiteBoardFragment);
        fragmentTransaction.add(R.id.share_pop_fragment_layout, markWhiteBoardFragment).hide(markWhiteBoardFragment);

        fragmentTransaction.add(R.id.meeting_fragment_layout, attenderFragment).hide(attenderFragment);
        fragmentTransaction.add(R.id.meeting_fragment_layout, moreFragment).hide(moreFragment);

        // Later transactions from turnToFragment are queued behind this one, so a fragment is
        // added before it is shown.
        fragmentTransaction.commit();
    }

    /**
     * 纯语音会议
     */
    private void initMeetingAsAudioOnly() {
        // Audio-only meetings show the whiteboard and hide everything in the video strip.
        turnToFragment(boardFragment);
        scrollVideoLayout.setAllStuffInvisible();
    }

    /**
     * 初始化视频布局方式
     */
    private void initMeetingLayoutAsVideo() {
        turnToFragment(videoFragment);
    }

    private void initLocalVideoView() {
        localVideoLayout.addView(videoController.getLocalVideoScreenView());
    }

    /**
     * 切换用户显示的 fragment
     */
    private void turnToFragment(Fragment fragment) {
        // A null fragment does nothing, so event 201 or back with no lastFragment is a no-op. A
        // pop fragment opens only if no pop is open, so opening chat while more is shown is
        // ignored until event 215 hides it. A share pop is shown and replaces the tracked one. A
        // main fragment hides the current one and shifts it into lastFragment; for example, going
        // from video to whiteboard leaves lastFragment as videoFragment.
        if (fragment == null) {
            return;
        }

        Logger.info(TAG, "turn to the fragment = " + fragment.getClass().getSimpleName());

        FragmentTransaction tran = getSupportFragmentManager().beginTransaction();

        if (isPopFragment(fragment)) {
            if (currentPopFragment != null)
                return;
            // Allowing state loss lets switches triggered by model or video callbacks run even
            // after the activity state has been saved.
            tran.show(fragment).commitAllowingStateLoss();
            currentPopFragment = fragment;
        } else if (isSharePopFragment(fragment)) {
            tran.show(fragment).commitAllowingStateLoss();
            currentSharePopFragment = fragment;
        } else {
            if (currentFragment != null) {
                tran.hide(currentFragment);
            }
            tran.show(fragment).commitAllowingStateLoss();
            lastFragment = currentFragment;
            currentFragment = fragment;
        }

        // Runs for all three kinds of fragment, but only currentFragment affects the tool ball.
        handleLogicAfterSwitchFragment();
    }

    /**
     * Hides the tracked pop and clears the field so turnToFragment accepts the next pop.
     */
    private void hidePopFragment() {
        // 如果弹出框存在的话,那么就隐藏
        if (currentPopFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(currentPopFragment);
            transaction.commit();
            currentPopFragment = null;
        }
    }

    /**
     * Clearing the field is what makes onBackPressed and dispatchTouchEvent treat the share pop as
     * closed.
     */
    private void hideSharePopFragment() {
        // 如果弹出框存在的话,那么就隐藏
        if (currentSharePopFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(currentSharePopFragment);
            transaction.commitAllowingStateLoss();
            currentSharePopFragment = null;
        }
    }

    /**
     * Sets the tool ball marks from the main fragment: either share fragment shows stop-sharing,
     * the media fragment shows stop media sharing, and the ball is visible only over the
     * whiteboard, screen share, VNC send or media share fragments.
     */
    private void handleLogicAfterSwitchFragment() {
        // 当前功能条在白板模式下显示共享，共享模式下显示停止共享
        if (currentFragment == shareFragment || currentFragment == shareVncSendFragment) {
            whiteBoardToolBall.setShareScreenIsMark(false);
        } else {
            whiteBoardToolBall.setShareScreenIsMark(true);
        }

        // 当前功能条在媒体共享模式下显示停止共享
        if (currentFragment == mediaShareFragment) {
            whiteBoardToolBall.setMediaShareIsMark(false);
        } else {
            whiteBoardToolBall.setMediaShareIsMark(true);
        }

        if (currentFragment == shareFragment
                || currentFragment == boardFragment
                || currentFragment == mediaShareFragment
                || currentFragment == shareVncSendFragment) {
            whiteBoardToolBall.setVisibility(View.VISIBLE);
            // 在显示的时候再设置
            whiteBoardToolBall.setVerticalCenter();
        } else {
            whiteBoardToolBall.setVisibility(View.GONE);
        }

    }

    /**
     * Uses ACTION_OPEN_DOCUMENT from API 19 and ACTION_GET_CONTENT below it; the result comes back
     * to onActivityResult under request code 2.
     */
    private void shareLocalPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        if (Build.VERSION.SDK_INT >= 19) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 2);
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    /**
     * 拍照共享,拍照前释放摄像头
     */
    private void takePhotoForShare() {
        // The file name is fixed, so each capture overwrites the previous one in the cache
        // directory.
        CameraDeviceController.getInstance().closeCamera();
        File imageDir = new File(SDUtils.getCacheDir(), "temp_photo.jpg");
        outputFileUri = Uri.fromFile(imageDir);

        try {
            Intent intent = new Intent();
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uriForFile = FileProvider.getUriForFile(this.getApplicationContext(),
                        "com.drabefen.fastmeetingcloud.fileProvider",
                        imageDir);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            }
            // Request code 1 is handled in onActivityResult, which reopens the camera closed
            // above.
            startActivityForResult(intent, 1);
            overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            ToastUtils.shortToast(this, R.string.uknowError);
        }
    }

    /**
     * Dispatches BaseDto types posted through EventBus; each case only switches views or broadcasts a
     * layout. Popups are opened through turnToFragment, and event 201 returns to lastFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseDto dto) {
        switch (dto.getType()) {
            case 113:
                // Replays the orientation saved by the helper through the listener, which can
                // re-request the screen orientation.
                orientationListener.onOrientationChanged(screenSwitchHelper.getSavedOrientation());
                break;
            case 201:
                turnToFragment(lastFragment);
                break;
            case 202:
                // Opening the whiteboard switcher hides the strip videos; case 216 shows them
                // again when this share pop closes over a non-share fragment.
                videoController.hideOrShowScrollVideos(true);
                // 显示白板或媒体共享时容错布局位置
                scrollVideoLayout.setVideoParamsWithHiddenState(true);
                turnToFragment(switchWhiteBoardFragment);
                break;
            case 203:
                turnToFragment(fileListFragment);
                break;
            case 204:
                shareLocalPhoto();
                break;
            case 205:
                turnToFragment(markWhiteBoardFragment);
                break;
            case 206:
                turnToFragment(moreFragment);
                break;
            case 207:
                turnToFragment(chatFragment);
                break;
            case 208:
                turnToFragment(attenderFragment);
                break;
            case 209:
                // Only the normal product type switches to the four-way split; other product types
                // ignore the request.
                switch (meetingModel.getProductType()) {
                    case PRODUCT_TYPE_NORMAL:
                        meetingModel.broadcastVideoLayout(RoomWndState.SplitStyle.SPLIT_STYLE_4);
                        break;
                    default:
                        break;
                }
                break;
            case 210:
                meetingModel.broadcastWbLayout(MeetingModel.DataActive.DATA_WHITEBOARD);
                break;
            // Cases 211 and 221 broadcast the same share-screen layout.
            case 211:
                meetingModel.broadcastWbLayout(MeetingModel.DataActive.DATA_SHARE_SCREEN);
                break;
            case 212:
                takePhotoForShare();
                break;
            case 213:
                quitRoomNormal();
                break;
            // Event 214 is accepted and ignored.
            case 214:
                break;
            case 215:
                // 存在全屏录播时隐藏弹出框后需要保持全屏显示
                hidePopFragment();
                if (videoModel.hasVideoFullScreen()) {
                    UiHelper.setWindowFullScreen(getWindow());
                }
                if (chatFragment != null) {
                    chatFragment.dismissEmotionKeyboard();
                }
                break;
            case 216:
                // Screen and media share fragments keep the strip hidden themselves, so the strip
                // videos are restored only when the switcher closes over some other main fragment.
                if (currentSharePopFragment == switchWhiteBoardFragment
                        && currentFragment != shareFragment
                        && currentFragment != mediaShareFragment
                        && currentFragment != shareVncSendFragment) {
                    scrollVideoLayout.setVideoParamsWithHiddenState(false);
                    videoController.hideOrShowScrollVideos(false);
                }

                hideSharePopFragment();
                break;
            case 219:
                Logger.info(TAG, "ready to show exit dialog");
                getExitDialog().show();
                break;
            case 220:
                meetingModel.broadcastWbLayout(MeetingModel.DataActive.DATA_MEDIA_SHARE);
                break;
            case 221:
                meetingModel.broadcastWbLayout(MeetingModel.DataActive.DATA_SHARE_SCREEN);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Code 6 is forwarded as event 114 carrying the result code, and code 123 goes to the VNC
        // send fragment.
        switch (requestCode) {
            case 6:
                EventBus.getDefault().post(new BaseDto(114, resultCode));
                break;
            case 1:
                // 如果是拍摄图片,在这里的请求时自己主动发起的,所以需要打开摄像头
                int sdkResult = CameraDeviceController.getInstance().openLastCamera(this);
                if (sdkResult == -1) {
                    ToastUtils.longToast(getString(R.string.open_camera_failed));
                }
                if (resultCode != RESULT_OK) {
                    break;
                }
                openPhotoFromUri();
                break;
            case 2:
                // A null intent means the picker returned nothing, and the photo is shared only
                // while the local user's dataState is 2.
                if (intent == null) {
                    break;
                }
                if (UserManager.getInstance().getLocalUser().dataState == 2) {
                    String path = MediaUtils.getImagePath(MeetingActivity.this, intent.getData());
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // Decoding bounds only fills outWidth and outHeight without allocating pixels;
                    // a file that fails to decode leaves them at -1.
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, opts);
                    EventBus.getDefault().post(new LocalFileDto(103, path, opts.outWidth, opts.outHeight));
                }
                break;
            case 123:
                shareVncSendFragment.onActivityResult(requestCode, resultCode, intent);
                break;
            default:
                break;
        }
    }

    /**
     * A URI that does not convert to a path shows a toast, while a missing file returns silently;
     * otherwise the image size is read and event 103 is posted with the path.
     */
    private void openPhotoFromUri() {
        String filePath = UriUtil.uriToFilePath(outputFileUri);
        if (filePath == null) {
            ToastUtils.shortToast(HstApplication.getContext(), R.string.faile_pictured);
            return;
        }
        File file = new File(outputFileUri.getPath());

        if (!file.exists()) {
            return;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        EventBus.getDefault().post(new LocalFileDto(103, filePath, opts.outWidth, opts.outHeight));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The argument passed is the new value of isCameraFront, so the first tap after entry
        // switches to the rear camera.
        if (id == R.id.image_camera_reverse) {
            Log.d(TAG, "onClick,image_camera_reverse");
            if (isCameraFront) {
                CameraDeviceController.getInstance().switchRearAndFrontCamera(false);
                isCameraFront = false;
            } else {
                CameraDeviceController.getInstance().switchRearAndFrontCamera(true);
                isCameraFront = true;
            }
        } else if (id == R.id.image_hang_up) {
            Log.d(TAG, "onClick,image_hang_up");
            getExitDialog().show();
        }
    }

    /**
     * Tracked only in this activity and assumed to start on the front camera; it is never read
     * back from the camera controller.
     */
    private boolean isCameraFront = true;
    /**
     * 用来改变显示的界面
     */
    @Override
    public void update(Observable observable, Object data) {

        // The notification data is assumed to be MeetingInfo. The field is replaced before the
        // switch, while currentLayoutType still holds the previous layout.
        meetingInfo = (MeetingInfo) data;

        BaseFragment fragment = null;

        switch (meetingInfo.layoutType) {
            case STANDARD_LAYOUT:
            case CULTIVATE_LAYOUT:
                if (meetingInfo.dataActive == MeetingModel.DataActive.DATA_SHARE_SCREEN) {
                    // The active index is checked against the list size first. With one bean and
                    // an active index of 1, the test 1 > 1 fails and the plain share fragment is
                    // chosen; a bean with ID 2 selects the VNC send fragment.
                    if (ShareBeanManager.getBeans().size() > ShareBeanManager.getActiveIndex()) {
                        if (((BaseShareBean) ShareBeanManager.getBeans().get(ShareBeanManager.getActiveIndex())).getId() == 2) {
                            fragment = shareVncSendFragment;
                        } else {
                            fragment = shareFragment;
                        }
                    } else {
                        fragment = shareFragment;
                    }
                    hideVideoWhenToShare();
                } else if (meetingInfo.dataActive == MeetingModel.DataActive.DATA_WHITEBOARD
                        || meetingInfo.dataActive == MeetingModel.DataActive.DATA_DEFAULT) {
                    fragment = boardFragment;

                    // The videos are reshuffled only in video meetings, only when the whiteboard
                    // is not already shown, and not while full-screen video is current.
                    if (!meetingModel.isAudioMeeting()
                            && currentFragment != fragment
                            && currentFragment != videoFullScreenFragment) {
                        handleVideoWhenWhiteBoardDataActive();
                    }
                } else if (meetingInfo.dataActive == MeetingModel.DataActive.DATA_MEDIA_SHARE) {
                    fragment = mediaShareFragment;
                    hideVideoWhenToShare();
                } else {
                    // Any other data-active value leaves the fragments and tool ball unchanged.
                    return;
                }
                break;

            case VIDEO_LAYOUT:
                // Videos are rearranged only on the transition into the video layout, and never in
                // audio-only meetings.
                fragment = videoFragment;

                if (!meetingModel.isAudioMeeting()) {
                    handleVideoIfCurNotVideoLayout();
                }
                break;
            default:
                // Other layout types give a null target; the method below still runs, and
                // turnToFragment ignores null.
                fragment = null;
                break;
        }

        handleFragmentAndBallWhenLayoutChanged(fragment);
    }

    /**
     * Because && binds tighter than ||, the test reads whiteboard active OR previous layout
     * neither standard nor cultivate. It is called only from the whiteboard branch of update,
     * where isWhiteBoardDataActive is true, so the body runs on every such call: the big video
     * moves to the front of the strip and the strip layout is reset.
     */
    private void handleVideoWhenWhiteBoardDataActive() {
        if (isWhiteBoardDataActive()
                || currentLayoutType != MeetingModel.LayoutType.STANDARD_LAYOUT
                && currentLayoutType != MeetingModel.LayoutType.CULTIVATE_LAYOUT) {

            VideoScreenView bigScreenView = videoController.getBigVideoScreenView();
            if (bigScreenView != null) {
                scrollVideoLayout.addVideoAtFirstPosition(bigScreenView);
            }
            scrollVideoLayout.resetLayoutStateOnLayoutChange();
        }
    }

    private boolean isWhiteBoardDataActive() {
        return meetingInfo.dataActive == MeetingModel.DataActive.DATA_WHITEBOARD
                || meetingInfo.dataActive == MeetingModel.DataActive.DATA_DEFAULT;
    }

    /**
     * Leaving a share-type main fragment for a non-share target shows the video views and strip
     * again. The switch happens only when a layout fragment is current; otherwise the target is
     * stored as lastFragment. For example, during full-screen video a change to whiteboard only
     * sets lastFragment to boardFragment, and leaving full screen then lands there. The closing
     * event 216 closes any open share pop.
     */
    private void handleFragmentAndBallWhenLayoutChanged(BaseFragment fragment) {
        if ((currentFragment == shareFragment
                || currentFragment == mediaShareFragment // ScrollVideo在变为白板模式的时候容错布局位置
                || currentFragment == shareVncSendFragment)
                && fragment != shareFragment
                && fragment != mediaShareFragment
                && fragment != shareVncSendFragment) {
            videoFragment.hideOrShowVideoView(false);
            scrollVideoLayout.setVideoParamsWithHiddenState(false);
        }

        // 两个Fragment更新的话，就需要记住上一个Fragment是什么东西了
        currentLayoutType = meetingInfo.layoutType;
        // When the target is already current, the else branch sets lastFragment to that same
        // fragment.
        if (isNeedTurnToFragment() && currentFragment != fragment) {
            turnToFragment(fragment);
        } else {
            lastFragment = fragment;
        }

        // Marks depend on the target fragment even when no switch took place.
        if (fragment == shareFragment || fragment == shareVncSendFragment) {
            whiteBoardToolBall.setShareScreenIsMark(false);
            switchWhiteBoardFragment.setIsShareScreenFragment(true);
        } else {
            whiteBoardToolBall.setShareScreenIsMark(true);
            switchWhiteBoardFragment.setIsShareScreenFragment(false);
        }
        EventBus.getDefault().post(new BaseDto(216));
    }

    /**
     * Acts only on entering the video layout from another layout; while full-screen video is
     * playing, the other videos stay paused and the video view stays hidden.
     */
    private void handleVideoIfCurNotVideoLayout() {
        if (currentLayoutType != MeetingModel.LayoutType.VIDEO_LAYOUT) {
            videoController.adjustCultivateLayoutTwoScreens();
            scrollVideoLayout.expendScrollVideoOnVideoLayoutAndNotify();
            if (!videoModel.hasVideoFullScreen()) { //如果正在全屏录播中就不赶出去
                videoController.pauseOrPlayVideosExcludeFullVideo(false);
                videoFragment.hideOrShowVideoView(false);

                VideoScreenView bigVideoScreenView = videoController.getBigVideoScreenView();
                if (bigVideoScreenView != null) {
                    videoFragment.setBigVideoScreenView(bigVideoScreenView);
                }
            }
        }
    }

    /**
     * Pauses every video except the full-screen one and hides the video view and strip under a
     * share fragment.
     */
    private void hideVideoWhenToShare() {
        // set the invisible buttons under the video view
        scrollVideoLayout.setAllStuffInvisible();

        // 暂停视频
        videoController.pauseOrPlayVideosExcludeFullVideo(true);
        videoFragment.hideOrShowVideoView(true);
        scrollVideoLayout.setVideoParamsWithHiddenState(true);
    }

    /**
     * True for the five layout fragments; false while full-screen video, or nothing, is current.
     */
    private boolean isNeedTurnToFragment() {
        return currentFragment instanceof WhiteBoardFragment || currentFragment instanceof VideoFragment || currentFragment instanceof ShareScreenFragment
                || currentFragment instanceof MediaShareFragment || currentFragment instanceof ShareVncSendFragment;
    }

    /**
     * The pop types match the meeting_fragment_layout container used in initAndAddFragments.
     */
    private boolean isPopFragment(Fragment fragment) {
        return fragment instanceof ChatFragment
                || fragment instanceof UserFragment
                || fragment instanceof MoreFragment;
    }

    /**
     * The share pop types match the share_pop_fragment_layout container.
     */
    private boolean isSharePopFragment(Fragment fragment) {
        return fragment instanceof SwitchWhiteBoardFragment
                || fragment instanceof MarkWhiteBoardFragment
                || fragment instanceof FileListFragment;
    }

    /**
     * 白板和视频录播两种模式
     */
    private boolean isMeetingFragment() {
        // Full-screen video counts here, unlike in isNeedTurnToFragment, so back from full screen
        // is handled before this check.
        return currentFragment instanceof WhiteBoardFragment
                || currentFragment instanceof VideoFragment
                || currentFragment instanceof ShareScreenFragment
                || currentFragment instanceof VideoFullScreenFragment
                || currentFragment instanceof MediaShareFragment
                || currentFragment instanceof ShareVncSendFragment;
    }

    /**
     * 如果是藏在第一分享的视频画面 || 或者是共享的和多媒体共享界面,那么就是藏在下面
     */
    private boolean isCurHideScrollVideosFragment() {
        // Reads lastFragment because it is called while full-screen video is current, when
        // lastFragment is the main fragment underneath.
        return lastFragment == shareFragment
                || lastFragment == mediaShareFragment
                || lastFragment == shareVncSendFragment
                || currentSharePopFragment == switchWhiteBoardFragment;
    }

    @Override
    public void onBackPressed() {
        // Priority: close a pop, then a share pop, then end full-screen video, then return to
        // lastFragment from a non-layout fragment, and otherwise offer to leave the meeting.
        if (currentPopFragment != null ) {
            Logger.info(TAG, "return, currentPopFragment = " + currentPopFragment);
            EventBus.getDefault().post(new BaseDto(215));
        } else if (currentSharePopFragment != null) {
            Logger.info(TAG, "return, hide currentSharePopFragment = " + currentSharePopFragment);
            EventBus.getDefault().post(new BaseDto(216));
        } else if (isCurFullScreenFragment()) {
            Logger.info(TAG, "return, quit full screen");
            VideoInfo fullScreenVideoInfo = videoModel.getFullScreenVideoInfo();
            // Ending full screen is broadcast; onVideoFullScreen then restores the previous
            // fragment.
            VideoModel.getInstance().broadcastVideoFullScreen(fullScreenVideoInfo, false);
        } else if (!isMeetingFragment()) {
            Logger.info(TAG, "return, turn to lastFragment = " + lastFragment + ", curFragment = " + currentFragment);
            turnToFragment(lastFragment);
        } else {
            Logger.info(TAG, "on BackPressed ready to show ExitMeetingDialog");
            getExitDialog().show();
        }
    }

    private boolean isCurFullScreenFragment() {
        return currentFragment == videoFullScreenFragment;
    }

    private ExitMeetingDialog getExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ExitMeetingDialog(this);
        }
        return exitDialog;
    }

    private void saveLoginParam() {
        WriteLoginParamUtils.saveMeetingAndLocalUserInfo(userModel.getLocalUser(),
                meetingModel.getMeetingId(), meetingModel.getMeetingName());

        // An intent without the extra gives 0, which stores normal exit as false; any other value
        // stores true. quitRoomNormal later sets true in both cases.
        int roomLoginType = getIntent().getIntExtra("roomLoginType", 0);
        Logger.info(TAG, "roomLoginType = " + roomLoginType);
        if (roomLoginType == 0) {
            WriteLoginParamUtils.setNormalExitToCacheAndLocal(false);
        } else {
            WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
        }
    }

    /**
     * 手动退出房间
     */
    private void quitRoomNormal() {
        // Set first so callbacks that arrive during the quit see it.
        isQuitRoom = true;
        RoomInfo roomInfo = ConfDataContainer.getInstance().getCurrentRoomInfo();
        // Asks the web service to clean the room users for the current room ID.
        WebServiceClient.getInstance().cleanRoomUsers(String.valueOf(roomInfo.roomID), "1", "0",
                "YOUR_CLEAN_ROOM_USERS_KEY");

        Logger.info(TAG, "quitRoomNormal() 正常退出");
        isNeedTiming = false;
        // Stops the clock before the room is torn down.
        myHandler.removeCallbacks(timeRunnable);

        if (shareVncSendFragment != null)
            shareVncSendFragment.quitRoom();
        WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
        // isQuitRoomCalled is set right after the release so that onDestroy does not release
        // again.
        releaseVideoAndQuitRoom();
        isQuitRoomCalled = true;
        // 清除局域网节点
        if (null != meetingModel)
            MeetingUtils.clearRoomNodeId(meetingModel.getMeetingId());

        // Observers are told the meeting closed only after finish has been requested.
        finishWithAnimation();

        if (HstLoginManager.getInstance().getMeetingNotify() != null) {
            HstLoginManager.getInstance().getMeetingNotify().onMeetingClose();
        }
    }

    private void finishWithAnimation() {
        // Setting the transition right after finish replaces the default exit animation.
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    /**
     * Videos are removed before the controller is released, and the room is quit last; null checks
     * cover a quit from onCreate before setup ran.
     */
    private void releaseVideoAndQuitRoom() {
        if (videoController != null) {
            videoController.removeAllVideos();
            videoController.releaseObj();
        }

        if (meetingModel != null) {
            meetingModel.quitRoom();
        }
    }

    /**
     * Dismisses any dialog still showing, so none outlives the activity window.
     */
    private void dismissAllDialogs() {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (rollCallDialog != null && rollCallDialog.isShowing()) {
            rollCallDialog.dismissAndRemoveMsg();
        }
    }

    /**
     * Checks six of the bound views; if any is null, onCreate quits instead of setting up.
     */
    private boolean isContentViewReady() {
        return meetingRelativeLayout != null
                && bottomToolBar != null
                && scrollVideoLayout != null
                && topToolbar != null
                && localVideoLayout != null
                && whiteBoardToolBall != null;
    }

    @Override
    protected void onDestroy() {
        // Teardown undoes init and initListeners: clock, dialogs, event and broadcast
        // registrations, listeners and controllers; null checks cover a quit from onCreate.
        GlobalData.setIsMeetingEnter(false);
        Logger.info(TAG, "mainActivity is onDestroy!!!");
        isNeedTiming = false;
        myHandler.removeCallbacks(timeRunnable);
        dismissAllDialogs();
        EventBus.getDefault().unregister(this);
        GlobalData.setRoomInfo(null);
        if (screenSwitchHelper != null) {
            screenSwitchHelper.stopScreenSwitchListener();
        }
        if (connectStateView != null) {
            connectStateView.onDestroy();
        }
        if (callReconnectModel != null) {
            callReconnectModel.onDestroy();
        }
        // Guarded because the receiver exists only when initListeners ran; unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        if (linkOrThirdEnterRoomReceiver != null) {
            unregisterReceiver(linkOrThirdEnterRoomReceiver);
        }
        if (userModel != null && userStateListener != null) {
            userModel.removeUserStateUpdateListener(userStateListener);
        }
        if (toolbarController != null) {
            toolbarController.onDestroy();
        }
        if (meetingModel != null) {
            meetingModel.setInitMeetingListener(null);
        }
        // 未主动退出房间时在这里释放
        if (!isQuitRoomCalled) {
            releaseVideoAndQuitRoom();
        }
        if (meetingManager != null) {
            meetingManager.releaseObj();
        }
        if (robotPenNotify != null) {
            robotPenNotify.releaseObj();
            robotPenNotify = null;
        }
        if (bluetoothHeadsetConnectionManager != null) {
            bluetoothHeadsetConnectionManager.unregisterReceiver();
        }
        super.onDestroy();
    }

    /**
     * Bound to the main looper, so the clock and posted callbacks can touch views.
     */
    private Handler myHandler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself every second while isNeedTiming is set and counts executed ticks rather
     * than reading a clock. For 3725 seconds: hours 1, minutes (3725 - 3600) / 60 = 2, seconds
     * 3725 - 3600 - 120 = 5, shown as 01:02:05. Values under 10 get a leading zero, and 100 hours
     * prints as 100.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            // 通过这个判断,取消计时
            if (!isNeedTiming)
                return;

            meetingTime++;

            int hours = meetingTime / 3600;
            int minutes = (meetingTime - 3600 * hours) / 60;
            int seconds = meetingTime - 3600 * hours - 60 * minutes;
            String strHours;
            String strMinutes;
            String strSeconds;

            if (hours < 10) {
                strHours = "0" + hours;
            } else {
                strHours = String.valueOf(hours);
            }

            if (minutes < 10) {
                strMinutes = "0" + minutes;
            } else {
                strMinutes = String.valueOf(minutes);
            }

            if (seconds < 10) {
                strSeconds = "0" + seconds;
            } else {
                strSeconds = String.valueOf(seconds);
            }

            timeTextView.setText(strHours + ":" + strMinutes + ":" + strSeconds);

            myHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Registered on videoController in initListeners and called as video screens appear, move, go
     * full screen or change receive state.
     */
    VideoController.VideoScreenChangeListener videoScreenChangeListener = new VideoController.VideoScreenChangeListener() {
        @Override
        public void onVideoScreenAdd(VideoScreenView videoScreenView) {
            // The big view goes into the video fragment only in the video layout; otherwise it is
            // appended to the strip.
            if (meetingInfo != null && videoScreenView.isBigVideoView()
                    && meetingInfo.layoutType == MeetingModel.LayoutType.VIDEO_LAYOUT) {
                videoFragment.setBigVideoScreenView(videoScreenView);
            } else if (scrollVideoLayout != null) {
                scrollVideoLayout.addVideoAtLastPosition(videoScreenView);
            }

            // When there are at least two views, the first two refresh their z-order after every
            // addition.
            if (videoController.getVideoScreenViews().size() >= 2) {
                videoController.getVideoScreenViews().get(0).updateVideoZOrder();
                videoController.getVideoScreenViews().get(1).updateVideoZOrder();
            }
        }

        @Override
        public void onVideoScreenRemove(VideoScreenView videoScreenView) {
            // When removing a view empties full-screen video, full screen is ended. The strip is
            // restored unless a share fragment is underneath, the full-screen mark is cleared, and
            // the app returns to lastFragment, after which lastFragment holds
            // videoFullScreenFragment.
            if (scrollVideoLayout != null && videoScreenView != null) {
                UiHelper.removeViewFromParent(videoScreenView);
                if (currentFragment == videoFullScreenFragment
                        && videoFullScreenFragment.isFullVideoLayoutEmpty()) {
                    // 如果不是在共享模式，就受动调整一下布局
                    if (!isCurHideScrollVideosFragment()) {
                        scrollVideoLayout.setVideoParamsWithHiddenState(false);
                    }
                    videoModel.clearVideoFullScreenMark();

                    videoController.pauseOrPlayVideosExcludeFullVideo(false);
                    scrollVideoLayout.setScrollViewVisibility(View.VISIBLE);
                    videoFragment.hideOrShowVideoView(false);
                    turnToFragment(lastFragment);
                }
            }
        }

        @Override
        public void onVideoPositionChange(ArrayList<VideoScreenView> videoScreenViews) {
            // Data layouts take the list as given; the video layout rebuilds the strip from the
            // controller and refreshes the big video.
            if (meetingInfo != null && meetingInfo.layoutType != MeetingModel.LayoutType.VIDEO_LAYOUT) {
                scrollVideoLayout.updateVideoScreens(videoScreenViews);
            } else {
                scrollVideoLayout.updateVideoScreens(videoController.getScrollVideoScreenViews());
                VideoScreenView bigVideoScreenView = videoController.getBigVideoScreenView();
                if (bigVideoScreenView != null) {
                    videoFragment.setBigVideoScreenView(bigVideoScreenView);
                }
            }

            scrollVideoLayout.updateScrollVideosPauseState();

            if (videoController.getVideoScreenViews().size() >= 2) {
                videoController.getVideoScreenViews().get(0).updateVideoZOrder();
                videoController.getVideoScreenViews().get(1).updateVideoZOrder();
            }
        }

        @Override
        public void onVideoFullScreen(VideoScreenView videoScreenView) {
            VideoInfo videoInfo = videoScreenView.getVideoInfo();
            if (videoInfo == null) {
                return;
            }

            // 申请全屏录播,那么就屏幕全屏,否则就恢复之前的状态
            if (videoInfo.isFullScreen()) {
                if (currentFragment != videoFullScreenFragment) {
                    EventBus.getDefault().post(new BaseDto(216));
                    EventBus.getDefault().post(new BaseDto(218));
                    if (currentPopFragment == null) {
                        UiHelper.setWindowFullScreen(getWindow());
                    }

                    videoFragment.hideOrShowVideoView(true);

                    videoScreenView.setHideFlag(false);
                    videoFullScreenFragment.setFullVideoLayout(videoScreenView);
                    scrollVideoLayout.setVideoParamsWithHiddenState(true);
                    turnToFragment(videoFullScreenFragment);

                    // Posted so it runs after this callback returns; the other videos are paused
                    // and the strip is hidden only if full screen is still active by then.
                    myHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (videoModel.hasVideoFullScreen()) {
                                // 暂停其他的视频
                                videoController.pauseOrPlayVideosExcludeFullVideo(true);
                                scrollVideoLayout.setScrollViewVisibility(View.INVISIBLE);
                            }
                        }
                    });
                }
            } else {
                // Leaving full screen: phones in portrait get a normal window, and data layouts
                // readjust the strip.
                videoScreenView.updateVideoZOrder();
                // 设置非全屏窗口
                if ((ScreenUtils.isPhone() && ScreenUtils.isPortrait(MeetingActivity.this))){
                    UiHelper.setWindowNormal(getWindow());
                }

                if (meetingInfo != null && meetingInfo.layoutType != MeetingModel.LayoutType.VIDEO_LAYOUT) {
                    scrollVideoLayout.adjustScreenViews();
                }

                // With a share fragment underneath, the view is only returned to the strip and the
                // other videos stay hidden; otherwise the strip, buttons and playback are restored
                // for the current layout.
                if (lastFragment != shareFragment && lastFragment != mediaShareFragment && lastFragment != shareVncSendFragment) {
                    videoController.setVideoHideFlagExcludeFullVideo(false);
                    scrollVideoLayout.setScrollViewVisibility(View.VISIBLE);
                    scrollVideoLayout.addVideoAtLastPosition(videoScreenView);
                    scrollVideoLayout.setVideoParamsWithHiddenState(false);
                    if (meetingInfo != null && meetingInfo.layoutType != MeetingModel.LayoutType.VIDEO_LAYOUT) {
                        scrollVideoLayout.setToolAndButtonStatusInDataLayout();
                    } else {
                        scrollVideoLayout.setToolAndButtonStatusInVideoLayout();
                    }
                    videoController.pauseOrPlayVideosExcludeFullVideo(false);
                    videoFragment.hideOrShowVideoView(false);
                } else {
                    scrollVideoLayout.addVideoAtLastPosition(videoScreenView);
                }

                // Returning is skipped when lastFragment is the full-screen fragment itself, as
                // happens after onVideoScreenRemove.
                if (lastFragment != videoFullScreenFragment) {
                    turnToFragment(lastFragment);
                }
            }
        }

        @Override
        public void onVideoRecStateChanged(boolean isFullStretch, ArrayList<VideoScreenView> videoScreenViewArrayList) {
            // Data layouts use the list passed in; the video layout uses the controller's strip
            // views and also updates the big video.
            if (meetingInfo != null && meetingInfo.layoutType != MeetingModel.LayoutType.VIDEO_LAYOUT) {
                scrollVideoLayout.updateVideoViewWithReceiveState(isFullStretch, videoScreenViewArrayList);
            } else {
                scrollVideoLayout.updateVideoViewWithReceiveState(isFullStretch, videoController.getScrollVideoScreenViews());
                VideoScreenView bigVideoScreenView = videoController.getBigVideoScreenView();
                if (bigVideoScreenView != null) {
                    if (bigVideoScreenView.getVideoInfo() != null) {
                        BaseUser user = bigVideoScreenView.getVideoInfo().getVideoUser();
                        // The big video is not updated when its user is local, hasWatchVideo() is
                        // true and isVideoDone() is false.
                        if (user != null && user.isLocalUser() && user.hasWatchVideo() && !user.isVideoDone()) {
                            return;
                        }
                    }
                    videoFragment.updateBigVideo(isFullStretch, bigVideoScreenView);
                }
            }
        }
    };

    /**
     * Registered in initListeners and removed in onDestroy; it is delivered on the main thread
     * with the mask passed to super.
     */
    class MainAndVideoListener extends UserHelper.UserStateUpdateListener {

        private MainAndVideoListener() {
            // 对视频、主讲的状态监听
            super(96, UserHelper.UserStateUpdateListener.ThreadMode.MAIN);
        }

        @Override
        public void onUserStateUpdate(int kind, BaseUser src, BaseUser[] dstArray) {
            // 64: 主讲状态变化
            if (kind == 64) {
                onUserMainSpeakerChanged(src);
            } else {
                onUserVideoChanged(src);
            }

        }

        /**
         * 这里只是局限做为全屏录播退出的操作
         */
        private void onUserMainSpeakerChanged(BaseUser src) {
            // Ignored in audio meetings. Any user who becomes main speaker ends an existing
            // full-screen video.
            if (meetingModel.isAudioMeeting())
                return;
            VideoInfo videoInfo = videoModel.getFullScreenVideoInfo();
            // 若存在全屏录播且用户已成为主讲，则取消全屏
            if (videoInfo != null && src.isMainSpeakerDone()) {
                // 终止对方全屏
                VideoModel.getInstance().broadcastVideoFullScreen(videoInfo, false);
            }

            // 本地用户成为主讲时，取消手动自定义的分割模式
            if (meetingInfo != null && src.isLocalUser() && src.isMainSpeakerDone()) {
                // A local user who becomes main speaker resets the layout: data layouts go back to
                // the whiteboard and the video layout goes back to the four-way split. Skipped
                // before the first update sets meetingInfo.
                switch (meetingInfo.layoutType) {
                    case STANDARD_LAYOUT:
                    case CULTIVATE_LAYOUT:
                        meetingModel.broadcastWbLayout(MeetingModel.DataActive.DATA_WHITEBOARD);
                        break;
                    case VIDEO_LAYOUT:
                        meetingModel.broadcastVideoLayout(RoomWndState.SplitStyle.SPLIT_STYLE_4);
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * Recomputes whether the strip uses hidden parameters: yes during full-screen video or
         * under any share fragment, otherwise no.
         */
        private void onUserVideoChanged(BaseUser src) {
            // 在全屏模式下，或者分享模式下，容错布局位置
            scrollVideoLayout.setVideoParamsWithHiddenState(
                    VideoModel.getInstance().hasVideoFullScreen()
                            || currentFragment == shareFragment || currentFragment == mediaShareFragment
                            || currentFragment == shareVncSendFragment);
        }
    }

    /**
     * 收到链接或第三方进入会议的广播时退出当前会议
     */
    class LinkOrThirdEnterRoomReceiver extends BroadcastReceiver {

        private LinkOrThirdEnterRoomReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("BROADCAST_INTENT_ENTER_MEETING")) {
                Logger.info(TAG, "receive the link start meeting, so quit out the old meeting");
                quitRoomNormal();
            }
        }

    }

    /**
     * Acts only on phones, only when the reported orientation differs from the requested one and
     * the rotation setting is on.
     */
    class ScreenOrientationListener implements ScreenSwitchHelper.OrientationListener {

        private ScreenOrientationListener() {
        }

        @Override
        public void onOrientationChanged(int orientation) {
            Log.d(TAG, "onOrientationChanged orientation = " + orientation);

            if (ScreenUtils.isPhone() && orientation != getRequestedOrientation() && SettingLayout.screenRotateIsOpen) {
                try {
                    // A failed orientation request is logged and the camera restart below still
                    // runs.
                    setRequestedOrientation(orientation);
                } catch (Exception e) {
                    Logger.error(TAG, "setRequestedOrientation fail, Orientation = " + orientation);
                }
                if (MeetingUtils.isNeedOpenCamera()) {
                    // After the rotation, the camera is closed and reopened 500 ms later, and
                    // local video is broadcast again.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "onOrientationChanged broadcastLocalVideo");
                            CameraDeviceController.getInstance().closeCamera();
                            CameraDeviceController.getInstance().openLastCamera(MeetingActivity.this);
                            CameraDeviceController.getInstance().broadcastLocalVideo(true);
                        }
                    }, 500);
                }
            }
        }

    }

    /**
     * Assigned in init on phones only; event 113 and onResume hand it to screenSwitchHelper.
     */
    private ScreenOrientationListener orientationListener;

}
