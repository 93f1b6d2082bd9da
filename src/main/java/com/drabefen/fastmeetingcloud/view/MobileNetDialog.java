/*
 * Dialog warning about mobile network use, with continue and exit buttons and a "don't show again"
 * checkbox. Continue only closes it. Exit closes it and then posts a BaseDto event on the default
 * EventBus. The checkbox gets no listener of its own; the caller must supply one through
 * setNoTipCheckBoxChangedListener.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseDialog;
import com.drabefen.log.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 *  手机网络提示弹框
 */
public class MobileNetDialog extends BaseDialog implements View.OnClickListener {

	@BindView(R.id.no_tip_radiobutton)
	CheckBox noTipCheckBox;

	@BindView(R.id.continue_textview)
	TextView continueTextView;

	@BindView(R.id.exit_textview)
	TextView exitTextView;

	public MobileNetDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_mobile_net);

		ButterKnife.bind(this);

		initViews();
		initValues();
		initListener();
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void initValues() {

	}

	@Override
	protected void initListener() {
		continueTextView.setOnClickListener(this);
		exitTextView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.continue_textview) {
			dismiss();
		} else if (id == R.id.exit_textview) {
			dismiss();
			EventBus.getDefault().post(new BaseDto(213));
		}
	}

	/**
	 * Replaces any earlier checked-change listener, because the checkbox holds only one.
	 */
	public void setNoTipCheckBoxChangedListener(CompoundButton.OnCheckedChangeListener listener) {
		noTipCheckBox.setOnCheckedChangeListener(listener);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Logger.info("MobileNetDialog","DetachedFromWindow called ");
	}
}
