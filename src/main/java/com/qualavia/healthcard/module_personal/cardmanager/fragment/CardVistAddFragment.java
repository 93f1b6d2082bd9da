/*
 * Collects the data needed to add a visit card and submits it to the server, either for the
 * signed-in user or for a member identified by the string passed to newInstance. onViewCreated
 * fills the name and masked ID number from stored user or member info. Tapping the institution row
 * opens MechanismSelectActivity, whose result sets selectedHosp and the institution label. The
 * submit button validates the label and card number, shows a loading dialog and sends an addCard
 * request. Success is passed to the host through the inherited callback, and failures are shown as
 * toasts.
 */
package com.qualavia.healthcard.module_personal.cardmanager.fragment;

import android.app.Activity;
import android.content.Intent;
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
import com.qualavia.healthcard.model.RequestCardEntity;
import com.qualavia.healthcard.model.ResultCardEntity;
import com.qualavia.healthcard.model.ResultHospEntity;
import com.qualavia.healthcard.model.ResultInfoEntity;
import com.qualavia.healthcard.model.ResultMemberEntity;
import com.qualavia.healthcard.module_personal.cardmanager.MechanismSelectActivity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import unnamed.ApiClient;
import unnamed.BaseResultObserver;
import unnamed.CommonUtils;
import unnamed.ErrorMessageParser;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog2;
import unnamed.ToastUtils2;
import unnamed.UserStorage;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class CardVistAddFragment extends BaseFragment {

    int modifyStepStatus;
    Unbinder unbinder;
    /**
     * Empty or null means the card is for the signed-in user; otherwise the value is sent as
     * bind_usr_no and makes the screen show the stored member info.
     */
    String fragmentTranString;

    @BindView(R.id.tv_mechanism)
    TextView tvMechanism;
    @BindView(R.id.btn_mechanism)
    Button btnMechanism;
    @BindView(R.id.tv_add_name)
    TextView tvAddName;
    @BindView(R.id.tv_add_idcard)
    TextView tvAddIdcard;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    /**
     * Set only in onActivityResult; submit reads its province, city, area and hospital codes from
     * here.
     */
    ResultHospEntity.HospEntity selectedHosp;
    /**
     * Filled in onViewCreated from whichever profile is shown.
     */
    String idCard;

    public static CardVistAddFragment newInstance(String fragmentTranString, int modifyStatus) {
        CardVistAddFragment fragment = new CardVistAddFragment();
        Bundle args = new Bundle();
        args.putInt("MODIFY_STEP_STATUS", modifyStatus);
        args.putString("FRAGMENT_TRAN_STRING", fragmentTranString);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            modifyStepStatus = getArguments().getInt("MODIFY_STEP_STATUS");
            fragmentTranString = getArguments().getString("FRAGMENT_TRAN_STRING");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_select_mechanism, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //1.初始化数据
        if (TextUtils.isEmpty(fragmentTranString)) {
            //为自己新增
            ResultInfoEntity resultInfo = UserStorage.getResultInfo(getActivity());
            tvAddName.setText(resultInfo.getUsr_nm());
            idCard = resultInfo.getCer_no();
            // Only the masked form is displayed; the full number stays in idCard.
            tvAddIdcard.setText(CommonUtils.maskMiddle(idCard, 1, 1));
        } else {
            //为子成员新增
            ResultMemberEntity resultMemberInfo = UserStorage.getMemberInfo(getActivity());
            tvAddName.setText(resultMemberInfo.getUsr_opr_nm());
            idCard = resultMemberInfo.getUsr_cer_no();
            tvAddIdcard.setText(CommonUtils.maskMiddle(idCard, 1, 1));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Both the submit button and the institution row land here, and the view id picks the action.
     */
    @OnClick({R.id.btn_mechanism, R.id.layout_mechanism})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //选择机构
            case R.id.layout_mechanism:
                Intent intent = new Intent(getActivity(), MechanismSelectActivity.class);
                // Request code 123 must match the check in onActivityResult, or the selected
                // hospital is ignored.
                startActivityForResult(intent, 123);
                break;
            //提交按钮
            case R.id.btn_mechanism:
                submit();
                break;
        }
    }

    private void submit() {
        // Trimmed so an entry made only of spaces counts as empty.
        final String cardNumber = etCardNumber.getText().toString().trim();
        //1.校验数据
        final String mechanism = tvMechanism.getText().toString();
        // tvMechanism is written together with selectedHosp in onActivityResult, so this check is
        // what comes before the selectedHosp reads below.
        if (TextUtils.isEmpty(mechanism)) {
            ToastUtils2.show(getActivity(), "请选择医疗机构名称");
            return;
        }
        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtils2.show(getActivity(), "请输入就诊卡卡号");
            return;
        }
        //2.loading
        LoadingDialog2.show(getActivity());
        //3.request
        final RequestCardEntity requestEntity = new RequestCardEntity();
        requestEntity.setPro_cd(selectedHosp.getProv_cd());
        requestEntity.setCity_cd(selectedHosp.getCity_cd());
        requestEntity.setArea_cd(selectedHosp.getArea_cd());
        requestEntity.setHosp_cd(selectedHosp.getHosp_cd());
        requestEntity.setHcrd_no(cardNumber);
        //子成员
        if (!TextUtils.isEmpty(fragmentTranString)) {
            requestEntity.setBind_usr_no(fragmentTranString);
        }
        // The call runs on the io scheduler, delivers on the main thread, and is disposed when the
        // fragment pauses, after which none of the observer methods below run.
        ApiClient.getInstance().getService()
                .addCard(requestEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultCardEntity>(getActivity()) {
                    @Override
                    public void onSuccess(ResultCardEntity resultCardEntity) {
                        //成功
                        if (resultCardEntity.isOK()) {
                            // 4096 is handed to the host's callback as the success event, and the
                            // host decides what follows.
                            callback.onEventReceived(4096);
                        } else {
                            //请求失败
                            ToastUtils2.show(getActivity(), resultCardEntity.getReturnMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //网络或服务器问题
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onRetry() {
                        // A retry re-reads and re-validates the input fields and builds a fresh
                        // request.
                        submit();
                    }

                    // Left empty, so the Disposable is not kept; disposal comes from the lifecycle
                    // binding above.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 123 is used, so a cancelled selection keeps the
        // previous hospital and label.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            // The chosen hospital arrives as a Serializable extra under "hosp_item".
            selectedHosp = (ResultHospEntity.HospEntity) data.getSerializableExtra("hosp_item");
            tvMechanism.setText(selectedHosp.getHosp_nm());
        }
    }

}
