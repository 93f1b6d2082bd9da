/*
 * Lists the login-password, pay-password and phone-number settings and holds the health-card
 * switch. onCreate builds the list adapter and the switch handler, and onResume refills the three
 * rows from AppState flags and the stored user record. Tapping a row opens the set or modify
 * screen, chosen from the same flags at tap time. Tapping the switch runs two requests in order:
 * getRandomStr supplies keys for PassGuardHelper and opens a pay-password dialog, then
 * updateCardStatus sends the entered value with flag "0" to open or "1" to close. On success
 * AppState.healthCardOpened and the switch icon change together.
 */
package com.qualavia.healthcard.module_personal.security;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavia.baselibrary.keyboard.PayPasswordView;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.BaseRequestEntity;
import com.qualavia.healthcard.model.RandomStrEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.qualavia.healthcard.model.UpdateHeaCrdStsEntity;
import com.qualavia.healthcard.module_personal.entity.SecuritySettingEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.BaseResultObserver;
import unnamed.ErrorMessageParser;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog2;
import unnamed.PassGuardHelper;
import unnamed.PayPassword;
import unnamed.PayPasswordDialog;
import io.reactivex.Observer;
import unnamed.ToastUtils2;
import unnamed.UserStorage;
import unnamed.VerifiedDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 个人中心
 * 安全设置界面
 */
@SuppressWarnings("Convert2Lambda")
public class SecuritySettingActivity extends BaseActivity {

    @BindView(R.id.rv_security_setting)
    RecyclerView rvSecuritySetting;
    /**
     * The rows are refilled in place by initData, which then notifies the adapter built over
     * this list in initView.
     */
    List<SecuritySettingEntity> entities;
    BaseQuickAdapter adapter;
    /**
     * Receives the health-card toggle taps; its background image is the only on/off indicator on
     * this screen.
     */
    @BindView(R.id.tv_kg)
    TextView TvKg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_setting);
        ButterKnife.bind(this);
        // The list must exist before initView passes it to the adapter.
        entities = new ArrayList<>();
        initToolbar();
        // Builds the adapter here. onResume, which runs after onCreate, calls initData, and
        // that uses this adapter.
        initView();
    }

    /**
     * 初始化标题
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tb_common);
        TextView tvTitle = findViewById(R.id.tv_common_title);
        ImageView ivBack = findViewById(R.id.iv_back);

        // The layout supplies its own title view and back icon, so the action bar's title and up
        // button are turned off to avoid showing them twice.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        tvTitle.setText(getResources().getString(R.string.title_security_setting));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void initData() {
        // Read on every onResume, so a number stored since the last visit is shown when the user
        // comes back.
        ResultEntity resultEntity = UserStorage.getResultInfo(this);
        String phone = resultEntity.getUsr_opr_mbl();
        //用户手机号隐藏替换
        if (TextUtils.isEmpty(phone)) {
            phone = "暂无";
        } else {
            // Keeps the first three and last two characters: 12345678901 becomes 123******01.
            // TextUtils.isEmpty also catches null, so a missing number shows 暂无 instead.
            phone = phone.substring(0, 3) + "******" + phone.substring(phone.length() - 2);
        }

        /**
         * 用户是否设置login_pwd
         */
        String loginPwd;
        String payPwd;
        // The login row's status follows AppState.hasLoginPassword and the pay row's follows
        // AppState.hasPayPassword. The same flags pick the target screen in the click handler.
        if (AppState.hasLoginPassword) {
            loginPwd = "已设置";
        } else {
            loginPwd = "未设置";
        }
        if (AppState.hasPayPassword) {
            payPwd = "已设置";
        } else {
            payPwd = "未设置";
        }


        // Clearing first keeps exactly three rows however many times onResume runs.
        entities.clear();
        entities.add(new SecuritySettingEntity("登录密码修改", "", loginPwd));
        entities.add(new SecuritySettingEntity("支付密码修改", "", payPwd));
        // The phone row sets only content and the password rows set only status; convert decides
        // which text view to show from that.
        entities.add(new SecuritySettingEntity("手机号修改", phone, ""));
        adapter.notifyDataSetChanged();
    }

    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSecuritySetting.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<SecuritySettingEntity, BaseViewHolder>(R.layout.item_card_manager, entities) {

            @Override
            protected void convert(BaseViewHolder helper, SecuritySettingEntity item) {
                helper.setText(R.id.tv_card_type, item.getTitle());
                String content = item.getContent();
                String status = item.getStatus();
                // In this library setGone with true makes the view visible, so a row shows
                // tv_content when it has content and tv_status otherwise. The phone row always has
                // content, because even an empty number becomes 暂无.
                if (!TextUtils.isEmpty(content)) {
                    helper.setGone(R.id.tv_content, true);
                    helper.setText(R.id.tv_content, item.getContent());
                } else {
                    helper.setGone(R.id.tv_status, true);
                    helper.setText(R.id.tv_status, status);
                    // This compares against the exact text set in initData. Any other status
                    // gets the "set" background.
                    if (status.equals("未设置")) {
                        helper.setBackgroundRes(R.id.tv_status, R.drawable.bg_status_noset);
                    } else {
                        helper.setBackgroundRes(R.id.tv_status, R.drawable.bg_status_set);
                    }
                }

                // Registering item_card as a child click target is what routes row taps to the
                // OnItemChildClickListener below.
                helper.addOnClickListener(R.id.item_card);
            }
        };

        // The handler reads AppState when tapped, not when the rows were drawn, so the target
        // screen follows the current flags.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The positions match the order in which initData adds rows.
                switch (position) {
                    case 0:
                        //登录
                        if (AppState.hasLoginPassword) {
                            // An existing password goes through ModifyOriginalActivity; a missing
                            // one goes straight to SetPwdActivity. The extra tells the next screen
                            // which password is meant.
                            navigateToWithExtra(ModifyOriginalActivity.class,"ACTIVITY_PWD_TYPE","ACTIVITY_PWD_LOGIN");
                        } else {
                            navigateToWithExtra(SetPwdActivity.class,"ACTIVITY_PWD_TYPE","ACTIVITY_PWD_LOGIN");
                        }
                        break;
                    case 1:
                        //支付
                        if (AppState.hasPayPassword) {
                            navigateToWithExtra(ModifyOriginalActivity.class,"ACTIVITY_PWD_TYPE","ACTIVITY_PWD_PAY");
                        } else {
                            navigateToWithExtra(SetPwdActivity.class,"ACTIVITY_PWD_TYPE","ACTIVITY_PWD_PAY");
                        }
                        break;
                    case 2:
                        //手机号维护
                        navigateToWithExtra(ModifySelectActivity.class,"ACTIVITY_PWD_TYPE","ACTIVITY_SWITCH_PHONE");
                        break;
                    default:
                        break;
                }
            }

        });
        rvSecuritySetting.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
        rvSecuritySetting.setAdapter(adapter);

        // 电子码开关按钮
        if (AppState.healthCardOpened) {
            //电子码已开启
            TvKg.setBackgroundResource(R.drawable.ydk_icon);
        } else {
            //电子码已关闭
            TvKg.setBackgroundResource(R.drawable.ygb_icon);
        }
        // AppState.healthCardOpened true means on, shown with ydk_icon. A tap while off requests flag
        // "0", and a tap while on requests flag "1". Both directions require
        // AppState.hasPayPassword; without it the user is offered the pay-password setup screen.
        TvKg.setOnClickListener(v -> {
            // 切换状态
            if (!AppState.healthCardOpened) {
                //调接口开启电子码
                if (AppState.hasPayPassword) {
                    switchElectronicCode("0");
                } else {
                    // No request is sent on this path; only the confirm action has a listener
                    // here, and it opens SetPwdActivity for the pay password.
                    LoadingDialog2.showConfirmDialog(SecuritySettingActivity.this, "您暂未设置电子码支付密码，请您先设置支付密码，再关闭电子码", "确定", "取消",
                            new VerifiedDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    navigateToWithExtra(SetPwdActivity.class, "ACTIVITY_PWD_TYPE", "ACTIVITY_PWD_PAY");

                                }
                            });
                }
            } else {
                if (AppState.hasPayPassword) {
                    switchElectronicCode("1");
                } else {
                    // Same prompt and setup route as the opening branch above.
                    LoadingDialog2.showConfirmDialog(SecuritySettingActivity.this, "您暂未设置电子码支付密码，请您先设置支付密码，再关闭电子码", "确定", "取消",
                            new VerifiedDialog.ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    navigateToWithExtra(SetPwdActivity.class, "ACTIVITY_PWD_TYPE", "ACTIVITY_PWD_PAY");

                                }
                            });
                }
            }


        });
    }

    @SuppressLint("SetTextI18n")
    private void switchElectronicCode(final String opFlag) {
        // Shows the loading dialog, which this request's onError or onComplete dismisses. The
        // random-string response has to arrive before the password dialog can open, because its
        // keys are passed to PassGuardHelper first.
        LoadingDialog2.show(this);
        BaseRequestEntity requestEntity = new BaseRequestEntity();
        // bindUntilEvent(PAUSE) disposes this request at the next onPause, so its callbacks stop
        // once the screen leaves the foreground.
        ApiClient.getInstance().getService().getRandomStr(requestEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<RandomStrEntity>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new Observer<RandomStrEntity>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(RandomStrEntity randomStrEntity) {
                        handleRandomStrResult(randomStrEntity);
                    }

                    private void handleRandomStrResult(RandomStrEntity randomStrEntity) {
                        // A response that is not OK shows its return message and opens no password
                        // dialog, so the switch state stays as it was.
                        if (randomStrEntity.isOK()) {
                            //设置安全控件参数
                            PassGuardHelper.setKeys(randomStrEntity.getRandom_str(),
                                    randomStrEntity.getPass_contr_access_key());

                            // The dialog hands back md5, which is sent as the pay password. opFlag
                            // is captured from the toggle, so the second request uses the same
                            // direction the user tapped.
                            PayPasswordDialog payPasswordDialog = new PayPasswordDialog(SecuritySettingActivity.this, new PayPasswordView.PasswordListener() {
                                @Override
                                public void onPasswordComplete(PayPassword payPassword, String md5) {
                                    updateCardStatus(opFlag, md5);
                                    // The dialog closes right after the status request is started,
                                    // not after its result comes back.
                                    payPassword.dismiss();
                                }
                            });
                            payPasswordDialog.show();
                        } else {
                            ToastUtils2.show(SecuritySettingActivity.this, randomStrEntity.getReturnMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(SecuritySettingActivity.this, ErrorMessageParser.parse(e));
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

    @Override
    protected void onResume() {
        super.onResume();
        // Rows are rebuilt on every resume, so a password set or changed on another screen shows
        // its new status on return.
        initData();
    }

    /**
     * 电子码开关（状态切换）
     */
    private void updateCardStatus(final String opFlag, final String pwd) {
        // Builds the request from the flag chosen at the toggle and the password value from the
        // dialog. Both parameters are final so onRetry can resend them unchanged.
        UpdateHeaCrdStsEntity entity = new UpdateHeaCrdStsEntity();
        entity.setOp_cl_flg(opFlag);
        entity.setUsr_pay_pwd(pwd);
        ApiClient.getInstance().getService().updateCardStatus(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<ResultEntity>bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultEntity>(this) {
                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        if (resultEntity.isOK()) {
                            //成功
                            if ("0".equals(opFlag)) {
                                AppState.healthCardOpened = true;
                                TvKg.setBackgroundResource(R.drawable.ydk_icon);
                                LoadingDialog2.showMessage(SecuritySettingActivity.this, "电子码已开启！");
                            } else {
                                AppState.healthCardOpened = false;
                                TvKg.setBackgroundResource(R.drawable.ygb_icon);
                                LoadingDialog2.showMessage(SecuritySettingActivity.this, "电子码已关闭！");
                            }
                        } else {
                            // A non-OK response leaves AppState.healthCardOpened and the icon
                            // unchanged and only shows the server message.
                            ToastUtils2.show(SecuritySettingActivity.this, resultEntity.getReturnMsg());
                        }
                    }

                    @Override
                    public void onRetry() {
                        // Retry repeats the same request with the same flag and password value.
                        updateCardStatus(opFlag, pwd);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures are turned into a readable message by
                        // ErrorMessageParser before being shown.
                        ToastUtils2.show(SecuritySettingActivity.this, ErrorMessageParser.parse(e));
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
