/*
 * Shows the signed-in user's name, real-name status and avatar, refreshed from the getUserInfo API
 * each time the fragment becomes visible, and turns taps on its menu entries into screen launches.
 * The reply is cached in UserStorage and copied into shared AppState flags (healthCardOpened,
 * realNameFlag) that later clicks read. Many entries are first gated by
 * MainActivity.showUserStatusDialog, and some also by card, password or recent-authentication
 * state. Logging out asks for confirmation, calls the logout API, then finishes the host and opens
 * LoginActivity.
 */
package com.qualavia.healthcard.module_personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qualavia.healthcard.MainActivity;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.model.BaseRequestEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.qualavia.healthcard.model.ResultInfoEntity;
import com.qualavia.healthcard.model.ResultMemberEntity;
import com.qualavia.healthcard.module_home.HomeDoctorWebActivity;
import com.qualavia.healthcard.module_home.jkk.PaymentActivity;
import com.qualavia.healthcard.module_login.LoginActivity;
import com.qualavia.healthcard.module_personal.bank.BankListActivity;
import com.qualavia.healthcard.module_personal.cardmanager.CardManagerActivity;
import com.qualavia.healthcard.module_personal.family.FamilyMemberActivity;
import com.qualavia.healthcard.module_personal.healthfile.HealthFileActivity;
import com.qualavia.healthcard.module_personal.healthfile.HealthWebActivity;
import com.qualavia.healthcard.module_personal.security.SecuritySettingActivity;
import com.qualavia.healthcard.module_personal.security.SetPwdActivity;
import com.qualavia.healthcard.module_personal.system.SystemSettingActivity;
import com.qualavia.healthcard.module_personal.userinfo.PersonInfoActivity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.SessionUtils;
import unnamed.ToastUtils2;
import unnamed.AppState;
import unnamed.UserStorage;
import unnamed.BaseResultObserver;
import unnamed.GlideUtil;
import unnamed.ApiClient;
import unnamed.LoadingDialog2;
import unnamed.ErrorMessageParser;
import unnamed.VerifiedDialog;

public class PersonFragment extends BaseFragment {
    Unbinder unbinder;
    /**
     * Host activity cast in onViewCreated, so the fragment must be hosted by MainActivity; the
     * click handler and logout use it for the status dialog and navigation.
     */
    MainActivity mainActivity;
    @BindView(R.id.iv_person_pic)
    CircleImageView ivPersonPic;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_person_status)
    TextView tvPersonStatus;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nav_person, container, false);
        // The Unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainActivity = (MainActivity) getActivity();
    }

    private void loadPersonInfo() {
        BaseRequestEntity entity = new BaseRequestEntity();
        // Fetches the user info on an IO thread and delivers it on the main thread;
        // bindUntilEvent(PAUSE) disposes the request when the fragment pauses, so a late reply
        // never reaches the views. onRetry simply repeats the request.
        ApiClient.getInstance().getService()
                .getUserInfo(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultInfoEntity>(getActivity()) {
                    @Override
                    public void onSuccess(ResultInfoEntity result) {
                        if (result.isOK()) {
                            // Caches the whole reply, which the QR-code entry later reads back for
                            // the certificate number.
                            UserStorage.saveResultInfo(getActivity(), result);
                            // Only a crd_sts of "1" sets healthCardOpened, which gates the QR code and
                            // family entries below.
                            AppState.healthCardOpened = "1".equals(result.getCrd_sts());
                            updatePersonInfo(result);
                        } else {
                            // A reply that is not OK shows its returnMsg and leaves the displayed
                            // profile unchanged.
                            ToastUtils2.show(getActivity(), result.getReturnMsg());
                            LoadingDialog2.dismiss();
                        }
                    }

                    @Override
                    public void onRetry() {
                        loadPersonInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are shown as a toast with ErrorMessageParser's text, and any
                        // loading dialog is closed.
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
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

    private void updatePersonInfo(ResultInfoEntity result) {
        tvPersonName.setText(result.getUsr_nm());
        // The real-name flag is stored in AppState.realNameFlag and must not be null. "0", "1"
        // and "2" each set a label and background; any other value leaves the previous status
        // shown.
        AppState.realNameFlag = result.getReal_nm_flg();
        if (AppState.realNameFlag.equals("0")) {
            tvPersonStatus.setText("已实名");
            tvPersonStatus.setBackground(getResources().getDrawable(R.drawable.bg_hasauth_status));
        } else if (AppState.realNameFlag.equals("1")) {
            tvPersonStatus.setText("未实名");
            tvPersonStatus.setBackground(getResources().getDrawable(R.drawable.bg_status_noset));
        } else if (AppState.realNameFlag.equals("2")) {
            tvPersonStatus.setText("审核中");
            tvPersonStatus.setBackground(getResources().getDrawable(R.drawable.bg_status_setting));
        }
        String heaIndex = result.getHea_rate();
        if (TextUtils.isEmpty(heaIndex)) {
            String ss = "<html><font color=\"#333333\">健康指数:</font><font color=\"#6586bf\">"
                    + "50" + " 一般</font></html>";
        } else {
            String ss = "<html><font color=\"#333333\">健康指数:</font><font color=\"#6586bf\">"
                    + heaIndex + " 良好</font></html>";
        }
        String url = result.getUsr_log_url();
        // The avatar loads only for a non-empty path longer than six characters, e.g. seven or
        // more; the path is appended to the portal base, and the default icon serves as both
        // placeholder and error image.
        if (!TextUtils.isEmpty(url) && url.length() > 6) {
            String path = "https://www.portal.example/" + url;
            GlideUtil.with(getActivity()).load(path).placeholder(R.drawable.xgtx_icon).error(R.drawable.xgtx_icon).into(ivPersonPic);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while the fragment is hidden behind another tab, so it refreshes only
        // when visible; onHiddenChanged covers the tab being shown again without a resume.
        if (!isHidden()) {
            loadPersonInfo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadPersonInfo();
        }
    }

    @OnClick({R.id.iv_person_pic, R.id.layout_person_account, R.id.layout_person_doctor, R.id.layout_person_security,
            R.id.layout_person_trade, R.id.layout_person_system, R.id.layout_person_qrcode, R.id.layout_person_bank,
            R.id.layout_person_visit, R.id.layout_person_cardmanager, R.id.layout_person_files,
            R.id.layout_person_recipe, R.id.layout_person_checklist, R.id.layout_person_family,
            R.id.tv_person_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_person_pic:
                // The avatar, visit, trade and system entries open without the status check.
                startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                break;
            case R.id.layout_person_account:
                // Each guarded entry proceeds only when showUserStatusDialog returns false.
                if (!mainActivity.showUserStatusDialog())
                    showNotDeveloped();
                break;
            case R.id.layout_person_doctor:
                if (!mainActivity.showUserStatusDialog())
                    startActivity(new Intent(getActivity(), HomeDoctorWebActivity.class));
                break;
            case R.id.layout_person_visit:
                // Only ACTIVITY_WEBVIEW_URL is set; MedicalRecordActivity reads the "parm" extra
                // instead, so from here it opens its realTime route and sends the page an empty
                // record.
                Intent intent6 = new Intent(getActivity(), MedicalRecordActivity.class);
                intent6.putExtra("ACTIVITY_WEBVIEW_URL", "https://www.portal.example/medical.html#/");
                startActivity(intent6);
                break;
            case R.id.layout_person_qrcode:
                if (!mainActivity.showUserStatusDialog()) {
                    // healthCardOpened comes from the last getUserInfo reply; when it is false, a
                    // dialog offers to open SecuritySettingActivity instead.
                    if (AppState.healthCardOpened) {
                        Intent intent1 = new Intent(getActivity(), PaymentActivity.class);
                        // PaymentActivity receives a member entity carrying only the certificate
                        // number read back from the cached user info.
                        ResultMemberEntity memberEntity = new ResultMemberEntity();
                        memberEntity.setUsr_cer_no(UserStorage.getResultInfo(getActivity()).getCer_no());
                        intent1.putExtra("ACTIVITY_TRAN_SERIALIZABLE", memberEntity);
                        startActivity(intent1);
                    } else {
                        LoadingDialog2.showConfirmDialog(getActivity(), getResources().getString(R.string.elect_not_open), "前往", "取消", new VerifiedDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                startActivity(new Intent(getActivity(), SecuritySettingActivity.class));
                            }
                        });
                    }
                }
                break;
            case R.id.layout_person_trade:
                startActivity(new Intent(getActivity(), TranRecordActivity.class));
                break;
            case R.id.layout_person_bank:
                if (!mainActivity.showUserStatusDialog())
                    startActivity(new Intent(getActivity(), BankListActivity.class));
                break;
            case R.id.layout_person_cardmanager:
                if (!mainActivity.showUserStatusDialog())
                    startActivity(new Intent(getActivity(), CardManagerActivity.class));
                break;
            case R.id.layout_person_files:
                if (!mainActivity.showUserStatusDialog())
                    if (System.currentTimeMillis() - AppState.lastAuthTime > 30 * 60 * 1000L) {
                        startActivity(new Intent(getActivity(), HealthFileActivity.class));
                    } else if (!AppState.hasLoginPassword) {//判断是否设置了密码
                        // On confirm, MainActivity.navigateToWithExtra opens SetPwdActivity with
                        // ACTIVITY_PWD_TYPE set to ACTIVITY_PWD_LOGIN.
                        LoadingDialog2.showConfirmDialog(getActivity(), "你暂时未设置登录密码，请先设置登录密码！", "确定", "取消", new VerifiedDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                ((MainActivity) getActivity()).navigateToWithExtra(SetPwdActivity.class, "ACTIVITY_PWD_TYPE", "ACTIVITY_PWD_LOGIN");
                            }
                        });
                    } else startActivity(new Intent(getActivity(), HealthWebActivity.class));
                break;
            case R.id.layout_person_recipe:
                // The recipe and checklist entries, like the account entry, only show the
                // not-developed toast.
                showNotDeveloped();
                break;
            case R.id.layout_person_checklist:
                showNotDeveloped();
                break;
            case R.id.layout_person_family:
                // The dangling if/else binds to the inner if, so the whole chain runs only when
                // showUserStatusDialog returns false.
                if (!mainActivity.showUserStatusDialog())
                    if (AppState.healthCardOpened)
                        startActivity(new Intent(getActivity(), FamilyMemberActivity.class));
                    else
                        LoadingDialog2.showConfirmDialog(getActivity(), getResources().getString(R.string.elect_not_open), "前往", "取消", new VerifiedDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                startActivity(new Intent(getActivity(), SecuritySettingActivity.class));
                            }
                        });
                break;
            case R.id.layout_person_security:
                if (!mainActivity.showUserStatusDialog())
                    startActivity(new Intent(getActivity(), SecuritySettingActivity.class));
                break;
            case R.id.layout_person_system:
                startActivity(new Intent(getActivity(), SystemSettingActivity.class));
                break;
            case R.id.tv_person_exit:
                // Logout starts only after the user confirms.
                LoadingDialog2.showConfirmDialog(getActivity(), "确定退出？", "确定", "取消", new VerifiedDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        logout();
                    }
                });
                break;
        }
    }

    private void showNotDeveloped() {
        ToastUtils2.show(getActivity(), getString(R.string.toast_not_developed));
    }

    private void logout() {
        // Shows the loading dialog, then calls the logout API; as in loadPersonInfo,
        // bindUntilEvent(PAUSE) disposes the call when the fragment pauses.
        LoadingDialog2.show(getActivity());

        BaseRequestEntity entity = new BaseRequestEntity();
        ApiClient.getInstance().getService().logout(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object obj) {
                        // The raw Observer receives Object, so each item is cast to ResultEntity;
                        // its contents are not checked, and any reply counts as logged out.
                        handleLogoutResult((ResultEntity) obj);
                    }

                    public void handleLogoutResult(ResultEntity result) {
                        // finish only schedules the close, so getActivity is still usable for the
                        // calls that follow; the stored session is cleared and LoginActivity is
                        // started through mainActivity.
                        getActivity().finish();
                        AppState.loggedIn = false;
                        SessionUtils.clear(getActivity());
                        mainActivity.startActivity(new Intent(getActivity(), LoginActivity.class));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call still resets the login flag and opens LoginActivity, but
                        // leaves SessionUtils untouched and shows the error as a toast.
                        getActivity().finish();
                        AppState.loggedIn = false;
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                        mainActivity.startActivity(new Intent(getActivity(), LoginActivity.class));
                    }

                    @Override
                    public void onComplete() {
                        // Closes the dialog on the success path; onError closes it itself.
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view references bound in onCreateView.
        unbinder.unbind();
    }

}
