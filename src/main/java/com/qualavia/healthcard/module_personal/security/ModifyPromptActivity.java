/*
 * Shows the account's stored mobile number and asks whether the user remembers the current login
 * or pay password, then sends them to the next step. onCreate reads the password type from the
 * "ACTIVITY_PWD_TYPE" extra. initView then sets the toolbar title and prompt text for that type,
 * and initData fills in the phone from UserStorage. Both buttons call onViewClicked. "Remember"
 * forwards the type with the "original" method. "Not remember" opens the method-selection screen
 * for login, or face verification directly for pay.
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

import unnamed.UserStorage;

public class ModifyPromptActivity extends BaseActivity {

	@BindView(R.id.tv_user_name)
	TextView tvUserName;
	@BindView(R.id.tv_modify_type)
	TextView tvModifyType;
	/**
	 * Set once in onCreate and read by initView and onViewClicked; the extra must be present,
	 * since switching on a null String throws NullPointerException.
	 */
	String pwdType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_prompt);
		ButterKnife.bind(this);
		pwdType = this.getIntent().getStringExtra("ACTIVITY_PWD_TYPE");
		initView();
		initData();
	}

	public void initData() {
		String phone = UserStorage.getResultInfo(this).getUsr_opr_mbl();
		tvUserName.setText(phone);
	}

	public void initView() {
		// Only the two known type values set a toolbar and prompt; any other value leaves both at
		// their layout defaults.
		switch (pwdType) {
			case "ACTIVITY_PWD_LOGIN":  //登录密码
				initToolbar(getString(R.string.title_modify_login), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				tvModifyType.setText(getString(R.string.modify_prompt_login));
				break;
			case "ACTIVITY_PWD_PAY":      //支付密码
				initToolbar(getString(R.string.title_modify_pay), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				tvModifyType.setText(getString(R.string.modify_prompt_pay));
				break;
		}

	}

	@OnClick({R.id.btn_not_remember, R.id.btn_remember})
	public void onViewClicked(View view) {
		// One bundle per click, filled only by the branch that uses it; the login "not remember"
		// branch passes the type as a plain extra instead.
		Bundle bundle = new Bundle();
		switch (view.getId()) {
			case R.id.btn_not_remember:
				// Login lets the user pick a verification method on ModifySelectActivity; pay
				// skips that choice and goes straight to face verification.
				if (pwdType.equals("ACTIVITY_PWD_LOGIN")) {
					navigateToWithExtra(ModifySelectActivity.class, "ACTIVITY_PWD_TYPE", pwdType);
				} else {
					bundle.putString("ACTIVITY_PWD_METHOD", "ACTIVITY_METHOD_FACE");
					bundle.putString("ACTIVITY_PWD_TYPE", pwdType);
					navigateToWithBundle(ModifyFaceActivity.class, bundle);
				}
				break;
			case R.id.btn_remember:
				bundle.putString("ACTIVITY_PWD_METHOD", "ACTIVITY_METHOD_ORIGINAL");
				bundle.putString("ACTIVITY_PWD_TYPE", pwdType);
				// the old-password steps are ModifyOriginalActivity's; ModifyContentActivity has none
				navigateToWithBundle(ModifyOriginalActivity.class, bundle);
				break;
		}
	}
}
