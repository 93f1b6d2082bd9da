/*
 * Builds the settings panel: the constructor inflates the row layout and a separate radio-button
 * dialog, then wires click and check listeners and asks the subclass which optional rows to show.
 * Tapping a row either opens the server settings screen or calls one of the abstract show methods
 * that subclasses supply. The receive-video choice is held in receiveVideoType (0, 1 or 2). It is
 * loaded from XmlUtil, mirrored into the dialog's radio buttons and the row's label, and on change
 * saved through ReceiveDataRules and passed to receiveVideoTypeChanged. The rotation checkbox
 * writes the static screenRotateIsOpen flag, which every instance shares.
 */
package com.drabefen.fastmeetingcloud.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.ServerSettingActivity;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.util.XmlUtil;
import com.drabefen.manager.util.ScreenUtils;

import com.wbtech.ums.UmsAgent;
import org.greenrobot.eventbus.EventBus;

public abstract class SettingLayout extends RelativeLayout implements
        View.OnClickListener {

    public SettingLayout(Context context) {
        this(context, null);
    }

    /**
     * initView must run before initData, because initData attaches listeners to the views that
     * initView finds. initData also calls the abstract set...Visibility methods, so subclass
     * overrides run here before the subclass's own field initializers have run.
     */
    public SettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        initData();
    }

    private TextView tvSetServer;
    private TextView tvReceiveVideo;

    public RelativeLayout rlSetServer;
    public RelativeLayout rlScreenRotate;
    public RelativeLayout rlMyDevice;
    private RelativeLayout rlReceiveVideo;
    private RelativeLayout rlAbout;
    private RelativeLayout rlFeedback;


    /** 当前赋予的全局变量 **/
    public Context context;

    /**
     * Inflating with attachToRoot true makes the rows children of this layout. The dialog content
     * is inflated with no parent and only handed to the Dialog later, in initData.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_setting_layout, this, true);
        rlSetServer = (RelativeLayout) view.findViewById(R.id.rl_set_server);
        rlScreenRotate = (RelativeLayout) view.findViewById(R.id.rl_screen_rotate);
        rlReceiveVideo = (RelativeLayout) view.findViewById(R.id.rl_receive_video);
        rlMyDevice = (RelativeLayout) view.findViewById(R.id.rl_my_device);
        rlAbout = (RelativeLayout) view.findViewById(R.id.rl_about);
        tvSetServer = (TextView) view.findViewById(R.id.tv_set_server);
        tvReceiveVideo = (TextView) view.findViewById(R.id.tv_receive_video);
        rlFeedback = (RelativeLayout) view.findViewById(R.id.rl_feedback);
        screenRotateCheckBox = (CheckBox) view.findViewById(R.id.screen_setting_rotate);

        receiveVideoTypeDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_receive, null);
        rgReceiveVideo = (RadioGroup) receiveVideoTypeDialogView.findViewById(R.id.rg_receive_video);
        rbReceiveNo = (RadioButton) receiveVideoTypeDialogView.findViewById(R.id.rb_receive_video_no);
        rbReceiveWifi = (RadioButton) receiveVideoTypeDialogView.findViewById(R.id.rb_receive_video_wifi);
        rbReceiveWifiAndData = (RadioButton) receiveVideoTypeDialogView.findViewById(R.id.rb_receive_video_wifi_and_data);
    }


    private void initData() {
        //默认开启
        screenRotateIsOpen = true;
        //添加默认配置选项
        setServerVisibility();
        setRotateVisibility();
        setMyDeviceVisibility();
        //添加监听
        rlSetServer.setOnClickListener(this);
        rlReceiveVideo.setOnClickListener(this);
        rlMyDevice.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        rlFeedback.setOnClickListener(this);
        screenRotateCheckBox.setOnCheckedChangeListener(new RotateCheckStateListener());
        receiveVideoTypeDialog = new Dialog(context, R.style.inputRoomPasswordDialog);
        receiveVideoTypeDialog.setContentView(receiveVideoTypeDialogView);

        receiveVideoType = XmlUtil.getReceiveVideo(context);
        setRadioButtonCheck(receiveVideoType);

        rgReceiveVideo.setOnCheckedChangeListener(new ReceiveVideoChangeListener());
    }



    /**
     * Refreshes the rows from current state rather than from cached fields. The server label
     * follows ServerManager, and receiveVideoType is reloaded from XmlUtil on each call, so a
     * value changed elsewhere replaces the one held here.
     */
    public void updateSettingState() {
        if (ServerManager.getInstance().isUserServerSetting()) {
            tvSetServer.setText(context
                    .getString(R.string.setting_server_opened));
        } else {
            tvSetServer.setText(context
                    .getString(R.string.setting_server_closed));
        }
        receiveVideoType = XmlUtil.getReceiveVideo(context);
        displayReceiveVideoType(receiveVideoType);
        // The feedback row is hidden for servers other than the default one and shown otherwise.
        if (!ServerManager.getInstance().isCurFMServer()) {
            rlFeedback.setVisibility(GONE);
        } else {
            rlFeedback.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_set_server) {
            // The cast below requires the context passed to the constructor to be an Activity. The
            // override applies the given enter and exit animations to this transition.
            Intent setServerIntent = new Intent(context, ServerSettingActivity.class);
            context.startActivity(setServerIntent);
            ((Activity) context)
                    .overridePendingTransition(R.anim.activity_translate6,
                            R.anim.activity_translate5);
        }  else if (id == R.id.rl_receive_video) {
            // 接收视频
            UmsAgent.onEvent(context, "setting_receive");
            showReceiveVideoTypeDialog();

        } else if (id == R.id.rl_my_device) {
            //我的设备
            UmsAgent.onEvent(context, "setting_myDevice");
            showMyDeviceView();

        } else if (id == R.id.rl_about) {
            //关于
            UmsAgent.onEvent(context, "setting_about");
            showAboutView();

        } else if (id == R.id.rl_feedback) {
            //意见反馈
            UmsAgent.onEvent(context, "setting_feedback");
            showFeedBackView();

        }
    }

    /**
     * 开始设置是否开启自动旋转
     */
    public static boolean screenRotateIsOpen = true;
    /*屏幕旋转的控制控件*/
    private CheckBox screenRotateCheckBox;


    // 接受的数据的类型
    private int receiveVideoType = 2;

    private View receiveVideoTypeDialogView;

    private RadioGroup rgReceiveVideo;

    private RadioButton rbReceiveNo;

    private RadioButton rbReceiveWifi;

    private RadioButton rbReceiveWifiAndData;

    private Dialog receiveVideoTypeDialog;

    /**
     * 弹出选择接收网络类型的窗口
     */
    private void showReceiveVideoTypeDialog() {
        // Acts as a toggle: a tap while the dialog is showing closes it instead of reopening it.
        if (receiveVideoTypeDialog.isShowing()) {
            receiveVideoTypeDialog.dismiss();
        } else {
            UmsAgent.onEvent(context, "setting_receive_load");
            // The listener is detached while the stored type is re-checked, because a check
            // through the listener would run the full change path (save, dismiss, notify) even
            // though the user picked nothing. For example, reopening with type 1 just re-selects
            // the Wi-Fi button silently.
            rgReceiveVideo.setOnCheckedChangeListener(null);
            setRadioButtonCheck(receiveVideoType);
            rgReceiveVideo.setOnCheckedChangeListener(new ReceiveVideoChangeListener());
            receiveVideoTypeDialog.show();
        }
    }

    /**
     * 设置 接收视频的模式
     */
    private void displayReceiveVideoType(int type) {
        // Values outside 0 to 2 fall to default and leave the label's current text unchanged.
        switch (type) {
            case 0:
                tvReceiveVideo.setText(context.getString(R.string.receive_video_no));
                break;
            case 1:
                tvReceiveVideo.setText(context.getString(R.string.receive_video_wifi));
                break;
            case 2:
                tvReceiveVideo.setText(context.getString(R.string.receive_video_wifi_and_data));
                break;
            default:
                break;
        }
    }

    /**
     * Like displayReceiveVideoType, an unknown type checks no button and keeps the group's
     * previous selection.
     */
    private void setRadioButtonCheck(int type) {
        switch (type) {
            case 0:
                rbReceiveNo.setChecked(true);
                break;
            case 1:
                rbReceiveWifi.setChecked(true);
                break;
            case 2:
                rbReceiveWifiAndData.setChecked(true);
                break;
            default:
                break;
        }
    }

    /**
     * 接收相关的视频设置的RadioGroup的选择项改变时的处理监听器
     *
     */
    class ReceiveVideoChangeListener implements RadioGroup.OnCheckedChangeListener{
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Maps the checked button to 0, 1 or 2. Any other id, such as -1 when the group is
            // cleared, leaves receiveVideoType as it was, yet the rest of the method still saves
            // it, closes the dialog and notifies.
            if (checkedId == R.id.rb_receive_video_no) {
                receiveVideoType = 0;
                UmsAgent.onEvent(context, "setting_receive_no");
            } else if (checkedId == R.id.rb_receive_video_wifi){
                UmsAgent.onEvent(context, "setting_receive_wifi");
                receiveVideoType = 1;
            } else if (checkedId == R.id.rb_receive_video_wifi_and_data){
                UmsAgent.onEvent(context, "setting_receive_wifiandmobile");
                receiveVideoType = 2;
            }
            displayReceiveVideoType(receiveVideoType);

            // 保存接收设置
            ReceiveDataRules.setReceiveType(receiveVideoType);
            // 设置完成，则隐藏dialog
            receiveVideoTypeDialog.dismiss();

            // 通知接收类型已改变
            receiveVideoTypeChanged(receiveVideoType);
        }

    }

    /**
     * Called after every change made through the dialog, with the value already saved by
     * ReceiveDataRules.
     */
    protected abstract void receiveVideoTypeChanged(int receiveVideoType);

    protected abstract void showFeedBackView();

    protected abstract void showAboutView();

    protected abstract void showMyDeviceView();

    /**
     * The three visibility hooks are called once, from initData, during construction.
     */
    protected abstract void setMyDeviceVisibility();

    protected abstract void setRotateVisibility();

    protected abstract void setServerVisibility();

    /**
     * 选择旋转方向的状态改变的监听器
     */
    class RotateCheckStateListener implements CompoundButton.OnCheckedChangeListener{
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Writing a static flag makes the value apply to all SettingLayout instances; each
            // constructor also resets it to true in initData.
            screenRotateIsOpen = isChecked;

            //选择状态已经改变为开启自动旋转时发送通知进行相关控制
            if (screenRotateIsOpen) {

                // Posting through a main-looper Handler delivers the event on the UI thread 100 ms
                // after the check, not synchronously inside this callback.
                Handler handler = new Handler(Looper.getMainLooper());

                handler.postDelayed(() -> EventBus.getDefault().post(new BaseDto(113)), 100L);

                UmsAgent.onEvent(context, "Setting_Screen_Rotate_Open");
            } else {

                // Turning rotation off only logs which orientation the screen is in at that
                // moment; no event is posted.
                if (ScreenUtils.isPortrait(context)){
                    UmsAgent.onEvent(context, "Setting_Screen_Vertical");
                } else {
                    UmsAgent.onEvent(context, "Setting_Screen_Horizontal");
                }
            }
        }
    }
}
