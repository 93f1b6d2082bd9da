/*
 * Shows a video call screen for the doctor passed in the intent and reports the user's choice to
 * the server through applyConsult. initData reads the doctor and the call direction from the
 * intent. The answer button, the cancel button and the back key then each send an action code, and
 * the reply decides whether to enter the meeting room, close the screen or show an error.
 */
package com.qualavia.healthcard.modulevideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.modulevideo.entity.BaseResultEntity;
import com.qualavia.healthcard.modulevideo.entity.ResultAskVideo;
import com.qualavia.healthcard.modulevideo.entity.ResultDoctorList;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.trello.rxlifecycle2.android.ActivityEvent;

import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.HttpObserver;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog2;
import unnamed.ToastUtils2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.UserStorage;

public class AskVideoActivity extends BaseActivity {
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.iv_head)
  ImageView ivHead;
  @BindView(R.id.tv_answer)
  TextView tvAnswer;
  @BindView(R.id.tv_cancel)
  TextView tvCancel;
  @BindView(R.id.tv_desc)
  TextView tvDesc;

  /**
   * Set in initData from the intent and read by every request and by room entry, so the intent
   * must carry it.
   */
  private ResultDoctorList.DocinfoBean doctorInfo;
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_askvideo);
    ButterKnife.bind(this);
    initView();
    initData();
  }

  public void initView() {
  }

  public void initData() {
    doctorInfo = (ResultDoctorList.DocinfoBean) getIntent().getSerializableExtra("video_doctor_intent");
    // When this side placed the call, the answer button is hidden and "S" is sent at once; if the
    // extra is absent it defaults to false and the screen waits for the user.
    if (getIntent().getBooleanExtra("video_iscall_intent", false)) {
      tvAnswer.setVisibility(View.GONE);
      tvDesc.setText(R.string.video_calling);
      applyConsult("S");
    } else {
      tvDesc.setText(R.string.video_ringing);
    }
    tvName.setText(doctorInfo.getName());
  }

  @OnClick({R.id.tv_answer, R.id.tv_cancel})
  public void clickView(View view) {
    switch (view.getId()) {
      case R.id.tv_answer:
        applyConsult("B");
        break;
      case R.id.tv_cancel:
        applyConsult("C");
        break;
      default:
        break;
    }
  }

  private void applyConsult(final String action) {
    LoadingDialog2.show(this);
    // The subscription is disposed when the activity stops, so a reply that arrives after onStop
    // reaches neither callback.
    ApiClient.getInstance().getService().applyConsult(ApiClient.appId, AppState.videoToken, "", "",
        UserStorage.getResultInfo(this).getCer_no(), UserStorage.getResultInfo(this).getUsr_nm(), doctorInfo.getIdcard(), doctorInfo.getName(), "", action)
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .compose(this.<BaseResultEntity<ResultAskVideo>>bindUntilEvent(ActivityEvent.STOP))
        .subscribe(new HttpObserver<BaseResultEntity<ResultAskVideo>>() {

          @Override
          public void onSuccess(BaseResultEntity<ResultAskVideo> entity) {
            LoadingDialog2.dismiss();
            if (entity.isSuccess()) {
              // On success only "B" and "C" act: "B" enters the room with the server, port and
              // password from string resources and the doctor's room id, then closes; other codes,
              // such as "S", leave the screen open.
              if (action.equals("B")) {
                HstLoginManager.getInstance().enterRoom(AskVideoActivity.this, getString(R.string.video_meeting_server_ip), getString(R.string.video_meeting_server_port), UserStorage.getResultInfo(AskVideoActivity.this).getUsr_nm(), getString(R.string.video_meeting_room_password),doctorInfo.getRoomid());
                finish();
              } else if (action.equals("C")) {
                finish();
              }
            } else {
              // A refused request shows the server message and closes the screen whatever the
              // action was.
              ToastUtils2.show(AskVideoActivity.this, entity.getMsg());
              finish();
            }
          }

          @Override
          public void onError(int errorCode, String message) {
            LoadingDialog2.dismiss();
          }
        });
  }

  @Override
  public void onBackPressed() {
    // Leaving the screen with back also reports "C", the same code the cancel button sends.
    applyConsult("C");
  }
}
