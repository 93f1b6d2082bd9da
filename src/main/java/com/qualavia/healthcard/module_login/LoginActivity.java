/*
 * Signs a user in with an ID card number or phone number and a password typed into a PassGuard
 * secure field. Each resume fetches a random string and access key for that field, reloads the
 * saved login history and prefills the newest account in masked form. A login click validates the
 * input and sends the encrypted password. On success it updates shared AppState, moves the account
 * to the front of the stored history and chains a user-info request that stores the profile and
 * opens the main screen. The history button toggles a popup for picking or removing saved
 * accounts.
 */
package com.qualavia.healthcard.module_login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.passguard.PassGuardEdit;

import com.qualavia.healthcard.MainActivity;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.BaseRequestEntity;
import com.qualavia.healthcard.model.RandomStrEntity;
import com.qualavia.healthcard.model.RequestRegisterEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.qualavia.healthcard.model.ResultInfoEntity;
import com.qualavia.healthcard.module_login.register.RegisterActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.CommonUtils;
import unnamed.ErrorMessageParser;
import unnamed.LoadingDialog2;
import unnamed.LoginHistoryPopup;
import unnamed.PassGuardHelper;
import unnamed.ToastUtils2;
import unnamed.UserStorage;
import unnamed.VerifiedDialog;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_pwd)
    PassGuardEdit etPwd;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.line_login_name)
    View llCard;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tb_display)
    ToggleButton tbDisplay;
    @BindView(R.id.rb_history)
    Button btnHistory;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;

    /**
     * Values read on the last login click. cardNo is replaced by the full stored number when the
     * field shows a masked history entry.
     */
    String cardNo;
    String password;

    /**
     * Rebuilt each time it is opened; null until the history button is first clicked.
     */
    private LoginHistoryPopup historyPopup;
    /**
     * Saved accounts, newest first, reloaded from UserStorage on every resume. The resume code
     * allows for it being null.
     */
    private List<ResultEntity> historyList;
    /**
     * Index into historyList of the account shown masked in the card field. It is reset to 0 on
     * resume, set by onSelect and shifted by onRemove, and login relies on it when the field holds
     * a '*'.
     */
    private int selectedHistoryIndex;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The field is set up here and set up again after each successful random-string reply,
        // once the new keys have been passed to PassGuardHelper.
        PassGuardHelper.initLoginEdit(etPwd);
        initData();
        initView();
        initListeners();
    }

    private void requestRandomStr() {
        LoadingDialog2.show(this);
        BaseRequestEntity entity = new BaseRequestEntity();

        ApiClient.getInstance().getService().getRandomStr(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("app", "onSubscribe");
                    }

                    @Override
                    public void onNext(Object resultEntity) {
                        handleRandomStr((RandomStrEntity) resultEntity);
                    }

                    public void handleRandomStr(RandomStrEntity result) {
                        if (!result.isOK()) {
                            ToastUtils2.show(LoginActivity.this, result.getReturnMsg());
                        }
                        else {
                            // The random string and access key are stored first, and
                            // re-initialising the field afterwards picks them up for encryption.
                            PassGuardHelper.setKeys(result.getRandom_str(), result.getPass_contr_access_key());
                            PassGuardHelper.initLoginEdit(etPwd);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(LoginActivity.this, ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }
                });
    }

    public void initListeners() {
        tbDisplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etPwd.switchText();
            }
        });
        // Input is refused while the text contains '*' (a masked history number) or already has 18
        // or more characters. For example, with 17 characters typed, one more is accepted and the
        // next is refused. Returning null accepts the change unchanged.
        etCard.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (!TextUtils.isEmpty(dest.toString()) && dest.toString().contains("*")) {
                    return "";
                }
                if (!TextUtils.isEmpty(dest.toString()) && dest.length() > 17) {
                    return "";
                }
                return null;
            }
        }});
        etCard.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Pressing delete on a masked number clears the whole field instead of removing
                // one character. Returning false still lets the key's normal handling run.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    String cardNo = etCard.getText().toString();
                    if (!TextUtils.isEmpty(cardNo) && cardNo.contains("*")) {
                        etCard.setText("");
                    }
                }
                return false;
            }
        });
    }

    @OnClick({R.id.btn_login, R.id.tv_forget, R.id.rb_history, R.id.tv_switch, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // cardNo may still be a masked history entry here; login swaps in the stored full
                // number.
                cardNo = etCard.getText().toString();
                password = etPwd.getText().toString();
                if (TextUtils.isEmpty(cardNo)) {
                    ToastUtils2.show(this, "请输入身份证号/手机号");
                    break;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils2.show(this, "请输入密码");
                    break;
                }
                // getLength counts the secure field's characters: a length of 7 or 17 is rejected,
                // and 8 through 16 goes on to login.
                if (etPwd.getLength() < 8 || etPwd.getLength() > 16) {
                    ToastUtils2.show(this, "请输入8~16位数字与字母组合密码");
                    break;
                }

                login();

                break;
            case R.id.tv_forget:
                navigateTo(GetBackActivity.class);
                break;
            case R.id.tv_register:
                navigateTo(RegisterActivity.class);
                break;
            case R.id.tv_switch:
                navigateTo(PhoneLoginActivity.class);
                break;
            case R.id.rb_history:
                // A click while the popup is showing only closes it.
                if (historyPopup != null && historyPopup.isShowing()) {
                    historyPopup.dismiss();
                    break;
                }

                // Rebuilt on every click that opens it, with its width matched to llCard so the dropdown lines
                // up under the card field.
                historyPopup = new LoginHistoryPopup(this, new LoginHistoryPopup.HistoryItemListener() {
                    @Override
                    public void onSelect(int position) {
                        // The stored number is the full one. The field shows the masked form, and
                        // login later maps it back through selectedHistoryIndex.
                        String phone = historyList.get(position).getUsr_login_no();
                        // Numbers longer than 11 characters and shorter ones are both masked with
                        // maskMiddle.
                        if (phone.length() > 11) {
                            etCard.setText(CommonUtils.maskMiddle(phone, 3, 2));
                        }
                        else {
                            etCard.setText(CommonUtils.maskMiddle(phone, 3, 2));
                        }
                        // Switching accounts clears any password typed for the previous one.
                        etPwd.clear();
                        selectedHistoryIndex = position;
                    }

                    @Override
                    public void onRemove(int position) {
                        // The selected entry is the one shown in the field, so removing it also
                        // clears the field; removing an earlier entry shifts the selected index.
                        if (position == selectedHistoryIndex) {
                            etCard.setText("");
                        }
                        // The index adjustment runs before the removal so it still refers to the
                        // same account. For example, with entry 2 selected, removing entry 0 makes
                        // it entry 1.
                        if (position < selectedHistoryIndex) selectedHistoryIndex--;
                        historyList.remove(position);
                        // Only the first four entries are persisted. For example, five remaining
                        // entries save indexes 0 to 3.
                        if (historyList.size() > 4) {
                            UserStorage.saveResultList(LoginActivity.this, historyList.subList(0, 4));
                        }
                        else {
                            UserStorage.saveResultList(LoginActivity.this, historyList);
                        }
                    }
                }, llCard.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, historyList);
                // The dismiss listener restores the collapsed icon however the popup closes,
                // whether by a tap outside or the button.
                historyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        btnHistory.setBackgroundResource(R.drawable.sqzh_icon);
                    }
                });
                if (!historyPopup.isShowing()) {
                    // The expanded icon shows while the dropdown is open under llCard.
                    btnHistory.setBackgroundResource(R.drawable.zkzh_icon);
                    historyPopup.showAsDropDown(llCard);
                }
                else {
                    btnHistory.setBackgroundResource(R.drawable.sqzh_icon);
                    historyPopup.dismiss();
                }
                break;
            default:
                break;
        }
    }

    private void login() {
        LoadingDialog2.show(this);
        RequestRegisterEntity entity = new RequestRegisterEntity();
        // A masked number comes from the login history; send the stored full one
        if (cardNo.contains("*")) cardNo = historyList.get(selectedHistoryIndex).getUsr_login_no();
        entity.setUsr_opr_mbl(cardNo);

        // Only the field's RSA/AES ciphertext is sent; the plain value read into password serves
        // only the empty check.
        entity.setLog_pswd(etPwd.getRSAAESCiphertext());
        ApiClient.getInstance().getService().login(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Observer() {
                    // Set once the user-info request starts. onComplete then leaves the
                    // still-needed loading dialog for that request to dismiss.
                    private boolean userInfoRequested;

                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(Object resultEntity) {
                        handleLogin((ResultEntity) resultEntity);
                    }

                    public void handleLogin(ResultEntity result) {
                        if (!result.isOK()) {
                            // Return code MCG00001 gets a two-button dialog. Its cancel button
                            // opens GetBackActivity and its confirm button does nothing more than
                            // close it. Any other failure shows the server message as a toast.
                            if (result.getReturnCode().equals("MCG00001")) {
                                LoadingDialog2.showChoiceDialog(LoginActivity.this, getString(R.string.dialog_errorpwd_content),
                                        getString(R.string.bar_button_know), getString(R.string.title_getback_pwd),
                                        new VerifiedDialog.ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                            }
                                        },
                                        new VerifiedDialog.CancelListener() {
                                            @Override
                                            public void onCancel() {
                                                startActivity(new Intent(LoginActivity.this, GetBackActivity.class));

                                            }
                                        });
                            }
                            else {
                                ToastUtils2.show(LoginActivity.this, result.getReturnMsg());
                            }
                            // Failures close the loading dialog here, and onComplete closes it
                            // again without harm.
                            LoadingDialog2.dismiss();
                        }
                        else {
                            AppState.addInfoFlag = result.getAdd_inf_flg();
                            // A flag of 0 sets the matching has-password state: "0" gives true and
                            // "1" gives false. Integer.parseInt needs a numeric string.
                            AppState.hasLoginPassword = Integer.parseInt(result.getLog_pswd_flg()) == 0;
                            AppState.hasPayPassword = Integer.parseInt(result.getPay_pswd_flg()) == 0;
                            AppState.realNameFlag = result.getReal_nm_flg();
                            AppState.userPhone = result.getUsr_opr_mbl();
                            AppState.lastAuthTime = System.currentTimeMillis();

                            // Move this account to the front of the login history
                            Collections.reverse(historyList);
                            for (ResultEntity item : historyList) {
                                if (item.getUsr_login_no() != null &&
                                        item.getUsr_login_no().equals(result.getUsr_login_no())) {
                                    historyList.remove(item);
                                    // The break is required: continuing the for-each after
                                    // removing from the list could throw
                                    // ConcurrentModificationException.
                                    break;
                                }
                            }
                            historyList.add(result);
                            Collections.reverse(historyList);
                            // Only the four newest accounts are saved. The in-memory list keeps
                            // any extra entries until the next resume reloads it from storage.
                            if (historyList.size() > 4) {
                                UserStorage.saveResultList(LoginActivity.this, historyList.subList(0, 4));
                            }
                            else {
                                UserStorage.saveResultList(LoginActivity.this, historyList);
                            }

                            userInfoRequested = true;
                            // The loading dialog opened by login stays up through this second
                            // request, which dismisses it.
                            loadUserInfo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(LoginActivity.this, ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        if (!userInfoRequested) LoadingDialog2.dismiss();
                    }
                });
    }

    /**
     * Fetches the signed-in user's profile after a successful login. Only after this reply does
     * AppState.loggedIn become true, the profile get saved and the main screen open.
     */
    private void loadUserInfo() {
        BaseRequestEntity entity = new BaseRequestEntity();
        ApiClient.getInstance().getService().getUserInfo(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(Object resultEntity) {
                        handleUserInfo((ResultInfoEntity) resultEntity);
                    }

                    public void handleUserInfo(ResultInfoEntity resultInfo) {
                        if (!resultInfo.isOK()) {
                            ToastUtils2.show(LoginActivity.this, resultInfo.getReturnMsg());
                            LoadingDialog2.dismiss();
                        }
                        else {
                            // FaceLivenessExpActivity checks this flag to choose the stored login
                            // info over the stored user info.
                            AppState.loggedIn = true;
                            ApiClient.requestVideoToken();
                            AppState.areaCode = resultInfo.getUsr_area();
                            AppState.areaName = resultInfo.getArea_nm();

                            UserStorage.saveResultInfo(LoginActivity.this, resultInfo);
                            // Only a card status of exactly "1" sets the flag to true. Any other
                            // value, including null, gives false because the comparison starts
                            // from the literal.
                            AppState.healthCardOpened = "1".equals(resultInfo.getCrd_sts());

                            navigateTo(MainActivity.class);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(LoginActivity.this, ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume fetches new keys for the password field, because any earlier request was
        // disposed at pause.
        requestRandomStr();

        // The in-memory list is replaced by the stored one, which the save calls above cap at four
        // entries.
        historyList = UserStorage.getResultList(this);
        if (historyList != null && historyList.size() > 0) {
            btnHistory.setVisibility(View.VISIBLE);
            // The newest account becomes the selected entry and is shown masked, so a login
            // without picking another sends its full stored number.
            selectedHistoryIndex = 0;
            String phone = historyList.get(0).getUsr_login_no();
            // Null or empty numbers, and numbers of 11 characters or fewer, go to
            // the else branch.
            if (!TextUtils.isEmpty(phone) && phone.length() > 11) {
                etCard.setText(CommonUtils.maskMiddle(phone, 3, 2));
            }
            else {
                etCard.setText(CommonUtils.maskMiddle(phone, 3, 2));
            }
        }
        else {
            // With no saved accounts the history button is hidden, so the popup and its index
            // handling cannot be reached.
            btnHistory.setVisibility(View.GONE);
        }
        // The password field is cleared on every resume, whether or not history exists.
        etPwd.clear();
    }

    public void initData() {
    }

    public void initView() {}
}
