/*
 * Collects the details needed to bind a medical card and sends them after FaceMedicalActivity
 * returns. When the view is created, it fills in the name and a masked id number from the stored
 * user info. The address dialog fills provinceCode, cityCode and areaCode, the date picker fills
 * tvTime, and the card number is typed into etCard. The submit click checks all three and opens
 * FaceMedicalActivity. submitCard sends the request only when that activity returns result code
 * 1001, and an OK response is passed to callback as 4096.
 */
package com.qualavia.healthcard.module_personal.cardmanager.fragment;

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

import com.qualavia.baselibrary.widgets.datePicker.DateTimePicker;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseFragment;
import com.qualavia.healthcard.model.RequestCardEntity;
import com.qualavia.healthcard.model.ResultCardEntity;
import com.qualavia.healthcard.model.ResultInfoEntity;
import com.qualavia.healthcard.module_personal.cardmanager.FaceMedicalActivity;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Calendar;
import java.util.Date;

import unnamed.AddressDialog;
import unnamed.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BaseResultObserver;
import unnamed.City;
import unnamed.CommonUtils;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorMessageParser;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog2;
import unnamed.OnAddressSelectedListener;
import unnamed.Province;
import unnamed.Town;
import unnamed.ToastUtils2;
import unnamed.UserStorage;

public class CardMedicalInfoFragment extends BaseFragment {

    @BindView(R.id.et_person_name)
    TextView etPersonName;
    @BindView(R.id.et_person_idcard)
    TextView etPersonIdcard;
    @BindView(R.id.tv_insured)
    TextView tvInsured;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_card)
    EditText etCard;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Returned by the bind in onCreateView and released in onDestroyView, so the view fields are
     * valid only between those two calls.
     */
    Unbinder unbinder;

    /**
     * Ids from the address dialog, held as strings. All stay null until a town is chosen, and the
     * submit check relies on that.
     */
    private String provinceCode, cityCode, areaCode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_medical_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the stored user info each time the view is created. The id number is shown only
        // after going through CommonUtils.maskMiddle with 1 and 1.
        ResultInfoEntity resultInfo = UserStorage.getResultInfo(getActivity());
        etPersonName.setText(resultInfo.getUsr_nm());
        etPersonIdcard.setText(CommonUtils.maskMiddle(resultInfo.getCer_no(), 1, 1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.layout_insured, R.id.btn_submit, R.id.layout_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_insured:
                showAddressPicker();
                break;
            case R.id.layout_time:
                showDatePicker();
                break;
            case R.id.btn_submit:
                // The checks run in order and stop at the first failure: insured area, then issue
                // date, then card number, each with its own toast. Input made only of spaces
                // counts as missing because the text is trimmed.
                if (TextUtils.isEmpty(provinceCode) || TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(areaCode)) {
                    ToastUtils2.show(getActivity(), "请选择参保地");
                    return;
                }
                if (TextUtils.isEmpty(tvTime.getText().toString().trim())) {
                    ToastUtils2.show(getActivity(), "请选择发卡日期");
                    return;
                }
                if (TextUtils.isEmpty(etCard.getText().toString().trim())) {
                    ToastUtils2.show(getActivity(), "请输入医保卡号");
                    return;
                }
                // Nothing is submitted here. Submission waits for the result of the activity
                // started with request code 1000, which arrives in onActivityResult.
                startActivityForResult(new Intent(getActivity(), FaceMedicalActivity.class), 1000);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode 1001 leads to submission. requestCode is not compared, and any other
        // result does nothing.
        if (resultCode == 1001) {
            submitCard();
        }
    }

    private void showDatePicker() {
        Calendar c = Calendar.getInstance();
        // Only fields down to the minute are set, so seconds and milliseconds carry over from now.
        // The range is 1970-01-01 00:00 to 23:59 today plus those.
        c.set(Calendar.YEAR, 1970);
        c.set(Calendar.MONTH, Calendar.JANUARY);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        Date startDate = c.getTime();
        c.setTime(new Date());
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        Date endDate = c.getTime();

        DateTimePicker.Builder builder = new DateTimePicker.Builder(getActivity())
                .setTitle("选择发卡日期")
                .setCancelColor(getResources().getColor(R.color.color_888888))
                .setOkColor(getResources().getColor(R.color.color_6586bf))
                .setTitleColor(getResources().getColor(R.color.black))
                .setPickerSelectedColor(getResources().getColor(R.color.color_0576db))
                .setSelectCurrent(true)
                .setShowLabel(true)
                .setShowType(DateTimePicker.ShowType.MONTH);
        DateTimePicker picker = new DateTimePicker(getActivity(),
                new DateTimePicker.OnDateSelectListener() {
                    @Override
                    public void onSelect(String dateString) {
                        // The picker's string goes into tvTime unchanged and is later sent as
                        // open_dt, so its format is whatever DateTimePicker produces.
                        tvTime.setText(dateString);
                    }
                },
                startDate,
                endDate,
                builder);
        // The picker opens at the current moment, inside the range built above.
        picker.show(new Date());
    }

    /**
     * Reads the card number and date from the views at send time and the three area codes from the
     * fields, so a retry rebuilds the same request.
     */
    private void submitCard() {
        String cardNo = etCard.getText().toString().trim();
        String cardTime = tvTime.getText().toString().trim();
        LoadingDialog2.show(getActivity());
        RequestCardEntity requestCardEntity = new RequestCardEntity();
        requestCardEntity.setPro_cd(provinceCode);
        requestCardEntity.setCity_cd(cityCode);
        requestCardEntity.setArea_cd(areaCode);
        requestCardEntity.setScrd_no(cardNo);
        requestCardEntity.setOpen_dt(cardTime);

        ApiClient.getInstance()
                .getService()
                .bindMedicalCard(requestCardEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultCardEntity>(getActivity()) {
                    @Override
                    public void onSuccess(ResultCardEntity resultCardEntity) {
                        if (resultCardEntity.isOK()) {
                            // No success message is shown here. The outcome goes to callback as
                            // 4096 for the host to handle.
                            callback.onEventReceived(4096);
                        } else {
                            ToastUtils2.show(getActivity(), resultCardEntity.getReturnMsg());
                        }
                    }

                    @Override
                    public void onRetry() {
                        submitCard();
                    }

                    // The loading dialog closes here on failure, or in onComplete otherwise.
                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.show(getActivity(), ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                    }
                });
    }



    private void showAddressPicker() {
        final AddressDialog dialog = new AddressDialog(getActivity());
        // Both buttons only close the dialog. The codes were already stored when the address was
        // selected, so either button keeps the choice.
        dialog.setButtonListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, Town town) {
                // The label joins the province, city and town names with spaces. Each id is stored
                // as its decimal text by string concatenation.
                tvInsured.setText(province.name + " " + city.name +
                        " " + town.name);
                provinceCode = province.id + "";
                cityCode = city.id + "";
                areaCode = town.id + "";
            }
        });
        dialog.show();
    }

}
