/*
 * Shows one video-consultation order for a doctor and lets the user act on it according to the
 * order state passed in the intent. initData picks a panel from that state. State 0 also queries
 * the doctor's live status, state 1 shows the star rating and comment form, state 2 shows the
 * saved rating, and state 3 shows the refund note. Clicks then run one of three server calls
 * (doctor status, consultation request or comment submission), and their replies update
 * doctorInfo, open the next screen or close this one. fetchDocStatus feeds handleDocStatus, which
 * may call startConsultation.
 */
package com.qualavia.healthcard.modulevideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.modulevideo.entity.BaseResultEntity;
import com.qualavia.healthcard.modulevideo.entity.ResultDocStatus;
import com.qualavia.healthcard.modulevideo.entity.ResultDoctorList;
import com.qualavia.healthcard.modulevideo.entity.ResultVideoOrders;
import com.qualavia.healthcard.widgets.RatingBar;
import com.trello.rxlifecycle2.android.ActivityEvent;

import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.HttpObserver;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog2;
import unnamed.ToastUtils2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.UserStorage;
import unnamed.VerifiedDialog;

public class DocOrderDetailActivity extends BaseActivity {
  @BindView(R.id.iv_head)
  ImageView ivHead;
  @BindView(R.id.tv_name)
  TextView tvName;
  @BindView(R.id.ll_status)
  LinearLayout llStatus;
  @BindView(R.id.tv_status)
  TextView tvStatus;
  @BindView(R.id.tv_sta_desc)
  TextView tvStatusDesc;
  @BindView(R.id.ll_order_status)
  LinearLayout llOrderStatus;
  @BindView(R.id.tv_order_status)
  TextView tvOrderStatus;
  @BindView(R.id.ll_comment)
  LinearLayout llComment;
  @BindView(R.id.tv_ordername)
  TextView tvOrderName;
  @BindView(R.id.tv_ordertime)
  TextView tvOrderTime;
  @BindView(R.id.tv_orderno)
  TextView tvOrderNo;
  @BindView(R.id.tv_refund_desc)
  TextView tvRefundDesc;
  @BindView(R.id.rb_stars)
  RatingBar rbStars;
  @BindView(R.id.tv_comment_type)
  TextView tvCommentType;
  @BindView(R.id.tv_comment)
  TextView tvComment;
  @BindView(R.id.tv_comment_hint)
  TextView tvCommentHint;
  @BindView(R.id.et_comment)
  EditText etComment;
  @BindView(R.id.ll_ask_video)
  LinearLayout llAskVideo;
  @BindView(R.id.ll_submit)
  LinearLayout llSubmit;

  /**
   * The doctor from the intent. Status replies overwrite its status, queue number and planned
   * time, and it is passed to the next screens, so those screens see the updates.
   */
  private ResultDoctorList.DocinfoBean doctorInfo;
  /**
   * The order from the intent. showCommented, showRefunded and submitComment read it directly,
   * while the tv_goto branch checks it for null first.
   */
  private ResultVideoOrders order;
  /**
   * Stars chosen in the comment form, starting at 1 if the bar is never touched. The listener
   * truncates the value to an int, and submitComment sends one less, so 4 stars go out as "3" and
   * the default goes out as "0".
   */
  private int rating = 1;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_docorder_detail);
    ButterKnife.bind(this);
    initView();
    initData();
  }

  public void initView() {
    initToolbar("订单详情", view -> finish());
  }

  public void initData() {
    doctorInfo = (ResultDoctorList.DocinfoBean) getIntent().getSerializableExtra("video_doctor_intent");
    // A missing state extra defaults to 0; a value outside 0 to 3 shows no panel and no order
    // details.
    int orderStatus = getIntent().getIntExtra("video_order_status_intent", 0);
    order = (ResultVideoOrders) getIntent().getSerializableExtra("video_order_intent");
    switch (orderStatus) {
      case 0:
        // 已支付
        fetchDocStatus(false);
        showPaid();
        showOrderInfo();
        break;
      case 1:
        // 评价
        showCommentPanel();
        showOrderInfo();
        break;
      case 2:
        showCommented();
        showOrderInfo();
        break;
      case 3:
        showOrderInfo();
        // 已退款
        showRefunded();
        break;
      default:
        break;

    }
  }

  private void showRefunded() {
    llOrderStatus.setVisibility(View.VISIBLE);
    tvOrderStatus.setText(R.string.video_refunded);
    // The refund note is the string resource followed directly by the order's message, with no
    // separator.
    tvRefundDesc.setText(getString(R.string.video_refund_desc) + order.getOmsg());
  }

  private void showCommentPanel() {
    llComment.setVisibility(View.VISIBLE);
    tvCommentType.setVisibility(View.GONE);
    tvComment.setVisibility(View.GONE);
    rbStars.setOnRatingChangeListener(ratingCount -> rating = (int) ratingCount);
  }

  /**
   * Shows the saved rating, type and text in read-only form: the input box, hint and submit row
   * are hidden, and the bar is made unclickable before it is set from the order.
   */
  private void showCommented() {
    etComment.setVisibility(View.GONE);
    tvCommentHint.setVisibility(View.GONE);
    llSubmit.setVisibility(View.GONE);
    llComment.setVisibility(View.VISIBLE);
    rbStars.setClickable(false);
    rbStars.setStar(order.getStarCount());
    tvCommentType.setText(order.getEvaltype());
    tvComment.setText(order.getEvalinfo());
  }

  private void showPaid() {
    llAskVideo.setVisibility(View.VISIBLE);
    tvOrderStatus.setText(R.string.video_paid);
    llOrderStatus.setVisibility(View.VISIBLE);
    tvRefundDesc.setVisibility(View.GONE);
    llStatus.setVisibility(View.VISIBLE);
  }

  /**
   * Copies a status reply into doctorInfo and repaints the badge and the description. For "JZ" the
   * description is the format string filled with the queue number and then the planned time. A
   * code outside the four cases keeps the previous look, and a null docstatus throws, since a
   * String switch cannot take null.
   */
  private void updateDocStatus(String docstatus, String jznum, String plantime) {
    doctorInfo.setDocstatus(docstatus);
    doctorInfo.setJznum(jznum);
    doctorInfo.setPlantime(plantime);
    switch (docstatus) {
      case "ZB":
        tvStatus.setText(R.string.video_status_zb);
        tvStatus.setTextColor(getResources().getColor(R.color.color_24bd61));
        tvStatus.setBackgroundResource(R.color.color_bbf9d4);
        tvStatusDesc.setText(R.string.video_statusdesc_zb);
        tvStatusDesc.setTextColor(getResources().getColor(R.color.color_24bd61));
        break;
      case "JZ":
        tvStatus.setText(R.string.video_status_jz);
        tvStatus.setTextColor(getResources().getColor(R.color.color_ff830a));
        tvStatus.setBackgroundResource(R.color.color_ffe6ce);
        tvStatusDesc.setText(String.format(getString(R.string.video_statusdesc_jz), jznum, plantime));
        tvStatusDesc.setTextColor(getResources().getColor(R.color.color_ff830a));

        break;
      case "NZB":
        tvStatus.setText(R.string.video_status_nzb);
        tvStatus.setTextColor(getResources().getColor(R.color.color_999898));
        tvStatus.setBackgroundResource(R.color.color_e9e9e9);
        tvStatusDesc.setText(R.string.video_statusdesc_nzb);
        tvStatusDesc.setTextColor(getResources().getColor(R.color.color_999898));
        break;
      case "NJZ":
        tvStatus.setText(R.string.video_status_njz);
        tvStatus.setTextColor(getResources().getColor(R.color.color_999898));
        tvStatus.setBackgroundResource(R.color.color_e9e9e9);
        tvStatusDesc.setText(R.string.video_statusdesc_njz);
        tvStatusDesc.setTextColor(getResources().getColor(R.color.color_999898));
        break;
    }
  }

  private void showOrderInfo() {
    // Each line is built as HTML so the label and the value get two colours. The values come from
    // doctorInfo, not from order, and a null field is concatenated as the text "null".
    String orderName = "<font color=\"#666666\">" + getString(R.string.video_order_name) + "</font><font color=\"#333333\">      " + doctorInfo.getOrdername() + "</font>";
    String orderTime = "<font color=\"#666666\">" + getString(R.string.video_order_time) + "</font><font color=\"#333333\">      " + doctorInfo.getOrdertime() + "</font>";
    String orderNo = "<font color=\"#666666\">" + getString(R.string.video_order_no) + "</font><font color=\"#333333\">      " + doctorInfo.getOrderid() + "</font>";

    tvName.setText(doctorInfo.getName());
    tvOrderName.setText(Html.fromHtml(orderName));
    tvOrderTime.setText(Html.fromHtml(orderTime));
    tvOrderNo.setText(Html.fromHtml(orderNo));
  }

  @OnClick({R.id.tv_video, R.id.btn_submit, R.id.tv_goto, R.id.tv_refund})
  public void clickView(View view) {
    switch (view.getId()) {
      case R.id.tv_video:
        // Queries the status again with handleAfter true, so handleDocStatus chooses the next step
        // from fresh data.
        fetchDocStatus(true);
        break;
      case R.id.btn_submit:
        submitComment();
        break;
      case R.id.tv_goto:
        // 回到医生详情页
        if (order != null) {
          // Order status "1" maps to ispay "Y" and anything else maps to "N"; without an order,
          // the flag already in doctorInfo is passed on unchanged.
          doctorInfo.setIspay(order.getOrderstatus().equals("1") ? "Y" : "N");
        }
        Intent intent = new Intent(this, DoctorDetailActivity.class);
        intent.putExtra("video_doctor_intent", doctorInfo);
        startActivity(intent);
        finish();
        break;
      case R.id.tv_refund:
        Intent intentRefund = new Intent(this, RefundOrderActivity.class);
        intentRefund.putExtra("video_doctor_intent", doctorInfo);
        startActivity(intentRefund);
        finish();
        break;
      default:
        break;
    }
  }

  private void startConsultation() {
    LoadingDialog2.show(this);
    // Requests action "B" for the signed-in user and this doctor; on success the docstatus stored
    // by the last status query picks the next screen.
    ApiClient.getInstance().getService().applyConsult(ApiClient.appId, AppState.videoToken, "", "",
        UserStorage.getResultInfo(this).getCer_no(), UserStorage.getResultInfo(this).getUsr_nm(), doctorInfo.getIdcard(), doctorInfo.getName(), "", "B")
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .compose(this.<BaseResultEntity>bindUntilEvent(ActivityEvent.STOP))
        .subscribe(new HttpObserver<BaseResultEntity>() {

          @Override
          public void onSuccess(BaseResultEntity entity) {
            LoadingDialog2.dismiss();
            if (entity.isSuccess()) {
              // "ZB" opens the call screen marked as an outgoing call, and that screen then sends
              // "S"; "JZ" opens the queue; any other status opens nothing, yet this screen still
              // closes.
              switch (doctorInfo.getDocstatus()) {
                case "ZB":
                  Intent intentZb = new Intent(DocOrderDetailActivity.this, AskVideoActivity.class);
                  intentZb.putExtra("video_doctor_intent", doctorInfo);
                  intentZb.putExtra("video_iscall_intent", true);
                  startActivity(intentZb);
                  break;
                case "JZ":
                  Intent intentJz = new Intent(DocOrderDetailActivity.this, QueueActivity.class);
                  intentJz.putExtra("video_doctor_intent", doctorInfo);
                  startActivity(intentJz);
                  break;
              }
              finish();
            } else {
              // A refused request shows the server message and keeps this screen open.
              ToastUtils2.show(DocOrderDetailActivity.this, entity.getMsg());
            }
          }

          @Override
          public void onError(int errorCode, String message) {
            LoadingDialog2.dismiss();
          }
        });
  }

  private void submitComment() {
    LoadingDialog2.show(this);
    // Sends the certificate number, the doctor, the order id, the shifted rating and the trimmed
    // comment text; an empty box is sent as an empty string.
    ApiClient.getInstance().getService().submitEvaluate(ApiClient.appId, AppState.videoToken, "", "",
        UserStorage.getResultInfo(this).getCer_no(), doctorInfo.getIdcard(), doctorInfo.getName(), order.getOrderid(),
        (rating - 1) + "", etComment.getText().toString().trim())
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .compose(this.<BaseResultEntity>bindUntilEvent(ActivityEvent.STOP))
        .subscribe(new HttpObserver<BaseResultEntity>() {

          @Override
          public void onSuccess(BaseResultEntity entity) {
            LoadingDialog2.dismiss();
            if (entity.isSuccess()) {
              ToastUtils2.show(DocOrderDetailActivity.this, "评价成功!");
              finish();
            } else {
              ToastUtils2.show(DocOrderDetailActivity.this, entity.getMsg());
            }
          }

          @Override
          public void onError(int errorCode, String message) {
            LoadingDialog2.dismiss();
          }
        });
  }

  /**
   * Queries the doctor's current status. A successful reply is stored and painted, and goes on to
   * handleDocStatus only when handleAfter is true; a refused reply only shows the server message.
   */
  private void fetchDocStatus(final boolean handleAfter) {
    LoadingDialog2.show(this);
    ApiClient.getInstance().getService().queryDocStatus(ApiClient.appId, AppState.videoToken, "", "",
        UserStorage.getResultInfo(this).getCer_no(), doctorInfo.getIdcard())
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .compose(this.<BaseResultEntity<ResultDocStatus>>bindUntilEvent(ActivityEvent.STOP))
        .subscribe(new HttpObserver<BaseResultEntity<ResultDocStatus>>() {

          @Override
          public void onSuccess(BaseResultEntity<ResultDocStatus> entity) {
            LoadingDialog2.dismiss();
            if (entity.isSuccess()) {
              ResultDocStatus info = entity.getData();
              doctorInfo.setDocstatus(info.getDocstatus());
              doctorInfo.setPlantime(info.getPlantime());
              doctorInfo.setJznum(info.getJznum());
              updateDocStatus(info.getDocstatus(), info.getJznum(), info.getPlantime());
              if (handleAfter) {
                handleDocStatus();
              }
            } else {
              ToastUtils2.show(DocOrderDetailActivity.this, entity.getMsg());
            }
          }

          @Override
          public void onError(int errorCode, String message) {
            // Errors only close the loading dialog, and nothing on screen changes.
            LoadingDialog2.dismiss();
          }
        });
  }

  private void handleDocStatus() {
    // Only the four known codes act. "ZB" requests the consultation at once. "JZ" opens a
    // two-button dialog whose confirm requests the consultation and whose cancel opens
    // VideoAskHomeActivity and closes this screen. "NZB" and "NJZ" show a message, and any other
    // code does nothing.
    switch (doctorInfo.getDocstatus()) {
      case "ZB":
        startConsultation();
        break;
      case "JZ":
        // 可排队等候，或改选其他医生
        LoadingDialog2.showChoiceDialog(this, String.format(getString(R.string.video_statusdesc_jz), doctorInfo.getJznum(), doctorInfo.getPlantime()), getString(R.string.video_queue), getString(R.string.video_other_doc), () -> {
          startConsultation();
        }, (VerifiedDialog.CancelListener) () -> {
          startActivity(new Intent(this, VideoAskHomeActivity.class));
          finish();
        });
        break;
      case "NZB":
        LoadingDialog2.showMessage(this, getString(R.string.video_statusdesc_nzb));
        break;
      case "NJZ":
        LoadingDialog2.showMessage(this, getString(R.string.video_statusdesc_njz));
        break;
    }
  }
}
