/*
 * Full-screen dialog that scans for Bluetooth pens, lists them, lets the user start one connection
 * by tapping a device, and opens a details dialog for a connected one. show() registers this
 * dialog as scan-result listener, pen-state listener and EventBus subscriber, then checks
 * permission and starts scanning; dismiss() undoes each registration, stops the scan, clears the
 * list and cancels pending timeouts. Results arrive in updateRobotDevices and pen state in
 * onPenStateChanged, while three Runnables on a main-looper Handler act as timeouts for a plain
 * scan, a pull-to-refresh and a connection attempt. The connectingDevice field is shared by all of
 * them and allows one connection attempt at a time.
 */
package com.drabefen.fastmeetingcloud.view;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.adapter.RobotPenAdapter;
import com.drabefen.fastmeetingcloud.callback.NoRepeatItemClickListener;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.robotPen.RobotPenDevice;
import com.drabefen.manager.robotPen.RobotPenModel;
import com.drabefen.manager.robotPen.RobotPenScanner;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 手写笔设备列表页
 */

public class RobotPenDialog extends FullScreenWithStatusBarDialog implements View.OnClickListener,
        BackToolBar.BackListener, RobotPenModel.IPenStateChangedListener, RobotPenScanner.IScanResultListener {

    private static final String TAG = RobotPenDialog.class.getSimpleName();

    @BindView(R.id.dialog_pen_toolbar)
    BackToolBar penToolbar;
    @BindView(R.id.dialog_pen_listview)
    ListView penListView;

    @BindView(R.id.robot_list_layout)
    View robotListLayout;
    @BindView(R.id.layout_no_robot)
    View noRobotLayout;

    private RobotPenAdapter robotPenAdapter;

    @BindView(R.id.iv_robot_scanning)
    ImageView robotScanningView;
    @BindView(R.id.robot_srl_room_list)
    SwipeRefreshLayout robotSwipeLayout;
    @BindView(R.id.robot_refresh_btn)
    Button robotRefreshBtn;

    private RotateAnimation rotateAnimation;
    private Handler uiHandler;
    /**
     * Values for updateLayout, which shows exactly one of the empty view, the device list or the
     * spinning scan icon.
     */
    private static final int LAYOUT_NO_DEVICE = 0;
    private static final int LAYOUT_DEVICE_LIST = 1;
    private static final int LAYOUT_SCANNING = 2;

    private RobotPenScanner robotPenScanner;
    private RobotInfoDialog robotInfoDialog;
    /**
     * The device whose connection attempt is pending; while it is non-null, taps on other idle
     * devices are refused.
     */
    private RobotPenDevice connectingDevice;

    /**
     * setContentView must run before ButterKnife.bind so the ids resolve, and initViews
     * dereferences the bound fields, so this order is required.
     */
    public RobotPenDialog(Context context, boolean isFullScreen) {
        super(context, isFullScreen);

        setContentView(R.layout.dialog_robot_pen);
        ButterKnife.bind(this);
        initViews();
        initValues();
        initListener();
    }

    @Override
    protected void initViews() {
        // 标题栏
        penToolbar.setTitleTextView(context.getString(R.string.my_device));

        // The list starts empty; updateRobotDevices later replaces its data with each scan result.
        robotPenAdapter = new RobotPenAdapter(context, new ArrayList<>());
        penListView.setAdapter(robotPenAdapter);

        robotSwipeLayout.setColorSchemeColors(context.getResources().getColor(R.color.toolbarBackgroundColor));
    }

    @Override
    protected void initValues() {
        robotPenScanner = new RobotPenScanner();
        // Bound to the main looper so the timeout Runnables can touch views.
        uiHandler = new Handler(Looper.getMainLooper());

        //实例化旋转动画
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        // A repeat count of -1 (Animation.INFINITE) keeps the icon spinning until updateLayout
        // cancels it.
        rotateAnimation.setRepeatCount(-1);

        // 初始化设备详情弹窗
        robotInfoDialog = new RobotInfoDialog(context, ScreenUtils.isPortrait(getContext()));

    }

    @Override
    protected void initListener() {
        penToolbar.setBackListener(this);
        penListView.setOnItemClickListener(new RobotPenItemClickListener());
        // Pull-to-refresh rescans without switching to the scanning layout; 4000 ms later
        // swipeStartRefreshTimeOutRunnable stops the spinner and checks the result.
        robotSwipeLayout.setOnRefreshListener(() -> {
            robotPenScanner.startScan();
            uiHandler.postDelayed(swipeStartRefreshTimeOutRunnable, 4000);
        });
        robotRefreshBtn.setOnClickListener(this);
    }

    /**
     * 检查权限和开始扫描
     */
    private void checkPermissionAndStartScan() {
        int permissionStatus = robotPenScanner.checkPermission(UiHelper.scanForActivity(context));
        // Only -2, -1 and 1 are handled: the first two show a message and close the dialog, 1
        // starts scanning, and any other value leaves the dialog open with no scan.
        switch (permissionStatus) {
            case -2:
                ToastUtils.shortToast(context, context.getString(R.string.system_not_support));
                dismiss();
                break;
            case -1:
                ToastUtils.shortToast(context, context.getString(R.string.no_support_bluetooth));
                dismiss();
                break;

            case 1:
                startScanAndUpdateLayout();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Registered only on the refresh button, so any click restarts the scan.
        startScanAndUpdateLayout();
    }

    /**
     * 开始扫描并更新页面
     */
    private void startScanAndUpdateLayout() {
        updateLayout(LAYOUT_SCANNING);
        // If no non-empty result arrives within 10000 ms, scanTimeOutRunnable switches to the
        // empty view; updateRobotDevices removes it as soon as a device appears.
        uiHandler.postDelayed(scanTimeOutRunnable, 10000);
        robotPenScanner.startScan();
    }


    /**
     * 更新页面布局
     *
     * @param layout LAYOUT_NO_DEVICE:没有搜索到设备页，LAYOUT_DEVICE_LIST：搜索到设备列表页，LAYOUT_SCANNING:搜索中
     */
    private void updateLayout(int layout) {
        // Example: LAYOUT_DEVICE_LIST (1) hides the empty view, shows the list, and takes the else
        // branch, which stops and hides the scan icon.
        noRobotLayout.setVisibility(layout == LAYOUT_NO_DEVICE ? View.VISIBLE : View.GONE);
        robotListLayout.setVisibility(layout == LAYOUT_DEVICE_LIST ? View.VISIBLE : View.GONE);

        if (layout == LAYOUT_SCANNING) {
            //显示动画控件,启动动画
            robotScanningView.setVisibility(View.VISIBLE);
            robotScanningView.startAnimation(rotateAnimation);
        } else {
            //取消动画
            rotateAnimation.cancel();
            robotScanningView.clearAnimation();
            robotScanningView.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        robotPenScanner.setScanResultListener(this);
        checkPermissionAndStartScan();
        RobotPenModel.getInstance().addPenStateChangedListener(this);
        // EventBus rejects registering the same subscriber twice, hence the check when the dialog
        // is shown again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        robotInfoDialog.dismiss();
        robotPenScanner.setScanResultListener(null);
        robotPenScanner.stopScan(true);
        // The cast selects the List overload of the adapter method for the null argument.
        robotPenAdapter.updateDataAndNotifyDataChanged((List<RobotPenDevice>) null);
        RobotPenModel.getInstance().removePenStateChangedListener(this);
        EventBus.getDefault().unregister(this);
        // All three timeouts are removed so none fires against a dismissed dialog, and
        // connectingDevice is reset so the next show can connect.
        uiHandler.removeCallbacks(scanTimeOutRunnable);
        uiHandler.removeCallbacks(connectTimeOutRunnable);
        uiHandler.removeCallbacks(swipeStartRefreshTimeOutRunnable);
        connectingDevice = null;
        robotSwipeLayout.setRefreshing(false);
    }

    @Override
    public void updateRobotDevices(ArrayList<RobotPenDevice> robotDevices) {
        // An empty result still refreshes the adapter but leaves the layout and the pending scan
        // timeout as they are.
        if (robotDevices.size() > 0) {
            uiHandler.removeCallbacks(scanTimeOutRunnable);
            updateLayout(LAYOUT_DEVICE_LIST);
        }
        robotPenAdapter.updateDataAndNotifyDataChanged(robotDevices);
    }

    /********** 手写笔状态改变监听 ********************/

    @Override
    public void onPenStateChanged(int status, String address) {
        RobotPenDevice penDevice = robotPenScanner.getDevice(address);
        // Addresses the scanner has not found are ignored.
        if (penDevice == null) {
            return;
        }
        // 连接上了或断开了
        if (status == 6
                || status == 0) {
            // If Bluetooth is off, the dialog closes, but the device state below is still updated.
            if (!BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                dismiss();
            }
            penDevice.setConnectState(status);
            robotPenAdapter.notifyDataSetChanged();
            // Matched by address rather than by object, so a device re-created by a later scan
            // still clears the pending attempt.
            if (connectingDevice != null && connectingDevice.getAddress().equals(penDevice.getAddress())) {
                // 正在连接的设备状态发生改变，不管是连接上了，还是连接失败，都要移除超时消息
                removeConnectTimeOutRunnable();
                connectingDevice = null;
            }
        }
    }

    /**
     * Runs 4000 ms after a pull-to-refresh. It shows the empty view only when the scanner holds no
     * devices, and drops a pending connection whose device has left the scan results.
     */
    private Runnable swipeStartRefreshTimeOutRunnable = () -> {
        robotSwipeLayout.setRefreshing(false);
        if (robotPenScanner.getDevices().isEmpty()) {
            updateLayout(LAYOUT_NO_DEVICE);
        }

        if (connectingDevice != null && robotPenScanner.getDevice(connectingDevice.getAddress()) == null) {
            connectingDevice = null;
            // 正在连接的设备已经不存在了，那么移除连接超时消息
            removeConnectTimeOutRunnable();
        }
    };

    /**
     * 连接超时的执行体
     */
    private Runnable connectTimeOutRunnable = () -> {
        // Runs 10000 ms after a connection attempt starts. It resets that device to state 0 so it
        // can be tapped again, then, unless a pull-to-refresh is active, rescans with a 4000 ms
        // scan timeout without switching to the scanning layout.
        ToastUtils.shortToast(context, context.getString(R.string.connected_timeout));
        if (connectingDevice != null) {
            connectingDevice.setConnectState(0);
        }

        if (!robotSwipeLayout.isRefreshing()) {
            // 启动扫描
            robotPenScanner.startScan();
            uiHandler.postDelayed(this.scanTimeOutRunnable, 4000);
        }

        connectingDevice = null;
    };

    private void removeConnectTimeOutRunnable() {
        uiHandler.removeCallbacks(connectTimeOutRunnable);
    }

    /**
     * Only changes the layout; the scanner keeps running.
     */
    private Runnable scanTimeOutRunnable = () -> updateLayout(LAYOUT_NO_DEVICE);


    class RobotPenItemClickListener extends NoRepeatItemClickListener {

        private RobotPenItemClickListener() {}

        @Override
        public void onNoRepeatItemClick(AdapterView<?> parent, View view, int position, long id) {
            RobotPenDevice penDevice = (RobotPenDevice) robotPenAdapter.getItem(position);
            // State 0 starts a connection and state 6 opens the details dialog; taps on a device
            // in any other state, such as 1 while it connects, do nothing.
            if (penDevice.getConnectState() == 0) {
                // 已经有其他设备在连接了
                if (connectingDevice != null) {
                    ToastUtils.shortToast(context.getString(R.string.connecting_other_device));
                    return;
                }
                // 发起连接
                if (!RobotPenModel.getInstance().connectDevice(penDevice.getAddress())) {
                    // If the model refuses the request, the device keeps state 0 and no timeout is
                    // posted.
                    ToastUtils.shortToast(R.string.service_not_started);
                    return;
                }

                connectingDevice = penDevice;
                // State 1 is set before the list refresh so the tapped row shows the attempt at
                // once.
                connectingDevice.setConnectState(1);
                robotPenAdapter.notifyDataSetChanged();
                // 启动超时检测
                uiHandler.postDelayed(connectTimeOutRunnable, 10000);
            } else if (penDevice.getConnectState() == 6) {
                // 展示设备详情
                robotInfoDialog.show();
            }
        }
    }

    /**
     * Delivered on the main thread. Type 114 with int value -1 restarts the scan and any other
     * value closes the dialog; type 115 shows a message and closes it. The two checks are
     * independent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseDto event) {
        if (event.getType() == 114) {
            if (event.getIntValue() == -1) {
                // 刷新
                startScanAndUpdateLayout();
            } else {
                dismiss();
            }
        }

        if (event.getType() == 115){
            ToastUtils.shortToast(R.string.bluetooth_disconnect);
            dismiss();
        }
    }

    @Override
    public void onBack() {
        dismiss();
    }

    /**
     * Forwards to the details dialog as well, so both toolbars match.
     */
    public void setToolBarHeight() {
        penToolbar.setToolBarHeight();

        robotInfoDialog.setToolBarHeight();
    }
}
