/*
 * Shows the user's real-name profile and verification badge. Each onResume sets the badge and the
 * tap target from AppState.realNameFlag, then requests the profile. An OK reply is saved through
 * UserStorage, updates AppState.healthCardOpened and is written into the views by showUserInfo; a
 * failure only shows a toast. A MessageEvent on the EventBus triggers the same reload. The bus
 * registration is made in onCreate and removed in onDestroyView, and tapping the auth row opens
 * AuthSelectActivity.
 */
package com.qualavia.healthcard.module_personal.userinfo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.model.BaseRequestEntity;
import com.qualavia.healthcard.model.ResultInfoEntity;
import com.qualavia.healthcard.model.event.MessageEvent;
import com.qualavia.healthcard.module_personal.userinfo.AuthSelectActivity;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClient;
import unnamed.AppState;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorMessageParser;
import org.greenrobot.eventbus.EventBus;
import unnamed.GlideUtil;
import io.reactivex.schedulers.Schedulers;
import unnamed.CommonUtils;
import unnamed.LoadingDialog2;
import io.reactivex.Observer;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils2;
import unnamed.UserStorage;

public class PersonInfoFragment extends BaseFragment {
    @BindView(R.id.tv_info_auth)
    TextView tvInfoAuth;
    @BindView(R.id.rl_info_auth)
    RelativeLayout rlInfoAuth;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_info_pic)
    ImageView ivInfoPic;
    @BindView(R.id.tv_auth_status)
    TextView tvAuthStatus;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.tv_person_address)
    TextView tvAddress;

    Unbinder unbinder;
    /**
     * Holds the full avatar URL last loaded by showUserInfo; it keeps its old value when a reply
     * has no usable photo path.
     */
    String imageUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From here on, any MessageEvent posted to the default bus reaches uploadUI.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_person_info, container, false);
        // Fills the @BindView fields through the generated PersonInfoFragment_ViewBinding; the
        // returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onResume disables this row when realNameFlag is "0" or "2", and enables it for "1".
        rlInfoAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user comes back from that screen, onResume runs again, re-reads
                // realNameFlag and reloads the profile.
                startActivity(new Intent(getActivity(), AuthSelectActivity.class));
            }
        });
    }

    /**
     * 查询实名信息
     */
    private void loadUserInfo() {
        BaseRequestEntity baseRequest = new BaseRequestEntity();
        // Issued from onResume, the request is disposed at PAUSE, and the next resume issues it
        // again. Issued from an event while paused or stopped, it lasts until the matching STOP or
        // DESTROY_VIEW, so its reply never reaches unbound views.
        ApiClient.getInstance().getService().getUserInfo(baseRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Observer() {
                    @Override
                    public void onNext(Object o) {
                        // The observer is raw-typed, so each reply arrives as Object and is cast
                        // here; a reply of any other type would throw ClassCastException on the
                        // main thread.
                        ResultInfoEntity resultInfoEntity = (ResultInfoEntity) o;
                        handleUserInfo(resultInfoEntity);
                    }

                    // A rejected reply leaves every view with its previous content. An accepted
                    // one is saved before the views are filled, so storage and screen show the
                    // same data.
                    public void handleUserInfo(ResultInfoEntity resultInfoEntity) {
                        if (!resultInfoEntity.isOK()) {
                            ToastUtils2.show(getActivity(), resultInfoEntity.getReturnMsg());
                            LoadingDialog2.dismiss();
                        } else {
                            UserStorage.saveResultInfo(getActivity(), resultInfoEntity);
                            // healthCardOpened is true only when crd_sts is exactly "1"; null or any
                            // other value gives false.
                            AppState.healthCardOpened = "1".equals(resultInfoEntity.getCrd_sts());

                            // 显示界面
                            showUserInfo(resultInfoEntity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        // The fragment itself never calls LoadingDialog2.show, yet each terminal
                        // callback still dismisses it.
                        LoadingDialog2.dismiss();
                    }

                    // Nothing is kept from the subscription; disposal comes only from the
                    // lifecycle binding above.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * 界面显示用户信息
     */
    public void showUserInfo(ResultInfoEntity resultInfoEntity) {
        tvName.setText(resultInfoEntity.getUsr_nm());
        String usrSex = resultInfoEntity.getUsr_sex();
        // An empty or null sex leaves tvSex showing its previous text.
        if (!TextUtils.isEmpty(usrSex)) {
            tvSex.setText(usrSex.equals("0") ? "男" : "女");    // "0"-男 其他-女
        }

        String idCard = resultInfoEntity.getCer_no();
        String phone = resultInfoEntity.getUsr_opr_mbl();
        // idCard goes to maskMiddle even when empty, but an empty phone leaves tvPhone unchanged.
        tvIdcard.setText(CommonUtils.maskMiddle(idCard, 1, 1));
        if (!TextUtils.isEmpty(phone)) {
            tvPhone.setText(CommonUtils.maskMiddle(phone, 3, 2));
        }
        // Java concatenation turns a null part into the text "null", and an empty city leaves two
        // spaces, for example "P  A".
        tvArea.setText(resultInfoEntity.getProv_nm() + " " + resultInfoEntity.getCity_nm() + " " + resultInfoEntity.getArea_nm());

        // 加载头像
        String photoUrl = resultInfoEntity.getUsr_log_url();
        if (!TextUtils.isEmpty(photoUrl)) {
            // A photo path of six characters or fewer is ignored, and the image view keeps what it
            // showed. A longer one, such as "img/a.png" (9 characters), is appended to the fixed
            // host prefix.
            if (photoUrl.length() > 6) {
                imageUrl = "https://www.cardservice.example/" + photoUrl;
                // The default avatar is shown while the image loads and again if loading fails.
                GlideUtil.with(getActivity())
                        .load(imageUrl)
                        .placeholder(R.drawable.xgtx_icon)
                        .error(R.drawable.xgtx_icon)
                        .into(ivInfoPic);
            }
        }
        tvAddress.setText(resultInfoEntity.getUsr_addr());
    }

    /**
     * Any MessageEvent triggers a full reload, whatever its content; MAIN mode delivers it on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadUI(MessageEvent messageEvent) {
        //刷新页面数据
        loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 根据实名认证状态设置按钮样式
        String realNameFlag = AppState.realNameFlag;
        // realNameFlag must be non-null here. Values other than "0", "1" and "2" leave the
        // badge as it was.
        if (realNameFlag.equals("0")) {
            rlInfoAuth.setEnabled(false);
            tvAuthStatus.setText("已实名");
            tvAuthStatus.setBackground(getResources().getDrawable(R.drawable.bg_hasauth_status));
            // Only this branch hides the arrow.
            imgMore.setVisibility(View.GONE);
        } else if (realNameFlag.equals("1")) {
            rlInfoAuth.setEnabled(true);
            tvAuthStatus.setText("未实名");
            tvAuthStatus.setBackground(getResources().getDrawable(R.drawable.bg_status_noset));
            imgMore.setVisibility(View.VISIBLE);
        } else if (realNameFlag.equals("2")) {
            // Under review the arrow's visibility is not touched, so it stays as the layout or an
            // earlier resume left it.
            rlInfoAuth.setEnabled(false);
            tvAuthStatus.setText("审核中");
            tvAuthStatus.setBackground(getResources().getDrawable(R.drawable.bg_status_setting));
        }
        // 请求实名信息
        loadUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are null after this. Every user-info request is disposed by DESTROY_VIEW at
        // the latest, so its callbacks cannot reach them.
        unbinder.unbind();
        // Once unregistered, MessageEvents posted after the view is gone no longer start
        // loadUserInfo.
        EventBus.getDefault().unregister(this);
    }
}
