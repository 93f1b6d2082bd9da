/*
 * Shows an ordered doctor's name, speciality and introduction, fetches that doctor's current queue
 * status and lets the user cancel the order. The doctor arrives as a serializable intent extra,
 * which initData stores in docInfo. Both network calls read docInfo, so initData must run before
 * any request or click. Requests run on the IO scheduler, deliver their results on the main thread
 * and are dropped once the activity stops, and each request shows a loading dialog that both of
 * its callbacks dismiss.
 */
package com.qualavia.healthcard.modulevideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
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

public class OrderQueueActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_speciality)
    TextView tvSpeciality;

    @BindView(R.id.tv_intro)
    TextView tvIntro;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Set once in initData from the intent. If the extra is missing it stays null, and the first
     * getName call throws.
     */
    private ResultDoctorList.DocinfoBean docInfo;

    @Override
    protected void onCreate(@Nullable Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_orderqueue);
        // bind must run before initView and initData, because both use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void initData() {
        docInfo = (ResultDoctorList.DocinfoBean) getIntent().getSerializableExtra("video_doctor_intent");
        tvName.setText(docInfo.getName());

        // Each line is two font runs: the label from resources in #999898 and the doctor's value
        // in #888888, which Html.fromHtml turns into styled text.
        String specText = "<font color=\"" + "#999898" + "\">" +
                getString(R.string.video_speciality) +
                "</font>" +
                "<font color=\"" +
                "#888888" + "\">"
                + docInfo.getSpeciality() + "</font>";

        String introText = "<font color=\"" + "#999898" + "\">" + getString(R.string.video_intro) + "</font>"
                + "<font color=\"" + "#888888" + "\">" + docInfo.getBri() + "</font>";
        tvSpeciality.setText(Html.fromHtml(specText));

        tvIntro.setText(Html.fromHtml(introText));
        // Started last, so docInfo is already set, and its idcard identifies the doctor in the
        // status query.
        loadDocStatus();
    }

    @Override
    public void initView() {
        // The toolbar title reads "Order details", and the back action closes the screen.
        initToolbar("订单详情", view -> finish());
        tvCancel.setOnClickListener(view -> cancelOrder());
    }

    private void cancelOrder() {
        LoadingDialog2.show(this);
        // The cancel request sends the app id and video token, two empty fields, the user's
        // certificate number and name from UserStorage, the doctor's idcard and name, another
        // empty field and the action code "E". The arguments are positional, so their order must
        // match the service method.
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
                        LoadingDialog2.dismiss();
                        // Transport success is not enough: the server's own success flag decides
                        // between closing the screen and showing the server's message.
                        if (baseResultEntity.isSuccess()) {
                            ToastUtils2.show(OrderQueueActivity.this, "取消成功");
                            finish();
                        } else {
                            ToastUtils2.show(OrderQueueActivity.this, baseResultEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Errors only close the dialog, so the user stays on the screen and can
                        // tap cancel again.
                        LoadingDialog2.dismiss();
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
                            ResultDocStatus data = baseResultEntity.getData();
                            // The format string takes the queue number first and the planned time
                            // second, and the arguments must stay in that order to match its
                            // placeholders.
                            tvDesc.setText(String.format(getString(R.string.video_statusdesc_jz),
                                    data.getJznum(), data.getPlantime()));
                        } else {
                            ToastUtils2.show(OrderQueueActivity.this, baseResultEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LoadingDialog2.dismiss();
                    }
                });
    }
}
