/*
 * Logs a user in with a phone number and an SMS code. Typing into the phone field enables the code
 * button for a valid number while no countdown runs. The button sends a code request, and success
 * starts a 60-step countdown. Return code MCA88001 instead opens an image-code dialog, whose
 * accepted code resends the request with a returned token. The login button verifies the SMS code,
 * exchanges the returned token for a login, records flags in AppState, and updates the stored
 * history. It then loads the profile and opens MainActivity. Every request runs on the io
 * scheduler, is delivered on the main thread, and is bound to end on pause.
 */
package com.qualavia.healthcard.module_login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.MainActivity;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.BaseRequestEntity;
import com.qualavia.healthcard.model.RequestMsgEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.qualavia.healthcard.model.ResultInfoEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.CountdownHelper;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorMessageParser;
import unnamed.ImageCodeDialog;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog2;
import unnamed.CommonUtils;
import io.reactivex.Observer;
import unnamed.ToastUtils2;
import unnamed.UserStorage;

public class PhoneLoginActivity extends BaseActivity {
  /**
   * Shared by every request below; the text watcher updates it on each edit, and the login click
   * reads it again.
   */
  String phone;

  String verifyCode;

  /**
   * Loaded in onCreate; after a login, loginWithToken puts that entry at index 0 and saves at most
   * four.
   */
  private List<ResultEntity> loginHistory;

  @BindView(R.id.et_common_phone)
  EditText etCommonPhone;

  @BindView(R.id.et_common_pwd)
  EditText etCommonPwd;

  @BindView(R.id.btn_getyzm)
  Button btnGetyzm;

  @BindView(R.id.btn_common_phone)
  Button btnCommonPhone;

  /**
   * True from startCountdown until resetSmsButton, so the text watcher cannot re-enable the button
   * mid-countdown.
   */
  boolean countingDown = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_phone_login);
    ButterKnife.bind(this);
    loginHistory = UserStorage.getResultList(this);
    initData();
    initView();
  }

  public void initData() {
    btnCommonPhone.setText(getString(R.string.login_text_button));
    // Stays disabled until the watcher sees a valid phone number.
    btnGetyzm.setEnabled(false);
  }

  public void initView() {
    etCommonPhone.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The SMS request sends this value, so it must be set before the code button can be used.
        phone = editable.toString();
        if (CommonUtils.isPhoneNumber(phone) && !countingDown) {
          btnGetyzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_activate));
          btnGetyzm.setEnabled(true);
        } else {
          btnGetyzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_unactivate));
          btnGetyzm.setEnabled(false);
        }
      }
    });
  }

  @OnClick({R.id.btn_getyzm, R.id.btn_common_phone, R.id.tv_switch})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_getyzm:
        // An empty tag means no token is added, which is the first attempt before any image code.
        sendSmsCode("");
        break;
      case R.id.btn_common_phone:
        phone = etCommonPhone.getText().toString();
        verifyCode = etCommonPwd.getText().toString();
        // The number is checked before the code, so only the first empty field is reported.
        if (TextUtils.isEmpty(phone)) {
          ToastUtils2.show(this, "请输入手机号");
          return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
          ToastUtils2.show(this, "请输入验证码");
          return;
        }
        // checkSmsCode shows no loading dialog; one appears only once loginWithToken starts.
        checkSmsCode();
        break;
      case R.id.tv_switch:
        navigateTo(LoginActivity.class);
        break;
      default:
    }
  }

  /**
   * Enables the button only for a valid number, and clears countingDown so the text watcher
   * controls the button again.
   */
  private void resetSmsButton() {
    btnGetyzm.setText(getString(R.string.button_text_yzm));
    // Reads the field again, because the number may have changed while the countdown ran.
    boolean valid = CommonUtils.isPhoneNumber(etCommonPhone.getText().toString());
    btnGetyzm.setBackground(getResources().getDrawable(valid ? R.drawable.bg_sms_button_activate : R.drawable.bg_sms_button_unactivate));
    btnGetyzm.setEnabled(valid);
    countingDown = false;
  }

  private void startCountdown() {
    // The button is disabled before the countdown starts, so no second request can be sent during
    // it.
    btnGetyzm.setEnabled(false);
    btnGetyzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_unactivate));
    countingDown = true;
    CountdownHelper.start(this, 60, new CountdownHelper.Callback() {
      @Override
      @SuppressLint("SetTextI18n")
      public void onTick(Object obj) {
        if (obj instanceof Long) {
          // If the tick value counts up from 0, tick 0 shows "59 s" and tick 59 shows "0 s"; ticks
          // that are not Long are ignored.
          long second = 59 - (Long)obj;
          btnGetyzm.setText(second + " s");
        }
      }

      @Override
      public void onFinish() {
        resetSmsButton();
      }
    });
  }

  private void sendSmsCode(String loginTag) {
    // The dialog is dismissed in onComplete, which onError also calls, because the stream ends in
    // only one of the two.
    LoadingDialog2.show(this);
    RequestMsgEntity entity = new RequestMsgEntity();
    entity.setUsr_opr_mbl(phone);
    // Only verifyCaptcha passes a non-empty tag, the token from an accepted image code.
    if (!TextUtils.isEmpty(loginTag)) {
      entity.setUsr_token(loginTag);
    }
    entity.setMsg_typ("1");
    ApiClient.getInstance().getService().sendSmsCode(entity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.PAUSE)).subscribe(new Observer<ResultEntity>() {
      public void onNext(ResultEntity info) {
        if (!info.isOK()) {
          // an image code is required first: stop the countdown and ask for it
          if ("MCA88001".equals(info.getReturnCode())) {
            // Cancelling first stops any running countdown, so its ticks or onFinish cannot change
            // the button after the reset.
            CountdownHelper.cancel();
            resetSmsButton();
            showCaptchaDialog();
          } else {
            resetSmsButton();
            ToastUtils2.show(PhoneLoginActivity.this, info.getReturnMsg());
          }
        } else {
          // The countdown starts only after the server accepts, so a rejected send leaves the
          // button usable.
          startCountdown();
          etCommonPwd.requestFocus();
        }
      }

      @Override
      public void onError(Throwable e) {
        onComplete();
        ToastUtils2.show(PhoneLoginActivity.this, ErrorMessageParser.parse(e));
      }

      @Override
      public void onComplete() {
        LoadingDialog2.dismiss();
      }

      @Override
      public void onSubscribe(Disposable disposable) {
      }
    });
  }

  private void checkSmsCode() {
    RequestMsgEntity entity = new RequestMsgEntity();
    entity.setUsr_opr_mbl(phone);
    entity.setChk_typ("1");
    entity.setVerify_code(verifyCode);
    ApiClient.getInstance().getService().verifySmsCode(entity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.PAUSE)).subscribe(new Observer<ResultEntity>() {
      public void onNext(ResultEntity info) {
        if (info.isOK()) {
          // The token returned by the code check is the credential for the login request.
          loginWithToken(info.getUsr_token());
        } else {
          ToastUtils2.show(PhoneLoginActivity.this, info.getReturnMsg());
        }
      }

      @Override
      public void onError(Throwable e) {
        ToastUtils2.show(PhoneLoginActivity.this, ErrorMessageParser.parse(e));
      }

      @Override
      public void onComplete() {
      }

      @Override
      public void onSubscribe(Disposable disposable) {
      }
    });
  }

  private void loginWithToken(String tag) {
    LoadingDialog2.show(this);
    RequestMsgEntity entity = new RequestMsgEntity();
    entity.setUsr_opr_mbl(phone);
    entity.setUsr_token(tag);
    ApiClient.getInstance().getService().loginBySms(entity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.PAUSE)).subscribe(new Observer<ResultEntity>() {
      // Keeps the loading dialog open after this stream completes, because loadUserInfo dismisses
      // it once the profile arrives.
      private boolean userInfoRequested;

      public void onNext(ResultEntity info) {
        if (info.isOK()) {
          AppState.addInfoFlag = info.getAdd_inf_flg();
          // A flag of 0 maps to true and any other number to false; for example "0" gives true and
          // "1" gives false.
          AppState.hasLoginPassword = 0 == (Integer.parseInt(info.getLog_pswd_flg()));
          AppState.hasPayPassword = 0 == (Integer.parseInt(info.getPay_pswd_flg()));
          AppState.realNameFlag = info.getReal_nm_flg();
          AppState.userPhone = info.getUsr_opr_mbl();
          AppState.lastAuthTime = System.currentTimeMillis();
          AppState.lastAuthTime = System.currentTimeMillis();
          // put this login first in the history and keep at most four entries
          Collections.reverse(loginHistory);
          for (ResultEntity item: loginHistory) {
            // Entries without a login number are skipped. Only the first match is removed, and
            // break leaves the loop right after the removal.
            if (null != item.getUsr_login_no() && item.getUsr_login_no().equals(info.getUsr_login_no())) {
              loginHistory.remove(item);
              break;
            }
          }
          loginHistory.add(info);
          Collections.reverse(loginHistory);
          // subList(0, 4) keeps the four newest entries; five entries would lose the oldest.
          if (loginHistory.size() > 4) {
            UserStorage.saveResultList(PhoneLoginActivity.this, loginHistory.subList(0, 4));
          } else {
            UserStorage.saveResultList(PhoneLoginActivity.this, loginHistory);
          }
          // Set before loadUserInfo, so the onComplete that follows this onNext leaves the dialog
          // open.
          userInfoRequested = true;
          loadUserInfo();
        } else {
          ToastUtils2.show(PhoneLoginActivity.this, info.getReturnMsg());
        }
      }

      @Override
      public void onError(Throwable e) {
        onComplete();
        ToastUtils2.show(PhoneLoginActivity.this, ErrorMessageParser.parse(e));
      }

      @Override
      public void onComplete() {
        if (!userInfoRequested) LoadingDialog2.dismiss();
      }

      @Override
      public void onSubscribe(Disposable disposable) {
      }
    });
  }

  private void showCaptchaDialog() {
    ImageCodeDialog dialog = new ImageCodeDialog(this, new ImageCodeDialog.CodeListener() {
      @Override
      public void onCodeEntered(String code) {
        verifyCaptcha(code);
      }
    });
    // The dialog closes only through its own controls, not by tapping outside it.
    dialog.setCanceledOnTouchOutside(false);
    dialog.show();
  }

  private void verifyCaptcha(String code) {
    LoadingDialog2.show(this);
    RequestMsgEntity entity = new RequestMsgEntity();
    entity.setUsr_opr_mbl(phone);
    entity.setVerify_code(code);
    ApiClient.getInstance().getService().checkImageCode(entity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.PAUSE)).subscribe(new Observer<ResultEntity>() {
      @Override
      public void onNext(ResultEntity info) {
        if (!info.isOK()) {
          ToastUtils2.show(PhoneLoginActivity.this, info.getReturnMsg());
        } else {
          // The accepted captcha's token is passed on, so sendSmsCode adds it to the repeated SMS
          // request.
          sendSmsCode(info.getUsr_token());
        }
      }

      @Override
      public void onError(Throwable e) {
        ToastUtils2.show(PhoneLoginActivity.this, ErrorMessageParser.parse(e));
        LoadingDialog2.dismiss();
      }

      @Override
      public void onComplete() {
        LoadingDialog2.dismiss();
      }

      @Override
      public void onSubscribe(Disposable disposable) {
      }
    });
  }

  /**
   * Loads the profile after login. AppState.loggedIn is set only when this succeeds.
   */
  private void loadUserInfo() {
    // The request is sent with no fields set here.
    BaseRequestEntity entity = new BaseRequestEntity();
    ApiClient.getInstance().getService().getUserInfo(entity).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.PAUSE)).subscribe(new Observer<ResultInfoEntity>() {
      @Override
      public void onNext(ResultInfoEntity info) {
        if (!info.isOK()) {
          ToastUtils2.show(PhoneLoginActivity.this, info.getReturnMsg());
          LoadingDialog2.dismiss();
        } else {
          // This is the only place in this screen that marks the user as logged in.
          AppState.loggedIn = true;
          ApiClient.requestVideoToken();
          AppState.areaCode = info.getUsr_area();
          AppState.areaName = info.getArea_nm();
          UserStorage.saveResultInfo(PhoneLoginActivity.this, info);
          // Only the exact string "1" counts as an opened card; any other value, including null,
          // gives false.
          AppState.healthCardOpened = "1".equals(info.getCrd_sts()) ? true : false;
          navigateTo(MainActivity.class);
          // Finishing removes the login screen, so going back from MainActivity does not return to
          // it.
          finish();
        }
      }

      @Override
      public void onError(Throwable e) {
        ToastUtils2.show(PhoneLoginActivity.this, ErrorMessageParser.parse(e));
        LoadingDialog2.dismiss();
      }

      @Override
      public void onComplete() {
        LoadingDialog2.dismiss();
      }

      @Override
      public void onSubscribe(Disposable disposable) {
      }
    });
  }
}
