/*
 * Collects the current login or pay password in a PassGuardEdit, checks its length locally and
 * sends its ciphertext to the server for checking. pwdType and stepStatus are stored in the
 * arguments by newInstance and read back in onCreate. pwdType then selects the labels, the
 * keyboard setup, the length rule, the endpoint and the forgot-password screen. Each time the
 * fragment goes from hidden to shown, a fresh random string and access key are fetched and given
 * to PassGuardHelper before the edit is set up. An accepted check stores the returned token and
 * calls callback.onEventReceived(stepStatus). Every request is disposed at the fragment's PAUSE
 * event.
 */
package com.qualavia.healthcard.module_personal.security.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.passguard.PassGuardEdit;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.model.BaseRequestEntity;
import com.qualavia.healthcard.model.RandomStrEntity;
import com.qualavia.healthcard.model.RequestUserEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.qualavia.healthcard.module_personal.security.ModifyFaceActivity;
import com.qualavia.healthcard.module_personal.security.ModifySelectActivity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.BaseResultObserver;
import unnamed.ErrorMessageParser;
import unnamed.LoadingDialog2;
import unnamed.PassGuardHelper;
import unnamed.ToastUtils2;
import unnamed.UserStorage;
import unnamed.ApiClient;

/**
 * One step of a password change flow. It asks for the current login or pay password, checks it
 * with the server, and on success calls callback.onEventReceived with the step it was created with.
 */
public class ModifyOriginalFragment extends BaseFragment {
    /**
     * Holds the ButterKnife binding made in onCreateView. onDestroyView releases it, which also
     * sets the bound view fields to null.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_original_prompt)
    TextView tvOriginalPrompt;
    @BindView(R.id.tv_original_content)
    TextView tvOriginalContent;
    @BindView(R.id.tb_display)
    ToggleButton tbDisplay;
    @BindView(R.id.et_original_pwd)
    PassGuardEdit etOriginalPwd;

    /**
     * Expected to be "ACTIVITY_PWD_LOGIN" or "ACTIVITY_PWD_PAY". Any other value matches no case
     * in the switches below, so no labels are set, the edit is not set up and no check is sent. It
     * must be non-null by onViewCreated, because switching on a null String throws
     * NullPointerException.
     */
    String pwdType;
    /**
     * The step passed to callback.onEventReceived once the old password is accepted.
     */
    int stepStatus;
    public ModifyOriginalFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both values in the arguments bundle so they are still there if the system recreates the
     * fragment. The keys must match the ones read in onCreate.
     */
    public static ModifyOriginalFragment newInstance(String cmd,int step) {
        ModifyOriginalFragment fragment = new ModifyOriginalFragment();
        Bundle args = new Bundle();
        args.putString("ACTIVITY_PWD_TYPE",cmd);
        args.putInt("MODIFY_STEP_STATUS",step);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the fragment is built through the public constructor. In
        // that case pwdType stays null and stepStatus stays 0.
        if (getArguments() != null) {
            pwdType = getArguments().getString("ACTIVITY_PWD_TYPE");
            stepStatus= getArguments().getInt("MODIFY_STEP_STATUS");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_original,container, false);
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Sets only the texts and the toggle listener. The keys and the edit setup wait for
        // onHiddenChanged, which the framework calls only when the hidden state actually changes.
        refreshPrompts();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on every transition to shown, so each showing fetches new keys and replaces the
        // previous ones.
        if(!hidden){
            fetchRandomStr();
        }
    }

    private void refreshPrompts(){

        switch (pwdType){
            case "ACTIVITY_PWD_LOGIN":
                tvOriginalPrompt.setText(getString(R.string.login_original_pwd));
                tvOriginalContent.setText(getString(R.string.login_original_content));
                etOriginalPwd.setHint(getString(R.string.login_original_hint));
                break;
            case "ACTIVITY_PWD_PAY":
                tvOriginalPrompt.setText(getString(R.string.pay_original_pwd));
                tvOriginalContent.setText(getString(R.string.pay_original_content));
                etOriginalPwd.setHint(getString(R.string.pay_original_hint));
                break;
        }
        // Every change of the toggle flips the edit's display through switchText. The checked
        // value b is not read, so the toggle and the edit match only as long as they start out
        // matching.
        tbDisplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                etOriginalPwd.switchText();
            }
        });
    }

    private void fetchRandomStr(){
        LoadingDialog2.show(getActivity());
        BaseRequestEntity baseRequestEntity=new BaseRequestEntity();
        // bindUntilEvent(PAUSE) disposes the stream when the fragment pauses. After that, none of
        // the callbacks below run for this request, including the dialog dismissal.
        ApiClient.getInstance().getService().getRandomStr(baseRequestEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object randomStrEntity) {
                        handleRandomStrResult((RandomStrEntity) randomStrEntity);
                    }

                    public void handleRandomStrResult(RandomStrEntity randomStrEntity){
                        // On a rejected response only the message is shown. The keys from any
                        // earlier fetch stay in place and the edit is not set up again.
                        if(!randomStrEntity.isOK()){
                            ToastUtils2.show(getActivity(),randomStrEntity.getReturnMsg());
                        }
                        else{
                            // The keys are stored on PassGuardHelper first. initLoginEdit and
                            // initPayEdit receive only the edit, so the new keys are already in
                            // place when the edit is set up.
                            PassGuardHelper.setKeys(randomStrEntity.getRandom_str(), randomStrEntity.getPass_contr_access_key());
                            switch (pwdType){
                                case "ACTIVITY_PWD_LOGIN":
                                    PassGuardHelper.initLoginEdit(etOriginalPwd);
                                    break;
                                case "ACTIVITY_PWD_PAY":
                                    PassGuardHelper.initPayEdit(etOriginalPwd);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // RxJava does not call onComplete after onError, so the dialog must be
                        // dismissed here as well.
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }
                });
    }

    /**
     * Both ids go through this one handler. The binding class wraps each in a debouncing listener.
     */
    @OnClick({R.id.btn_submit, R.id.tv_pwd_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The ciphertext is read before any check. An empty result stops with a toast
                // before the length rule is applied.
                final String oldPwd=etOriginalPwd.getRSAAESCiphertext();
                if(TextUtils.isEmpty(oldPwd)){
                    ToastUtils2.show(getActivity(),"请输入原密码");
                    return;
                }
                switch (pwdType){
                    case "ACTIVITY_PWD_LOGIN":
                        // Login length must be 8 to 16 inclusive. For example, 7 and 17 are
                        // rejected, while 8 and 16 pass.
                        if(etOriginalPwd.getLength()<8||etOriginalPwd.getLength()>16){
                            ToastUtils2.show(getActivity(),"请输入8~16位数字与字母组合密码");
                            return;
                        }
                        break;
                    case "ACTIVITY_PWD_PAY":
                        // A pay password must be exactly 6 characters, so 5 and 7 are both
                        // rejected.
                        if(etOriginalPwd.getLength()!=6){
                            ToastUtils2.show(getActivity(),"请输入6位数字密码");
                            return;
                        }
                        break;
                }
                // Reached only after validation passes. It sends the same ciphertext that was read
                // before the length check.
                switch (pwdType){
                    case "ACTIVITY_PWD_LOGIN":
                        checkOldLoginPwd(oldPwd);
                        break;
                    case "ACTIVITY_PWD_PAY":
                        checkOldPayPwd(oldPwd);
                        break;
                }
                break;
            case R.id.tv_pwd_forget:
                // For a login password, opens ModifySelectActivity with the type. For a pay
                // password, opens ModifyFaceActivity with the method "ACTIVITY_METHOD_FACE" and
                // the type in a bundle. This fragment stays in place in both cases.
                Intent intent;
                Bundle bundle;
                switch (pwdType){
                    case "ACTIVITY_PWD_LOGIN":
                        intent=new Intent(getActivity(),ModifySelectActivity.class);
                        intent.putExtra("ACTIVITY_PWD_TYPE",pwdType);
                        startActivity(intent);
                        //登录密码忘记，跳转修改
                        break;
                    case "ACTIVITY_PWD_PAY":
                        bundle=new Bundle();
                        bundle.putString("ACTIVITY_PWD_METHOD","ACTIVITY_METHOD_FACE");
                        bundle.putString("ACTIVITY_PWD_TYPE",pwdType);
                        intent=new Intent(getActivity(),ModifyFaceActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        //支付密码忘记，跳转人脸识别
                        break;
                }

                break;
        }
    }

    /**
     * Sends the ciphertext as old_password with chk_typ "2". Only an isOK result stores the
     * returned token and then advances the host. A rejected result shows the server message and
     * leaves the user on this step.
     */
    private void checkOldLoginPwd(String oldPwd){
        LoadingDialog2.show(getActivity());
        RequestUserEntity requestUserEntity=new RequestUserEntity();
        requestUserEntity.setOld_password(oldPwd);
        requestUserEntity.setChk_typ("2");
        ApiClient.getInstance().getService().checkLoginPwd(requestUserEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultEntity>(getActivity()) {
                    @Override
                    public void onSuccess(@NonNull ResultEntity resultEntity) {
                        if(!resultEntity.isOK()){
                            ToastUtils2.show(getActivity(),resultEntity.getReturnMsg());
                        }
                        else{
                            UserStorage.saveToken(getActivity(),resultEntity.getUsr_token());
                            callback.onEventReceived(stepStatus);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onRetry() {
                        // Starts a new request with the same ciphertext, which shows the loading
                        // dialog again.
                        checkOldLoginPwd(oldPwd);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }
                });
    }

    /**
     * Same flow as checkOldLoginPwd, but the ciphertext goes in usr_pay_pwd and is sent to
     * checkPayPwd.
     */
    private void checkOldPayPwd(String oldPwd){
        LoadingDialog2.show(getActivity());
        RequestUserEntity requestUserEntity=new RequestUserEntity();
        requestUserEntity.setUsr_pay_pwd(oldPwd);
        requestUserEntity.setChk_typ("2");

        ApiClient.getInstance().getService().checkPayPwd(requestUserEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultEntity>(getActivity()) {
                    @Override
                    public void onSuccess(@NonNull ResultEntity resultEntity) {
                        if(!resultEntity.isOK()){
                            ToastUtils2.show(getActivity(),resultEntity.getReturnMsg());
                        }
                        else{
                            UserStorage.saveToken(getActivity(),resultEntity.getUsr_token());
                            callback.onEventReceived(stepStatus);
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onRetry() {
                        checkOldPayPwd(oldPwd);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }
                });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null. A second unbind throws IllegalStateException
        // from the binding class.
        unbinder.unbind();
    }
}
