/*
 * Handles the SMS code step. It shows the stored phone number, requests a code and checks the code
 * the user types. A code is requested automatically the first time the fragment is shown and again
 * on each press of the code button. After a successful send, a 60-second countdown disables that
 * button. An accepted code advances the host through callback.onEventReceived(stepStatus) and
 * stores the returned token. pwdType selects type "2" for login and "6" for everything else.
 * Requests are disposed at PAUSE, and the countdown is cancelled in onDestroyView.
 */
package com.qualavia.healthcard.module_personal.security.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.model.RequestMsgEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.AppState;
import unnamed.BaseResultObserver;
import unnamed.CommonUtils;
import unnamed.CountdownHelper;
import unnamed.ErrorMessageParser;
import unnamed.LoadingDialog2;
import unnamed.ToastUtils2;
import unnamed.UserStorage;
import unnamed.ApiClient;

/**
 * Step that sends an SMS code and checks it before moving on through
 * callback.onEventReceived(stepStatus).
 */
public class ModifyPhoneFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_phone_yzm)
    TextView tvPhoneYzm;
    @BindView(R.id.et_phone_yzm)
    EditText etPhoneYzm;
    @BindView(R.id.btn_phone_next)
    Button btnPhoneNext;

    /**
     * Read from the stored result info in onViewCreated and used only for display. The check
     * request sends AppState.userPhone instead.
     */
    String userPhone;
    String pwdType;
    int stepStatus;
    @BindView(R.id.btn_get_yzm)
    Button btnGetYzm;

    boolean countingDown=false;
    /**
     * Makes the automatic code request happen only on the first transition to shown. Later
     * showings rely on the button.
     */
    boolean firstShow=true;
    public ModifyPhoneFragment() {
        // Required empty public constructor
    }

    public static ModifyPhoneFragment newInstance(String cmd,int step) {
        ModifyPhoneFragment fragment = new ModifyPhoneFragment();
        Bundle args = new Bundle();
        args.putString("ACTIVITY_PWD_TYPE",cmd);
        args.putInt("MODIFY_STEP_STATUS",step);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pwdType = getArguments().getString("ACTIVITY_PWD_TYPE");
            stepStatus= getArguments().getInt("MODIFY_STEP_STATUS");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userPhone=UserStorage.getResultInfo(getActivity()).getUsr_opr_mbl();
        // An empty stored number leaves tvUserPhone with its layout text.
        if(!TextUtils.isEmpty(userPhone)){
            tvUserPhone.setText(CommonUtils.maskMiddle(userPhone,3,2));
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_phone,container, false);
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // Cleared before the request is sent, so a failed request is not repeated
            // automatically on the next showing.
            if(firstShow){
                firstShow=false;
                requestVerifyCode();
            }
        }
    }


    @OnClick({R.id.btn_get_yzm, R.id.btn_phone_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_yzm:
                requestVerifyCode();
                break;
            case R.id.btn_phone_next:
                // Trimmed before the empty check, so input that is only whitespace counts as
                // empty.
                String verifyCode=etPhoneYzm.getText().toString().trim();
                if(TextUtils.isEmpty(verifyCode)){
                    ToastUtils2.show(getActivity(),"请输入验证码");
                    return;
                }
                checkVerifyCode(verifyCode);
                break;
        }
    }

    /**
     * Restores the button's label, enabled state and active background, so a new code can be
     * requested.
     */
    private void resetGetYzmButton(){
        btnGetYzm.setText(getString(R.string.button_text_yzm));
        btnGetYzm.setEnabled(true);
        btnGetYzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_activate));
        countingDown=false;
    }

    private void startCountdown(){
        btnGetYzm.setEnabled(false);
        btnGetYzm.setBackground(getResources().getDrawable(R.drawable.bg_sms_button_unactivate));
        countingDown=true;
        // onTick receives an Object, and only Long values update the label. The label shows 60
        // minus the value, so a tick value of 15 displays "45 s". Values of any other type are
        // ignored.
        CountdownHelper.start(this, 60, new CountdownHelper.Callback() {
            @Override
            public void onTick(Object object) {
                if(object instanceof  Long){
                    long tick=60L-(long)object;
                    btnGetYzm.setText(tick+" s");
                }
            }

            @Override
            public void onFinish() {
                resetGetYzmButton();
            }
        });
    }

    /**
     * Only an exact "ACTIVITY_PWD_LOGIN" gives type "2". Any other value, including null, gives
     * "6". Calling equals on the literal avoids a NullPointerException when pwdType is null.
     */
    private void requestVerifyCode(){
        LoadingDialog2.show(getActivity());
        RequestMsgEntity requestMsgEntity=new RequestMsgEntity();
        if(!"ACTIVITY_PWD_LOGIN".equals(pwdType)){
            requestMsgEntity.setMsg_typ("6");
        }
        else{
            requestMsgEntity.setMsg_typ("2");
        }

        ApiClient.getInstance().getService().sendSmsCode(requestMsgEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultEntity>(getActivity()) {
                    @Override
                    public void onSuccess(@NonNull ResultEntity resultEntity) {
                        // A rejected send resets the button so the user can try again at once.
                        if(!resultEntity.isOK()){
                            resetGetYzmButton();
                            ToastUtils2.show(getActivity(),resultEntity.getReturnMsg());
                        }
                        else{
                            // The countdown starts only after the server accepts the send, so
                            // failures never lock the button.
                            startCountdown();
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onRetry() {
                        requestVerifyCode();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LoadingDialog2.dismiss();
                        ToastUtils2.show(getActivity(),ErrorMessageParser.parse(e));
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }
                });
    }

    /**
     * Sends AppState.userPhone, the typed code and a chk_typ chosen by the same rule as the
     * message type in requestVerifyCode.
     */
    private void checkVerifyCode(final String verifyCode){
        LoadingDialog2.show(getActivity());
        RequestMsgEntity requestMsgEntity=new RequestMsgEntity();
        requestMsgEntity.setUsr_opr_mbl(AppState.userPhone);
        if(!"ACTIVITY_PWD_LOGIN".equals(pwdType)){
            requestMsgEntity.setChk_typ("6");
        }
        else{
            requestMsgEntity.setChk_typ("2");
        }
        requestMsgEntity.setVerify_code(verifyCode);
        ApiClient.getInstance().getService().verifySmsCode(requestMsgEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultEntity>(getActivity()) {
                    @Override
                    public void onSuccess(@NonNull ResultEntity resultEntity) {
                        // On acceptance the host is notified first and the returned token is saved
                        // after that. A rejected code shows the server message and keeps this
                        // step.
                        if(resultEntity.isOK()){
                            callback.onEventReceived(stepStatus);
                            UserStorage.saveToken(getActivity(),resultEntity.getUsr_token());
                        }
                        else{
                            ToastUtils2.show(getActivity(),resultEntity.getReturnMsg());
                        }
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onRetry() {
                        // Sends the same code again as a new request, which shows the loading
                        // dialog again.
                        checkVerifyCode(verifyCode);
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        LoadingDialog2.dismiss();
                        ToastUtils2.show(getActivity(),ErrorMessageParser.parse(e));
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
        // Cancelled before unbind so that no later tick or finish touches btnGetYzm after its
        // field is set to null. cancel takes no fragment argument.
        CountdownHelper.cancel();
        unbinder.unbind();
    }
}
