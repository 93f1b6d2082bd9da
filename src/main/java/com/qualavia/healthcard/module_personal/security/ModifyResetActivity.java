/*
 * Lets the user enter a new login or pay password twice on secure-keyboard fields and submits it.
 * onCreate reads the type from "ACTIVITY_TRAN_STRING". initData sets labels, hints, toolbar,
 * minLength and pwdPattern for that type, and fetchRandomStr2 then requests a random string and
 * public key. handleRandomStrResult hands these to PassGuardHelper and configures both fields for
 * the type. The next button runs onViewClicked, which validates both fields and compares them. It
 * then sends the first field's ciphertext through submitLoginPwd or submitPayPwd. On success,
 * ModifySuccessActivity opens with the same type.
 */
package com.qualavia.healthcard.module_personal.security;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.passguard.PassGuardEdit;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.BaseRequestEntity;
import com.qualavia.healthcard.model.RandomStrEntity;
import com.qualavia.healthcard.model.RequestUserEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import unnamed.ApiClient;
import unnamed.BaseResultObserver;
import unnamed.ErrorMessageParser;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PassGuardHelper;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import unnamed.ToastUtils2;
import unnamed.UserStorage;

/**
 * 重置密码
 */
public class ModifyResetActivity extends BaseActivity {
	@BindView(R.id.tv_new_pwd)
	TextView tvNewPwd;
	@BindView(R.id.tb_display)
	ToggleButton tbDisplay;
	@BindView(R.id.et_new_pwd)
	PassGuardEdit etNewPwd;
	@BindView(R.id.tv_new_apwd)
	TextView tvNewApwd;
	@BindView(R.id.et_new_apwd)
	PassGuardEdit etNewApwd;
	@BindView(R.id.btn_reset_next)
	Button btnResetNext;

	/**
	 * Password type from the intent; every switch in this class branches on it, and a null value
	 * throws at the first switch in initData.
	 */
	String tranString;
	int minLength;
	String pwdPattern;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_reset);
		ButterKnife.bind(this);
		tranString = this.getIntent().getStringExtra("ACTIVITY_TRAN_STRING");
		initData();
		initView();
		fetchRandomStr2();

	}

	public void initData() {
		switch (tranString) {
			case "ACTIVITY_PWD_LOGIN": //登录重置密码
				minLength = 8; //最小输入长度
				// Requires a digit run and a letter run in either order, then any letters or
				// digits: "abc123" matches through the second alternative, "abcdef" has no digit
				// and fails.
				pwdPattern = "([0-9]+[a-zA-Z]+|[a-zA-Z]+[0-9]+)[0-9a-zA-Z]*"; //正则表达式
				tvNewPwd.setText(getString(R.string.login_new_pwd));
				tvNewApwd.setText(getString(R.string.login_new_apwd));
				etNewPwd.setHint(getString(R.string.login_new_pwdhint));
				etNewApwd.setHint(getString(R.string.login_new_apwdhint));
				setupToolbar(getString(R.string.title_login_reset));
				break;
			case "ACTIVITY_PWD_PAY":   //支付密码重置
				minLength = 6; //最小输入长度
				// Digits only, from start to end; "123456" matches and "12a456" does not.
				pwdPattern = "^[0-9]*$"; //正则表达式
				tvNewPwd.setText(getString(R.string.pay_new_pwd));
				tvNewApwd.setText(getString(R.string.pay_new_apwd));
				etNewPwd.setHint(getString(R.string.pay_new_pwdhint));
				etNewApwd.setHint(getString(R.string.pay_new_apwdhint));
				setupToolbar(getString(R.string.title_pay_reset));
				break;
		}
	}

	private void setupToolbar(String strRes) {
		initToolbar(strRes, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void initView() {
		tbDisplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Called on every toggle regardless of isChecked, so each change flips the state;
				// only the first field switches, and the confirmation field stays masked.
				etNewPwd.switchText();//这个方法开关切换密码"*"和明文
			}
		});
	}

	@OnClick(R.id.btn_reset_next)
	public void onViewClicked() {
		// The ciphertext is read before validation but is sent only if every check below passes.
		String encryptedPin = etNewPwd.getRSAAESCiphertext();
		switch (tranString) {
			case "ACTIVITY_PWD_LOGIN":    //登录密码
				if (TextUtils.isEmpty(etNewPwd.getText().toString())) {
					ToastUtils2.show(this, "请输入密码");
					return;
				} else if (!etNewPwd.isMachReg2()) {
					ToastUtils2.show(this, "请输入8~16位数字与字母组合密码");
					return;
				}
				if (TextUtils.isEmpty(etNewApwd.getText().toString())) {
					ToastUtils2.show(this, "请再次输入密码");
					return;
				} else if (!etNewApwd.isMachReg2()) {
					ToastUtils2.show(this, "请再次输入8~16位数字与字母组合密码");
					return;
				}
				// Both entries must match; their MD5 values are compared, and only the first
				// field's ciphertext is submitted.
				if (!etNewPwd.getMD5().equals(etNewApwd.getMD5())) {
					ToastUtils2.show(this, getString(R.string.error_pwd_disaffinity));
					return;
				}
				submitLoginPwd(encryptedPin);
				break;
			case "ACTIVITY_PWD_PAY":    //支付密码
			// Same three checks as the login branch (empty, rule match, equality), with
			// pay-specific messages.
			if (TextUtils.isEmpty(etNewPwd.getText().toString())) {
				ToastUtils2.show(this, "请输入支付密码");
				return;
			}else if (!etNewPwd.isMachReg2()) {
				ToastUtils2.show(this, "请输入6位数字密码");
				return;
			}
			if (TextUtils.isEmpty(etNewApwd.getText().toString())) {
				ToastUtils2.show(this, "请再次输入支付密码");
				return;
			}else if (!etNewApwd.isMachReg2()) {
				ToastUtils2.show(this, "请再次输入6位数字密码");
				return;
			}
			if (!etNewPwd.getMD5().equals(etNewApwd.getMD5())) {
				ToastUtils2.show(this, getString(R.string.error_pwd_disaffinity));
				return;
			}
			submitPayPwd(encryptedPin);
			break;

		}

	}

	/**
	 * 获得加密键盘所需的随机数和RSA公钥
	 */
	private void fetchRandomStr2() {
		// The dialog is dismissed in onError or onComplete; bindUntilEvent disposes the request if
		// the activity is destroyed first, so no callback runs after that.
		LoadingDialog2.show(this);
		BaseRequestEntity requestEntity = new BaseRequestEntity();
		ApiClient.getInstance().getService().getRandomStr(requestEntity)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()) // 想要运行在主线程对应使用observeOn,subscribeOn是指定上游，上游在哪里发射，是由subscribeOn的参数决定的
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new Observer() {
					@Override
					public void onNext(Object o) {
						// The stream is untyped here, so the item is cast to the entity the
						// random-string service returns.
						handleRandomStrResult((RandomStrEntity) o);
					}

					@Override
					public void onError(Throwable e) {
						ToastUtils2.show(ModifyResetActivity.this, ErrorMessageParser.parse(e));
						LoadingDialog2.dismiss();
					}

					@Override
					public void onComplete() {
						LoadingDialog2.dismiss();
					}

					@Override
					public void onSubscribe(Disposable d) {
					}
				});
	}

	/**
	 * 处理获取随机数和RSA公钥请求的结果
	 */
	public void handleRandomStrResult(RandomStrEntity result) {
		if (result.isOK()) {
			// The keys from this response are stored first, and only then are both fields
			// configured, so each field is set up after its keys are available.
			PassGuardHelper.setKeys(result.getRandom_str(), result.getPass_contr_access_key());
			switch (tranString) {
				case "ACTIVITY_PWD_LOGIN":     //登录密码
					PassGuardHelper.initLoginEdit(etNewPwd);
					PassGuardHelper.initLoginEdit(etNewApwd);
					break;
				case "ACTIVITY_PWD_PAY":     //支付密码
					PassGuardHelper.initPayEdit(etNewPwd);
					PassGuardHelper.initPayEdit(etNewApwd);
					break;
				default:
					break;
			}
		} else {
			// On a failed response the fields stay unconfigured, and nothing in this class
			// requests the keys again.
			ToastUtils2.show(this, result.getReturnMsg());
		}
	}

	/**
	 * 登录密码重置提交
	 */
	private void submitLoginPwd(final String encryptedPin) {
		LoadingDialog2.show(this);
		RequestUserEntity requestEntity = new RequestUserEntity();
		// The request carries the session token and the encrypted new password as the login
		// password.
		requestEntity.setUsr_token(UserStorage.getToken(this));
		requestEntity.setLog_pswd(encryptedPin);
		ApiClient.getInstance().getService()
				.modifyLoginPwd(requestEntity)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new BaseResultObserver<ResultEntity>(this) {
					@Override
					public void onSuccess(ResultEntity data) {
						if (data.isOK()) {
							gotoSuccess();
						} else {
							// A server-side failure shows the server's own message and leaves the
							// user on this screen to try again.
							ToastUtils2.show(ModifyResetActivity.this, data.getReturnMsg());
						}
					}

					@Override
					public void onRetry() {
						// A retry reuses the captured ciphertext rather than reading the fields
						// again.
						submitLoginPwd(encryptedPin);
					}

					@Override
					public void onError(Throwable e) {
						ToastUtils2.show(ModifyResetActivity.this, ErrorMessageParser.parse(e));
						LoadingDialog2.dismiss();
					}

					@Override
					public void onComplete() {
						Log.i("app", "onComplete");
						LoadingDialog2.dismiss();
					}

					@Override
					public void onSubscribe(Disposable d) {
					}
				});
	}

	/**
	 * 支付密码重置提交
	 */
	private void submitPayPwd(final String encryptedPin) {
		LoadingDialog2.show(this);
		RequestUserEntity requestEntity = new RequestUserEntity();
		requestEntity.setUsr_token(UserStorage.getToken(this));
		// Same flow as submitLoginPwd, but the ciphertext goes into the pay-password field.
		requestEntity.setUsr_pay_pwd(encryptedPin);
		ApiClient.getInstance().getService()
				.modifyPayPwd(requestEntity)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new BaseResultObserver<ResultEntity>(this) {
					@Override
					public void onSubscribe(Disposable d) {
						Log.i("app", "onSubscribe");
					}

					@Override
					public void onSuccess(ResultEntity data) {
						if (data.isOK()) {
							gotoSuccess();
						} else {
							// Unlike the login path, a server-side failure shows a fixed message
							// instead of the server's text.
							LoadingDialog2.showMessage(ModifyResetActivity.this, "支付密码修改失败！");
						}
					}

					@Override
					public void onRetry() {
						submitPayPwd(encryptedPin);
					}

					@Override
					public void onError(Throwable e) {
						ToastUtils2.show(ModifyResetActivity.this, ErrorMessageParser.parse(e));
						LoadingDialog2.dismiss();
					}

					@Override
					public void onComplete() {
						Log.i("app", "onComplete");
						LoadingDialog2.dismiss();
					}
				});
	}

	private void gotoSuccess() {
		// The new screen receives the type under the same key this activity read; this activity is
		// not finished, so it stays on the back stack.
		Intent intent = new Intent(this, ModifySuccessActivity.class);
		intent.putExtra("ACTIVITY_TRAN_STRING", tranString);
		startActivity(intent);
	}
}
