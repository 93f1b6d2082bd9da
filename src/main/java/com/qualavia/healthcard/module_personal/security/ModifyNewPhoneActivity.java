/*
 * Lets the user enter a new mobile number, request an SMS code for it, and submit the number and
 * code to change the account's phone. The get-code button depends on two inputs: whether the typed
 * number passes isPhoneNumber, and the counting flag, which stays set for a 60-second countdown
 * after a successful code request. The text watcher, startCountdown and resetCaptchaButton each
 * set the button's enabled state and background together. A successful change writes the new
 * number into the stored user info and opens the success screen.
 */
package com.qualavia.healthcard.module_personal.security;

import android.content.Intent;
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

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.RequestMsgEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.qualavia.healthcard.model.ResultInfoEntity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.CommonUtils;
import unnamed.ToastUtils2;
import unnamed.UserStorage;
import unnamed.BaseResultObserver;
import unnamed.ApiClient;
import unnamed.LoadingDialog2;
import unnamed.ErrorMessageParser;
import unnamed.CountdownHelper;

public class ModifyNewPhoneActivity extends BaseActivity {

    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.et_phone_yzm)
    EditText etPhoneYzm;
    @BindView(R.id.btn_get_yzm)
    Button btnGetYzm;
    @BindView(R.id.btn_phone_next)
    Button btnPhoneNext;

    /**
     * Updated only by the text watcher. The click handlers read the text field again into local
     * variables of the same name.
     */
    String newPhone;
    /**
     * True from startCountdown until resetCaptchaButton. While it is set, the watcher keeps the
     * code button disabled whatever is typed.
     */
    boolean counting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_new_phone);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    public void initData() {
        // The toolbar's back action finishes this activity.
        initToolbar(getString(R.string.title_phone_reset), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void initView() {
        etNewPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The code button is enabled only for a number isPhoneNumber accepts and only while
                // no countdown is running. Every edit re-evaluates this.
                newPhone = s.toString().trim();
                if (CommonUtils.isPhoneNumber(newPhone) && !counting) {
                    btnGetYzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_activate));
                    btnGetYzm.setEnabled(true);
                } else {
                    btnGetYzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_unactivate));
                    btnGetYzm.setEnabled(false);
                }
            }
        });
    }

    /**
     * Both buttons route here. For Next, only non-empty number and code are checked, not the
     * number's format; an empty field shows a toast and stops.
     */
    @OnClick({R.id.btn_get_yzm, R.id.btn_phone_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_yzm:
                requestCaptcha();
                break;
            case R.id.btn_phone_next:
                String yzmCode = etPhoneYzm.getText().toString().trim();
                String newPhone = etNewPhone.getText().toString().trim();
                if (TextUtils.isEmpty(newPhone)) {
                    ToastUtils2.show(this, "请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(yzmCode)) {
                    ToastUtils2.show(this, "请输入验证码");
                    return;
                }
                submitCode(newPhone, yzmCode);
                break;
            default:
                break;
        }
    }

    /**
     * Restores the button after the countdown ends or after the server rejects the SMS request,
     * enabled only if the current number is valid, and clears counting so the watcher can enable it again.
     */
    private void resetCaptchaButton() {
        btnGetYzm.setText(getString(R.string.button_text_yzm));
        boolean valid = CommonUtils.isPhoneNumber(etNewPhone.getText().toString().trim());
        btnGetYzm.setEnabled(valid);
        btnGetYzm.setBackground(getResources().getDrawable(valid ? R.drawable.bg_sms_button_activate : R.drawable.bg_sms_button_unactivate));
        counting = false;
    }

    /**
     * Disables the button and sets counting before the countdown starts, so a watcher run during
     * the countdown cannot enable it again.
     */
    private void startCountdown() {
        btnGetYzm.setEnabled(false);
        btnGetYzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_unactivate));
        int MAX_TIME = 60;
        counting = true;
        CountdownHelper.start(this, MAX_TIME, new CountdownHelper.Callback() {
            @Override
            public void onTick(Object value) {
                // Tick values that are not a Long are ignored. The label shows MAX_TIME minus the
                // value: a value of 5 gives 60 - 5 = 55, shown as "55 s".
                if (value instanceof Long) {
                    long count = MAX_TIME - (Long) value;
                    btnGetYzm.setText(count + " s");
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the button is enabled or disabled to match the current
                // number's validity. An invalid number leaves it disabled until the watcher sees a
                // valid one.
                resetCaptchaButton();
            }
        });
    }

    /**
     * Sends the number re-read from the field, with message type 3. The countdown starts only
     * after the server accepts the request: a rejected request restores the button, and a failed
     * one never disabled it.
     */
    private void requestCaptcha() {
        String newPhone = etNewPhone.getText().toString().trim();
        LoadingDialog2.show(this);
        RequestMsgEntity msg = new RequestMsgEntity();
        msg.setUsr_opr_mbl(newPhone);
        msg.setMsg_typ("3");
        // bindUntilEvent(PAUSE) stops observing the request once the activity pauses, so the
        // callbacks below run only while the screen is active.
        ApiClient.getInstance().getService().sendSmsCode(msg)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultEntity>(this) {
                    @Override
                    public void onSuccess(ResultEntity entity) {
                        if (!entity.isOK()) {
                            resetCaptchaButton();
                            ToastUtils2.show(ModifyNewPhoneActivity.this, entity.getReturnMsg());
                        } else {
                            startCountdown();
                        }
                    }

                    @Override
                    public void onRetry() {
                        // Retry reads the field again, so it sends whatever number is typed at
                        // that moment.
                        requestCaptcha();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog2.dismiss();
                        ToastUtils2.show(ModifyNewPhoneActivity.this, ErrorMessageParser.parse(e));
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable handle) {
                    }
                });
    }

    /**
     * The token, the new number and the code go in one request. On success the new number is
     * stored and the success screen opens with ACTIVITY_SWITCH_PHONE under ACTIVITY_TRAN_STRING;
     * this activity is not finished here. A rejection only shows the server message and leaves the
     * inputs for another try.
     */
    private void submitCode(final String newPhone, String yzmCode) {
        LoadingDialog2.show(this);
        RequestMsgEntity msg = new RequestMsgEntity();
        msg.setUsr_token(UserStorage.getToken(this));
        msg.setUsr_opr_mbl(newPhone);
        msg.setVerify_code(yzmCode);
        ApiClient.getInstance().getService().modifyPhone(msg)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultEntity>(this) {
                    @Override
                    public void onSuccess(ResultEntity entity) {
                        if (!entity.isOK()) {
                            ToastUtils2.show(ModifyNewPhoneActivity.this, entity.getReturnMsg());
                        } else {
                            // Read-modify-write: only the phone field of the stored info entity
                            // changes before it is saved back.
                            ResultInfoEntity infoEntity = UserStorage.getResultInfo(ModifyNewPhoneActivity.this);
                            infoEntity.setUsr_opr_mbl(newPhone);
                            UserStorage.saveResultInfo(ModifyNewPhoneActivity.this, infoEntity);
                            Intent intent = new Intent(ModifyNewPhoneActivity.this, ModifySuccessActivity.class);
                            intent.putExtra("ACTIVITY_TRAN_STRING", "ACTIVITY_SWITCH_PHONE");
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onRetry() {
                        // Retry resubmits the same number and code that the first call received.
                        submitCode(newPhone, yzmCode);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(ModifyNewPhoneActivity.this, ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable handle) {
                    }
                });
    }

}
