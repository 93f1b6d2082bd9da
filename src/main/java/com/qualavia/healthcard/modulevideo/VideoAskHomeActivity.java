/*
 * Shows the user's doctor list for video consultations. onCreate binds the views and builds the
 * RecyclerView and its adapter once. Each onResume fetches the list again on an IO thread and
 * handles the reply on the main thread. The request sends the app id, the stored video token and
 * the user's cer_no from UserStorage, and it is disposed when the activity pauses. A successful
 * reply refills the list that the adapter shares with this activity, and tapping an item child
 * opens DoctorDetailActivity with that doctor.
 */
package com.qualavia.healthcard.modulevideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.modulevideo.adapter.DoctorListAdapter;
import com.qualavia.healthcard.modulevideo.entity.BaseResultEntity;
import com.qualavia.healthcard.modulevideo.entity.ResultDoctorList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.HttpObserver;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog2;
import unnamed.ToastUtils2;
import unnamed.UserStorage;

public class VideoAskHomeActivity extends BaseActivity {
    @BindView(R.id.rv_doctor)
    RecyclerView rvDoctor;
    @BindView(R.id.tv_doclist)
    TextView tvDocList;

    /**
     * This is the same list instance the adapter holds. It is changed in place with clear and
     * addAll, so notifyDataSetChanged shows the new rows. It stays null until initView runs.
     */
    List<ResultDoctorList.DocinfoBean> doctorList;
    private BaseQuickAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_home);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDoctorList();
    }

    /**
     * Runs from onResume, so coming back from another screen refreshes the list. The loading
     * dialog is dismissed in both the success and the error callback.
     */
    private void loadDoctorList() {
        LoadingDialog2.show(VideoAskHomeActivity.this);
        ApiClient.getInstance().getService()
                .getDoctorList(ApiClient.appId, AppState.videoToken, "", "", UserStorage.getResultInfo(VideoAskHomeActivity.this).getCer_no(), "1")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new HttpObserver<BaseResultEntity<List<ResultDoctorList>>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<List<ResultDoctorList>> result) {
                        LoadingDialog2.dismiss();
                        if (result.isSuccess()) {
                            doctorList.clear();
                            tvDocList.setVisibility(View.VISIBLE);
                            // Only the docinfo of the first element of data is shown; any later
                            // elements are ignored.
                            doctorList.addAll(result.getData().get(0).getDocinfo());
                            adapter.notifyDataSetChanged();
                        } else if (result.getCode() == 5801) {
                            // This code sets the empty layout on the adapter and leaves the
                            // current rows as they are.
                            adapter.setEmptyView(R.layout.video_docempty_view, rvDoctor);
                        } else {
                            ToastUtils2.show(VideoAskHomeActivity.this, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        LoadingDialog2.dismiss();
                    }
                });
    }

    private void setupRecyclerView(List<ResultDoctorList.DocinfoBean> doctorList) {
        // The list is created here, before the adapter, so that loadDoctorList can fill it later.
        this.doctorList = new ArrayList<>();
        rvDoctor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new DoctorListAdapter(R.layout.item_video_doctor, this.doctorList);
        adapter.setOnItemChildClickListener((adapter1, view, pos) -> {
            Intent intent = new Intent(VideoAskHomeActivity.this, DoctorDetailActivity.class);
            // pos indexes doctorList directly, which matches the adapter's rows because both use
            // the same list.
            intent.putExtra("video_doctor_intent", this.doctorList.get(pos));
            startActivity(intent);
        });
        rvDoctor.setAdapter(adapter);
    }

    public void initView() {
        // The toolbar's back action finishes this activity.
        initToolbar("视频问诊", v -> finish());
        setupRecyclerView(doctorList);
    }

    public void initData() {

    }
}
