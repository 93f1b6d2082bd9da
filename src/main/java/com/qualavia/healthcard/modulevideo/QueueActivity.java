/*
 * Shows the user's place in a doctor's video consultation queue and lets the user leave it. The
 * doctor comes from the intent in initData. onResume reloads the queue status each time the screen
 * becomes visible. The screen closes itself when the returned doctor status is "ZB" or when
 * leaving the queue succeeds. Requests are bound to the STOP event, so a request still running
 * when the screen is hidden is dropped, and the next onResume sends a fresh one.
 */
package com.qualavia.healthcard.modulevideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.modulevideo.entity.BaseResultEntity;
import com.qualavia.healthcard.modulevideo.entity.ResultDocStatus;
import com.qualavia.healthcard.modulevideo.entity.ResultDoctorList;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.HttpObserver;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog2;
import unnamed.ToastUtils2;
import unnamed.UserStorage;

public class QueueActivity extends BaseActivity {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_queue_desc)
    TextView tvDesc;

    private ResultDoctorList.DocinfoBean docInfo;
    /**
     * Holds the latest status from the server and is written only in the success path of
     * loadDocStatus.
     */
    private ResultDocStatus docStatus;

    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_queue);
        ButterKnife.bind(this);
        // initData runs in onCreate, before the first onResume, so docInfo is set by the time
        // loadDocStatus reads it.
        initView();
        initData();
    }

    @Override
    public void initData() {
        docInfo = (ResultDoctorList.DocinfoBean) getIntent()
                .getSerializableExtra("video_doctor_intent");
        tvName.setText(docInfo.getName());
    }

    @Override
    public void initView() {
        // The toolbar title reads "Video consultation", and back closes the screen.
        initToolbar("视频问诊", view -> finish());
        tvCancel.setOnClickListener(view -> cancelQueue());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed here rather than in initData so the queue number and time refresh on every return
        // to the foreground.
        loadDocStatus();
    }

    private void cancelQueue() {
        // Sends the same request and arguments as cancelling from the order screen, ending with
        // the code "E". No loading dialog is shown here, and errors are ignored without any
        // message.
        ApiClient.getInstance().getService().applyConsult(
                ApiClient.appId,
                AppState.videoToken,
                "",
                "",
                UserStorage.getResultInfo(this).getCer_no(),
                UserStorage.getResultInfo(this).getUsr_nm(),
                docInfo.getIdcard(),
                docInfo.getName(),
                "",
                "E"
        ).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(this.bindUntilEvent(ActivityEvent.STOP)).
                subscribe(new HttpObserver<BaseResultEntity>() {
                    @Override
                    public void onSuccess(BaseResultEntity baseResultEntity) {
                        if (baseResultEntity.isSuccess()) {
                            ToastUtils2.show(QueueActivity.this, "取消成功");
                            finish();
                        } else {
                            ToastUtils2.show(QueueActivity.this, baseResultEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    private void loadDocStatus() {
        LoadingDialog2.show(this);
        ApiClient.getInstance().getService().queryDocStatus(
                ApiClient.appId,
                AppState.videoToken,
                "",
                "",
                UserStorage.getResultInfo(this).getCer_no(),
                docInfo.getIdcard()
        ).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                compose(this.bindUntilEvent(ActivityEvent.STOP)).
                subscribe(new HttpObserver<BaseResultEntity<ResultDocStatus>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<ResultDocStatus> baseResultEntity) {
                        LoadingDialog2.dismiss();
                        if (baseResultEntity.isSuccess()) {
                            docStatus = baseResultEntity.getData();
                            // Copies the fresh status into docInfo so the local doctor object
                            // matches the server.
                            docInfo.setDocstatus(docStatus.getDocstatus());
                            tvDesc.setText(String.format(
                                    getString(R.string.video_statusdesc_jz),
                                    docStatus.getJznum(), docStatus.getPlantime()));
                            // The constant comes first, so a null status compares false instead of
                            // throwing. The screen closes only after the queue text has been
                            // updated.
                            if ("ZB".equals(docStatus.getDocstatus())) {
                                finish();
                            }
                        } else {
                            ToastUtils2.show(QueueActivity.this, baseResultEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure the old queue text stays, and the next onResume tries again.
                        LoadingDialog2.dismiss();
                    }
                });
    }
}
