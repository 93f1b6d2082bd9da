/*
 * Lets the user choose how to verify identity before changing the login password, the pay password
 * or the phone number. onCreate reads the flow type from "ACTIVITY_PWD_TYPE", and initView sets
 * the toolbar title and the two descriptive texts for that type. Tapping either option row calls
 * onViewClicked. It forwards the type and a method value, opening ModifyFaceActivity for face
 * verification or ModifyContentActivity for the phone option.
 */
package com.qualavia.healthcard.module_personal.security;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;

/**
 * 选择身份验证方式。
 */
public class ModifySelectActivity extends BaseActivity {
	@BindView(R.id.tv_modify_type)
	TextView tvModifyType;
	@BindView(R.id.tv_modify_two)
	TextView tvModifyTwo;
	/**
	 * Set once in onCreate and read in initView and onViewClicked; it must be present, since
	 * switching on a null String throws NullPointerException.
	 */
	String pwdType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loginpwd_modify);
		ButterKnife.bind(this);
		pwdType=this.getIntent().getStringExtra("ACTIVITY_PWD_TYPE");
		initData();
		initView();

	}

	public void initData() {
	}

	public void initView(){
		// Three types are recognised; any other value leaves the toolbar and both texts at their
		// layout defaults.
		switch (pwdType){
			case "ACTIVITY_PWD_LOGIN":  //登录密码
				initToolbar(getString(R.string.title_modify_login), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				tvModifyType.setText(getString(R.string.modify_login_select));
				tvModifyTwo.setText(getString(R.string.modify_login_phone));
				break;
			case "ACTIVITY_PWD_PAY":      //支付密码
				initToolbar(getString(R.string.title_modify_pay), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				tvModifyType.setText(getString(R.string.modify_pay_select));
				// The pay flow reuses the login flow's phone-option text; only the phone-number
				// flow has its own.
				tvModifyTwo.setText( getString(R.string.modify_login_phone));
				break;
			case "ACTIVITY_SWITCH_PHONE": //手机号界面
				initToolbar(getString(R.string.title_modify_phone), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				tvModifyType.setText(getString(R.string.modify_phone_select));
				tvModifyTwo.setText(getString(R.string.modify_phone_phone));
				break;
		}

	}

	@OnClick({R.id.layout_login_face, R.id.layout_login_phone})
	public void onViewClicked(View view) {
		Bundle bundle = new Bundle();
		// The type is added before branching, so both destinations receive it whichever row was
		// tapped.
		bundle.putString("ACTIVITY_PWD_TYPE", pwdType);
		switch (view.getId()) {
			case R.id.layout_login_face:
				bundle.putString("ACTIVITY_PWD_METHOD", "ACTIVITY_METHOD_FACE");
				navigateToWithBundle(ModifyFaceActivity.class, bundle);
				break;
			case R.id.layout_login_phone:
				// The phone row stores the literal shown here under the method key, and
				// ModifyContentActivity receives it together with the type.
				bundle.putString("ACTIVITY_PWD_METHOD", "ACTIVITY_PWD_METHOD");
				navigateToWithBundle(ModifyContentActivity.class, bundle);
				break;
		}
	}
}
