/*
 * Full-screen dialog showing the connected pen's name, formatted address and battery, plus a menu
 * button that opens a "more" dialog. show fills the fields and registers for pen state changes
 * only when a device is connected. dismiss closes the more dialog, unregisters the listener and
 * resets the battery view. Pen state 0 or 3 closes the dialog, and state 6 refreshes the battery
 * level.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.robotpen.pen.model.RobotDevice;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.robotPen.RobotPenModel;

import unnamed.AddressFormatter;

/**
 * 书写笔基本信息对话框
 */
public class RobotInfoDialog extends
		FullScreenWithStatusBarDialog implements View.OnClickListener,
		BackToolBar.BackListener,
		RobotPenModel.IPenStateChangedListener {

	private static final String TAG = "RobotInfoDialog";
	@BindView(R.id.info_robot_toolbar)
	BackToolBar penToolbar;
	@BindView(R.id.info_robot_name)
	TextView infoRobotName;
	@BindView(R.id.info_robot_address)
	TextView infoRobotAddress;
	@BindView(R.id.info_robot_battery)
	BatteryView infoRobotBattery;
	@BindView(R.id.robot_info_more)
	ImageView robotInfoMore;

	private RobotInfoMoreDialog robotInfoMoreDialog;

	public RobotInfoDialog(Context context, boolean hasMarginNavigationBar) {
		super(context, hasMarginNavigationBar);
		setContentView(R.layout.dialog_robot_info);

		ButterKnife.bind(this);

		initViews();
		initValues();
		initListener();
	}

	@Override
	protected void initViews() {
		penToolbar.setTitleTextView(context.getString(R.string.my_device));
	}

	@Override
	protected void initValues() {
		// Created once here and reused by every click on the more button.
		robotInfoMoreDialog = new RobotInfoMoreDialog(context);
	}

	@Override
	protected void initListener() {
		penToolbar.setBackListener(this);
		robotInfoMore.setOnClickListener(this);
	}

	@Override
	public void show() {
		super.show();
		RobotDevice robotDevice = RobotPenModel.getInstance().getConnectedDevice();
		// With no connected device the dialog stays open with whatever the fields held before, and
		// no state listener is added.
		if (robotDevice == null) {
			return;
		}

		infoRobotName.setText(robotDevice.getName());
		infoRobotAddress.setText(AddressFormatter.formatAddress(robotDevice.getAddress()));

		infoRobotBattery.setBattery(robotDevice.getBattery());

		// Registered after the fields are filled, so a state callback never races with the initial
		// values.
		RobotPenModel.getInstance().addPenStateChangedListener(this);
	}

	@Override
	public void dismiss() {
		super.dismiss();

		// Closing the child dialog here keeps it from outliving this dialog.
		robotInfoMoreDialog.dismiss();

		RobotPenModel.getInstance().removePenStateChangedListener(this);

		// Resets the battery so the next show does not briefly display a stale level.
		infoRobotBattery.setBattery(0);
	}

	@Override
	public void onBack() {
		dismiss();
	}

	@Override
	public void onClick(View v) {
		// Only robotInfoMore is given this listener, so any click means open the more dialog.
		robotInfoMoreDialog.show();
	}

	public void setToolBarHeight() {
		penToolbar.setToolBarHeight();
	}

	@Override
	public void onPenStateChanged(int active, String message) {
		// States 0 and 3 close the dialog. State 6 rereads the battery from the connected device,
		// and all other states are ignored.
		switch (active) {
		case 0:
		case 3:
			dismiss();
			break;

		case 6:
			RobotDevice robotDevice = RobotPenModel.getInstance().getConnectedDevice();
			if (robotDevice != null) {
				infoRobotBattery.setBattery(robotDevice.getBattery());
			}
			break;

		default:
			break;
		}
	}
}
