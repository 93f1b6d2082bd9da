/*
 * Collects an ID card number, typed in or filled by card recognition, checks it locally and sends
 * it with the stored user name and token to the identity check service. The user name is read from
 * UserStorage once the view exists and is kept in userName for the request. On a successful check
 * the returned token replaces the stored one, and the host is told to move on with the step status
 * passed through newInstance. Any other reply or error is shown as a toast. Views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.qualavia.healthcard.module_personal.security.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseCardFragment;
import com.qualavia.healthcard.model.IDCardResultEntity;
import com.qualavia.healthcard.model.RequestRegisterEntity;
import com.qualavia.healthcard.model.ResultEntity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClient;
import unnamed.BaseResultObserver;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorMessageParser;
import unnamed.IdCardValidator;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog2;
import unnamed.ToastUtils2;
import unnamed.UserStorage;

/**
 * Extends BaseCardFragment, which supplies callback, bindUntilEvent, showAuthOptionsDialog,
 * launchCameraCapture and the onCardRecognized hook used below.
 */
public class ModifyInputCardFragment extends BaseCardFragment {


    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_modify_id)
    TextView tvModifyId;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.iv_scan_bank)
    ImageView ivScanBank;
    @BindView(R.id.btn_idcard_next)
    Button btnIdcardNext;
    /**
     * Holds the binding made in onCreateView; unbinding in onDestroyView sets the view fields
     * above to null.
     */
    Unbinder unbinder;

    /**
     * Set in onViewCreated from the stored user info, shown in tvUserName and also sent as the
     * operator name in submitCardNumber.
     */
    String userName;
    String activityPwdType;

    /**
     * Step code handed back to the host through callback after a successful check; it stays 0 when
     * no arguments were set.
     */
    int modifyStepStatus;

    /**
     * The keys written here must match the ones onCreate reads, and because the values live in the
     * arguments bundle they come back when the fragment is re-created.
     */
    public static ModifyInputCardFragment newInstance(String activityPwdType,int modifyStepStatus) {
        ModifyInputCardFragment fragment = new ModifyInputCardFragment();
        Bundle args = new Bundle();
        args.putString("ACTIVITY_PWD_TYPE", activityPwdType);
        args.putInt("MODIFY_STEP_STATUS", modifyStepStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their defaults: a null type and step 0.
        if (getArguments() != null) {
            activityPwdType = getArguments().getString("ACTIVITY_PWD_TYPE");
            modifyStepStatus = getArguments().getInt("MODIFY_STEP_STATUS");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_card, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding so tvUserName exists; the same name is reused for the identity
        // request.
        userName = UserStorage.getResultInfo(getActivity()).getUsr_nm();
        tvUserName.setText(userName);
    }

    @Override
    public void onCardRecognized(IDCardResultEntity resultEntity) {
        // Recognition only fills the field; the number is checked when the next button is pressed.
        etCardNumber.setText(resultEntity.getNum());
    }

    /**
     * 提交输入的身份证号
     *
     * @param idCardNumber 输入的身份证号码
     */
    private void submitCardNumber(final String idCardNumber) {
        // The dialog shown here is closed in onComplete or onError.
        LoadingDialog2.show(getActivity());
        RequestRegisterEntity entity = new RequestRegisterEntity();
        entity.setUsr_cer_no(idCardNumber);
        entity.setUsr_opr_nm(userName);
        entity.setUsr_token(UserStorage.getToken(getActivity()));
        ApiClient.getInstance().getService()
                .checkIdentity(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultEntity>(getActivity()) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        if (result.isOK()) {
                            // The token from the reply is saved before the host is notified, so
                            // storage already holds it when the callback runs.
                            UserStorage.saveToken(getActivity(), result.getUsr_token());
                            callback.onEventReceived(modifyStepStatus);
                        } else {
                            ToastUtils2.show(getActivity(), result.getReturnMsg());
                        }
                    }

                    @Override
                    public void onRetry() {
                        // Retries with the same number, captured as a final parameter, and shows
                        // the loading dialog again.
                        submitCardNumber(idCardNumber);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog2.dismiss();
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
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
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_scan_bank, R.id.btn_idcard_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan_bank:
                // Offers two dialog options: take a photo with the camera or pick one from the
                // album.
                showAuthOptionsDialog(getString(R.string.basic_edit_shot), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launchCameraCapture();
                    }
                }, getString(R.string.basic_edit_album), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        // The picked image comes back through onActivityResult with request code
                        // 1.
                        startActivityForResult(pickIntent, 1);
                    }
                });
                break;

            case R.id.btn_idcard_next:
                // The value is trimmed, so input of only spaces becomes "" and is caught by the
                // emptiness check below.
                String idCard = etCardNumber.getText().toString().trim();

                if (TextUtils.isEmpty(idCard)) {
                    ToastUtils2.show(getActivity(), "请输入/扫描填充身份证号");
                    return;
                }
                // The format check runs only after the emptiness check, and no request is sent
                // unless both pass.
                if(!IdCardValidator.isValid(idCard)){

                    ToastUtils2.show(getActivity(), "请输入正确的身份证号");
                    return;
                }
                submitCardNumber(idCard);

                break;
        }
    }
}
