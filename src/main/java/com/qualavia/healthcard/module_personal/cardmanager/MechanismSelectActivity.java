/*
 * Shows a list of hospitals and returns the one the user taps to the caller. onCreate builds the
 * list and adapter before the first load from AppState.areaCode. loadHospitals and searchHospitals
 * both refill the shared hospitals list that backs the adapter, one by area code and the other by
 * the name typed into setDisease. The address dialog stores a town id in areaCode, and both the
 * dialog's second button and an emptied search field reload from it. Tapping a row puts the
 * matching entry on the launching Intent as "hosp_item" and finishes with RESULT_OK.
 */
package com.qualavia.healthcard.module_personal.cardmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.RequestCardEntity;
import com.qualavia.healthcard.model.ResultHospEntity;
import com.qualavia.healthcard.widgets.SearchEditText;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddressDialog;
import unnamed.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.AppState;
import unnamed.BaseResultObserver;
import unnamed.City;
import io.reactivex.disposables.Disposable;
import unnamed.ErrorMessageParser;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog2;
import unnamed.OnAddressSelectedListener;
import unnamed.Province;
import unnamed.Town;
import unnamed.ToastUtils2;

public class MechanismSelectActivity extends BaseActivity {
    @BindView(R.id.sv_home)
    LinearLayout svHome;
    @BindView(R.id.tv_location_area)
    TextView tvLocationArea;
    @BindView(R.id.rv_hospital)
    RecyclerView rvHospital;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.set_disease)
    SearchEditText setDisease;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    /**
     * Built over the hospitals list itself, so every load and search redraws the rows by clearing
     * or filling that list and then calling notifyDataSetChanged.
     */
    BaseQuickAdapter adapter;
    /**
     * Town id picked in the address dialog, kept as a string. It stays null until a town is
     * chosen, and until then reloads fall back to AppState.areaCode.
     */
    public String areaCode;
    List<ResultHospEntity.HospEntity> hospitals;
    /**
     * The Intent that started this screen, reused so the chosen hospital travels back to the
     * caller on it.
     */
    Intent resultIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mechanism_select);
        ButterKnife.bind(this);

        resultIntent = getIntent();
        initToolbar();

        // Must run before initData. That call clears hospitals and notifies adapter, and
        // both are null until this runs.
        initView();
        initData();
    }

    private void initToolbar() {
        // The toolbar views are looked up by hand because they sit outside the Butter Knife
        // fields. The back icon finishes without setting a result, so the caller gets the default
        // RESULT_CANCELED.
        Toolbar toolbar = findViewById(R.id.tb_common);
        TextView tvTitle = findViewById(R.id.tv_common_title);
        ImageView btnBack = findViewById(R.id.iv_back);
        LinearLayout layoutLocation = findViewById(R.id.layout_location);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        tvTitle.setText(getString(R.string.title_select_mechanism));
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layoutLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddressPicker();
            }
        });
    }


    //按当前地区加载医院列表，并显示地区名
    public void initData() {
        // AppState.areaCode is passed as the area code for the first load.
        loadHospitals(AppState.areaCode);
        // The placeholder is set only when no area name is stored. tvLocationArea receives
        // AppState.areaName even when it is empty.
        if (TextUtils.isEmpty(AppState.areaName)) {
            tvArea.setText("请选择地区");
        }
        tvLocationArea.setText(AppState.areaName);
        if (!TextUtils.isEmpty(AppState.areaName)) tvArea.setText(AppState.areaName);
    }

    //初始化医院列表和搜索框
    public void initView() {
        hospitals = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvHospital.setLayoutManager(manager);
        // Every row shows the entry's hosp_nm and the same logo drawable. Registering
        // layout_hospital as a child click target is what sends row taps to the listener below.
        adapter = new BaseQuickAdapter<ResultHospEntity.HospEntity, BaseViewHolder>(R.layout.layout_item_hospital, hospitals) {
            @Override
            protected void convert(BaseViewHolder helper, ResultHospEntity.HospEntity item) {
                helper.setText(R.id.tv_hospital_name, item.getHosp_nm())
                        .setImageResource(R.id.iv_hospital_logo, R.drawable.hbszyy_logo);
                helper.addOnClickListener(R.id.layout_hospital);
            }
        };
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes hospitals directly, and this matches the rows because the
                // adapter draws from that same list.
                resultIntent.putExtra("hosp_item", hospitals.get(position));
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
        rvHospital.addItemDecoration(new DividerItemDecoration(this,
                manager.getOrientation()));
        rvHospital.setAdapter(adapter);
        setDisease.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied field triggers a reload, which restores the area list after a
                // search. Typing itself sends no request, because searching waits for the
                // tv_set_cancel click. The picked areaCode wins over AppState.areaCode: after
                // choosing town 42, clearing the field reloads area 42.
                if (s.toString().length() < 1) {
                    if (areaCode != null) {
                        loadHospitals(areaCode);
                    } else {
                        loadHospitals(AppState.areaCode);
                    }
                }
            }
        });
    }


    @OnClick({R.id.tv_set_cancel})
    public void onViewClicked() {
        // The text is trimmed first, so input made only of spaces counts as empty and shows a
        // toast instead of searching.
        String string = setDisease.getText().toString().trim();
        if (TextUtils.isEmpty(string)) {
            ToastUtils2.show(this, "医院名不能为空！");
            return;
        }
        searchHospitals(string);
    }

    //按地区编码加载医院列表
    private void loadHospitals(String areaCode) {

        // The parameter shadows the areaCode field, so this request and its retry use the code
        // passed in, not whatever the dialog stores later. The list is emptied and redrawn before
        // the request, so the old area's rows disappear while the loading dialog shows.
        hospitals.clear();
        adapter.notifyDataSetChanged();
        LoadingDialog2.show(this);
        tvPrompt.setVisibility(View.GONE);

        RequestCardEntity entity = new RequestCardEntity();
        // Only page 1 is requested, with a page size of 10. No later page is fetched anywhere in
        // this screen.
        entity.setPag_num("10");
        entity.setPag_no("1");
        entity.setArea_cd(areaCode);

        ApiClient.getInstance()
                .getService()
                .getHospitalsByArea(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultHospEntity>(this) {
                    @Override
                    public void onSuccess(ResultHospEntity resultReloginVO) {
                        // A non-OK result leaves the list as cleared above and only shows the
                        // server's message. An OK result with null or empty data shows the
                        // empty-area prompt instead of rows.
                        if (resultReloginVO.isOK()) {
                            if (resultReloginVO.getData() != null && resultReloginVO.getData().size() > 0) {
                                hospitals.addAll(resultReloginVO.getData());
                            } else {
                                tvPrompt.setVisibility(View.VISIBLE);
                                tvPrompt.setText("你所在区域暂未搜索到数据");
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils2.show(MechanismSelectActivity.this, resultReloginVO.getReturnMsg());
                        }
                    }

                    @Override
                    public void onRetry() {
                        // Re-runs the whole load with the same code, which clears the list and
                        // shows the loading dialog again.
                        loadHospitals(areaCode);
                    }

                    // The loading dialog is closed either here on failure or in onComplete.
                    // onSuccess leaves it open until the stream completes.
                    @Override
                    public void onError(Throwable error) {
                        ToastUtils2.show(MechanismSelectActivity.this, ErrorMessageParser.parse(error));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();  //隐藏加载对话框
                    }
                });

    }

    /**
     * Searches by name with no area code, sending the text as hosp_nm on page 1 with size 10.
     * Unlike loadHospitals, the current rows stay visible during the request and are replaced only
     * on an OK result, so a non-OK answer keeps the previous list on screen.
     */
    private void searchHospitals(String disease) {
        LoadingDialog2.show(this);
        tvPrompt.setVisibility(View.GONE);
        RequestCardEntity entity = new RequestCardEntity();
        entity.setPag_num("10");
        entity.setPag_no("1");
        entity.setHosp_nm(disease);
        ApiClient.getInstance()
                .getService()
                .searchHospitalsByName(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultHospEntity>(this) {
                    @Override
                    public void onSuccess(ResultHospEntity resultReloginVO) {
                        if (resultReloginVO.isOK()) {
                            hospitals.clear();
                            if (resultReloginVO.getData() != null && resultReloginVO.getData().size() > 0) {
                                hospitals.addAll(resultReloginVO.getData());
                            } else {
                                tvPrompt.setVisibility(View.VISIBLE);
                                tvPrompt.setText("暂未搜索到数据");
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils2.show(MechanismSelectActivity.this, resultReloginVO.getReturnMsg());
                        }
                    }

                    @Override
                    public void onRetry() {

                        // Retries with the text captured when the search started, not the field's
                        // current content.
                        searchHospitals(disease);
                    }

                    @Override
                    public void onError(Throwable error) {
                        ToastUtils2.show(MechanismSelectActivity.this, ErrorMessageParser.parse(error));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();  //隐藏加载对话框
                    }
                });
    }

    /**
     * The selection listener stores the town at once, but only the second button reloads. Closing
     * with the first button still keeps the new areaCode and labels, so a later emptied search
     * field loads that town.
     */
    private void showAddressPicker() {
        final AddressDialog dialog = new AddressDialog(this);
        dialog.setButtonListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing reloads when no town has been picked, so pressing this button before any
                // selection just closes the dialog.
                if (!TextUtils.isEmpty(areaCode)) {
                    loadHospitals(areaCode);
                }
                dialog.dismiss();
            }
        });
        dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(Province province, City city, Town town) {
                tvLocationArea.setText(town.name);
                tvArea.setText(town.name);
                // Only the town id is kept. The province and city passed in are not used here.
                areaCode = String.valueOf(town.id);
            }
        });
        dialog.show();
    }
}
