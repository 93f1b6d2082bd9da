/*
 * Shows one doctor's profile, passed in as a serialized extra, with a paged list of patient
 * comments, and drives the consult and payment flows from it. onCreate binds views, fills the
 * profile from the extra and starts loading comment page 1. Every onResume refreshes the doctor's
 * status from the server and writes it back into docInfo, which later requests and the next
 * screens read. Tapping video fetches the status again and branches on it, possibly applying for a
 * consult; tapping pay creates an order, submits it and opens the order detail screen. Server
 * calls run on the io scheduler, report on the main thread and are disposed when the activity
 * stops.
 */
package com.qualavia.healthcard.modulevideo;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.modulevideo.adapter.DocCommentsAdapter;
import com.qualavia.healthcard.modulevideo.entity.BaseResultEntity;
import com.qualavia.healthcard.modulevideo.entity.ResultDocComments;
import com.qualavia.healthcard.modulevideo.entity.ResultDocOrder;
import com.qualavia.healthcard.modulevideo.entity.ResultDocStatus;
import com.qualavia.healthcard.modulevideo.entity.ResultDoctorList;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import unnamed.ToastUtils2;
import unnamed.AppState;
import unnamed.UserStorage;
import unnamed.GlideUtil;
import unnamed.ApiClient;
import unnamed.HttpObserver;
import unnamed.LoadingDialog2;
import unnamed.VerifiedDialog;

public class DoctorDetailActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_status_desc)
    TextView tvStatusDesc;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_speciality)
    TextView tvSpeciality;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_paid)
    TextView tvPaid;
    @BindView(R.id.fl_help)
    FrameLayout flHelp;
    @BindView(R.id.ll_ask_video)
    LinearLayout llAskVideo;
    @BindView(R.id.rl_to_pay)
    RelativeLayout rlToPay;
    @BindView(R.id.rl_comment)
    RecyclerView rlComment;

    /**
     * Read from the intent in initData, and every request and bindDoctor dereference it;
     * loadDocStatus and createOrder update its status and order fields in place, and it is the
     * object handed to the next screen.
     */
    private ResultDoctorList.DocinfoBean docInfo;
    /**
     * Latest status response; null until loadDocStatus succeeds, and handleDocStatus reads it only
     * after such a success.
     */
    private ResultDocStatus docStatus;
    /**
     * Whether the speciality and intro texts are expanded; flipped by each tv_more click.
     */
    private boolean isDescExpanded = false;
    private boolean isHelpShown = false;

    private DocCommentsAdapter commentsAdapter;

    /**
     * Held as a string because it is sent as a request parameter; it is parsed back to an int to
     * tell whether a page came back full.
     */
    private final String pageSize = "20";
    /**
     * Page numbers are 1-based. The load-more listener increments this before each request, and it
     * is only stepped back when a later page fails to load.
     */
    private int page = 1;
    /**
     * Zero means nothing is pending; otherwise it is the page whose request was disposed, which
     * onResume asks for again.
     */
    private int pendingCommentsPage = 0;
    /**
     * All comments loaded so far, in page order; page 1 replaces the contents and later pages
     * append.
     */
    private List<ResultDocComments.EvalinfoBean> comments= new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_doctordetail);
        // Must run before initView and initData, which write to the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The pending value is cleared before the reload, because the new request sets it again if
        // it too is disposed.
        if (pendingCommentsPage > 0) {
            int pending = pendingCommentsPage;
            pendingCommentsPage = 0;
            loadComments(pending);
        }
        // Runs on every resume, the first included, with isNext false, so it only refreshes the
        // status views and docInfo without acting on the status.
        loadDocStatus(false);
    }

    public void initData() {
        // Assumes the extra is present; bindDoctor and every later request dereference docInfo.
        docInfo = (ResultDoctorList.DocinfoBean) getIntent().getSerializableExtra("video_doctor_intent");
        bindDoctor(docInfo);
        // The request starts before initRecyclerView creates commentsAdapter; its result is
        // delivered on the main thread only after onCreate returns, by which time the adapter
        // exists.
        loadComments(page);
        initRecyclerView();
    }

    private void initRecyclerView() {
        commentsAdapter = new DocCommentsAdapter(R.layout.item_video_comment, comments);
        rlComment.setLayoutManager(new LinearLayoutManager(this));
        rlComment.setAdapter(commentsAdapter);
        commentsAdapter.setOnLoadMoreListener(() -> {
            loadComments(++page);
        }, rlComment);
    }

    /**
     * A failed page 3 sets page to 2, so the next load-more increments it and asks for page 3
     * again. A failed page 1 changes nothing, since page was never advanced for it.
     */
    private void onCommentsLoadFail(int pageNo) {
        if (pageNo > 1) {
            page = pageNo - 1;
            commentsAdapter.loadMoreFail();
        }
    }

    /**
     * Fetches one page of comments for this doctor and merges it into comments; pageNo decides
     * whether the list is replaced and whether a failure rolls page back.
     */
    private void loadComments(final int pageNo) {
        LoadingDialog2.show(this);
        // bindUntilEvent(STOP) drops the subscription when the activity stops, so no callback
        // reaches the views after that point; onResume asks for a page dropped that way again.
        ApiClient.getInstance().getService().getDocComments(ApiClient.appId, AppState.videoToken, "",
                docInfo.getIdcard(), pageSize, pageNo + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> pendingCommentsPage = pageNo)
                .compose(bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new HttpObserver<BaseResultEntity<List<ResultDocComments>>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<List<ResultDocComments>> response) {
                        LoadingDialog2.dismiss();
                        if (response.isSuccess()) {
                            // Page 1 replaces the list, so a reload after resume does not
                            // duplicate entries.
                            if (pageNo == 1) {
                                comments.clear();
                            }
                            // Assumes a successful response carries at least one element in its
                            // data list; the comments of that first element are appended at the
                            // end.
                            comments.addAll(comments.size(), response.getData().get(0).getEvalinfo());
                            commentsAdapter.notifyDataSetChanged();
                            if (pageNo == 1) {
                                // Checked only after the first page: if it does not fill the
                                // screen, load-more is turned off.
                                commentsAdapter.disableLoadMoreIfNotFullPage();
                            }
                            // A short page is taken as the last one. With pageSize 20, a page of
                            // 12 ends load-more, while exactly 20 leaves it open for another
                            // request, which may come back empty.
                            if (response.getData().get(0).getEvalinfo().size() < Integer.parseInt(pageSize)) {
                                commentsAdapter.loadMoreEnd();
                            } else {
                                commentsAdapter.loadMoreComplete();
                            }
                        } else if (response.getCode() == 5802) {
                            // Result code 5802 shows the empty view instead of a toast and leaves
                            // page unchanged.
                            commentsAdapter.setEmptyView(R.layout.data_empty_view);
                        } else if (response.getData() != null && !response.getData().isEmpty() && response.getData().get(0).getEvalinfo().size() == 0) {
                            // A failed response whose first element has an empty comment list also
                            // shows the empty view.
                            commentsAdapter.setEmptyView(R.layout.data_empty_view);
                        } else {
                            // Any other failure rolls page back and shows the server's message.
                            onCommentsLoadFail(pageNo);
                            ToastUtils2.show(DoctorDetailActivity.this, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LoadingDialog2.dismiss();
                        onCommentsLoadFail(pageNo);
                    }
                });
    }

    /**
     * Fetches this doctor's current status for the signed-in user. isNext is true only from the
     * video tap, where the fresh status decides what happens next.
     */
    private void loadDocStatus(boolean isNext) {
        LoadingDialog2.show(this);
        ApiClient.getInstance().getService().queryDocStatus(ApiClient.appId, AppState.videoToken, "", "",
                UserStorage.getResultInfo(this).getCer_no(), docInfo.getIdcard())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new HttpObserver<BaseResultEntity<ResultDocStatus>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<ResultDocStatus> response) {
                        LoadingDialog2.dismiss();
                        if (response.isSuccess()) {
                            docStatus = response.getData();
                            updateStatusView(docStatus.getDocstatus(), docStatus.getJznum(), docStatus.getPlantime());
                            // Copied into docInfo because requestConsult branches on docInfo's
                            // status, not on docStatus.
                            docInfo.setDocstatus(docStatus.getDocstatus());
                            if (isNext) {
                                // handleDocStatus runs only here, after docStatus has been set
                                // above.
                                handleDocStatus();
                            }
                        } else {
                            ToastUtils2.show(DoctorDetailActivity.this, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LoadingDialog2.dismiss();
                    }
                });
    }

    /**
     * Acts on the latest fetched status. ZB applies for a consult at once, and NZB and NJZ only
     * show a message. JZ lets the user either queue, which also applies, or pick another doctor.
     * Any other value does nothing.
     */
    private void handleDocStatus() {
        switch (docStatus.getDocstatus()) {
            case "ZB":
                requestConsult();
                break;
            case "NZB":
                 LoadingDialog2.showMessage(this, getString(R.string.video_statusdesc_nzb));
                break;
            case "NJZ":
                 LoadingDialog2.showMessage(this, getString(R.string.video_statusdesc_njz));
                break;
            case "JZ":
                // The queue number and planned time are formatted into the same text the status
                // view shows for JZ.
                LoadingDialog2.showChoiceDialog(this, String.format(getString(R.string.video_statusdesc_jz), docStatus.getJznum(), docStatus.getPlantime()),
                        getString(R.string.video_queue), getString(R.string.video_other_doc),
                        () -> requestConsult(), (VerifiedDialog.CancelListener) () -> {
                            // Choosing another doctor returns to VideoAskHomeActivity and closes
                            // this screen.
                            startActivity(new Intent(DoctorDetailActivity.this, VideoAskHomeActivity.class));
                            finish();
                        });
                break;
            default:
                break;
        }
    }

    /**
     * Applies for a consult with this doctor for the signed-in user. On success, ZB in docInfo
     * opens AskVideoActivity as a call, JZ opens QueueActivity and any other status opens nothing,
     * and the activity finishes in each case. On failure the server message is shown and the
     * screen stays.
     */
    private void requestConsult() {
        LoadingDialog2.show(this);
        ApiClient.getInstance().getService().applyConsult(ApiClient.appId, AppState.videoToken, "", "",
                UserStorage.getResultInfo(this).getCer_no(),
                UserStorage.getResultInfo(this).getUsr_nm(),
                docInfo.getIdcard(), docInfo.getName(), "", "B")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new HttpObserver<BaseResultEntity>() {
                    @Override
                    public void onSuccess(BaseResultEntity response) {
                        LoadingDialog2.dismiss();
                        if (response.isSuccess()) {
                            switch (docInfo.getDocstatus()) {
                                case "ZB":
                                    Intent intent = new Intent(DoctorDetailActivity.this, AskVideoActivity.class);
                                    intent.putExtra("video_doctor_intent", docInfo);
                                    intent.putExtra("video_iscall_intent", true);
                                    startActivity(intent);
                                    break;
                                case "JZ":
                                    Intent intent2 = new Intent(DoctorDetailActivity.this, QueueActivity.class);
                                    intent2.putExtra("video_doctor_intent", docInfo);
                                    startActivity(intent2);
                                    break;
                                default:
                                    break;
                            }
                            finish();
                        } else {
                            ToastUtils2.show(DoctorDetailActivity.this, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        LoadingDialog2.dismiss();
                    }
                });
    }

    /**
     * Sets the label text, colours and description for the four known status strings; an unknown
     * value leaves both views as they were. queueNum and queueTime are used only for JZ.
     */
    private void updateStatusView(String statusName, String queueNum, String queueTime) {
        switch (statusName) {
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
                tvStatusDesc.setText(String.format(getString(R.string.video_statusdesc_jz), queueNum, queueTime));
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
            default:
                break;
        }
    }

    /**
     * Fills the head image, price, speciality, intro and name from info, then the status views and
     * either the paid or the unpaid panel.
     */
    private void bindDoctor(final ResultDoctorList.DocinfoBean info) {
        // The default head image shows while loading and also when loading fails.
        GlideUtil.with(this).load(info.getImgurl())
                .placeholder(R.drawable.video_head_default).error(R.drawable.video_head_default)
                .into(ivHead);
        // Html.fromHtml applies the font colours, so label and value show in different colours
        // within one TextView.
        String pricePram = "<font size=\"36px\" color=\"#ff1f1f\">" + info.getPrice() + "</font>"
                + "<font size=\"28px\" color=\"#555555\">"+ "元/次" + "</font>";
        String specialityPram = "<font color=\"#999898\">" + getString(R.string.video_speciality) + "</font>"
                + "<font color=\"#888888\">" + info.getSpeciality() + "</font>";
        String bioPram = "<font color=\"#999898\">" + getString(R.string.video_intro) + "</font>"
                + "<font color=\"#888888\">" + info.getBri() + "</font>";
        tvPrice.setText(Html.fromHtml(pricePram));
        tvSpeciality.setText(Html.fromHtml(specialityPram));
        tvIntro.setText(Html.fromHtml(bioPram));
        tvName.setText(info.getName());
        // Posted so the check runs after layout, since before layout getLineCount returns 0. If
        // either text wraps past one line, both are cut to one line and the tv_more toggle
        // appears.
        tvSpeciality.post(() -> {
            if (tvSpeciality.getLineCount() > 1 || tvIntro.getLineCount() > 1) {
                tvSpeciality.setMaxLines(1);
                tvIntro.setMaxLines(1);
                tvMore.setVisibility(View.VISIBLE);
            }
        });

        // Repeats the same check from tvIntro's queue; both runnables apply the same collapse, so
        // running twice changes nothing further.
        tvIntro.post(() -> {
            if (tvSpeciality.getLineCount() > 1 || tvIntro.getLineCount() > 1) {
                tvSpeciality.setMaxLines(1);
                tvIntro.setMaxLines(1);
                tvMore.setVisibility(View.VISIBLE);
            }
        });

        // Shows the status carried in the extra until onResume replaces it with the server's
        // current status.
        updateStatusView(info.getDocstatus(), info.getJznum(), info.getPlantime());

        // Only the exact value "Y" counts as paid and shows the ask-video panel and paid tag;
        // anything else, null included, shows the pay bar.
        if ("Y".equals(info.getIspay())) {
            llAskVideo.setVisibility(View.VISIBLE);
            tvPaid.setVisibility(View.VISIBLE);
        } else {
            rlToPay.setVisibility(View.VISIBLE);
        }
    }

    public void initView() {
        initToolbar("医生详情", view -> finish());
    }

    /**
     * One handler for five views, told apart by id.
     */
    @OnClick({R.id.iv_help, R.id.tv_more, R.id.tv_refund, R.id.tv_video, R.id.tv_pay})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.iv_help:
                // Each tap flips the help overlay between shown and hidden.
                if (isHelpShown) {
                    isHelpShown = false;
                    flHelp.setVisibility(View.GONE);
                } else {
                    isHelpShown = true;
                    flHelp.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_more:
                // Collapsing returns both texts to one line; expanding allows up to 100 lines each
                // and swaps the toggle's text and arrow.
                if (isDescExpanded) {
                    isDescExpanded = false;
                    tvSpeciality.setMaxLines(1);
                    tvIntro.setMaxLines(1);
                    tvMore.setText(getString(R.string.video_desc_more));
                    Drawable expandMore = getResources().getDrawable(R.drawable.video_desc_more);
                    // setCompoundDrawables draws nothing for a drawable without bounds, so its
                    // minimum size is applied first.
                    expandMore.setBounds(0, 0, expandMore.getMinimumWidth(), expandMore.getMinimumHeight());
                    tvMore.setCompoundDrawables(null, null, expandMore, null);
                } else {
                    isDescExpanded = true;
                    tvSpeciality.setMaxLines(100);
                    tvIntro.setMaxLines(100);
                    tvMore.setText(getString(R.string.video_desc_less));
                    Drawable expandMore = getResources().getDrawable(R.drawable.video_desc_less);
                    expandMore.setBounds(0, 0, expandMore.getMinimumWidth(), expandMore.getMinimumHeight());
                    tvMore.setCompoundDrawables(null, null, expandMore, null);
                }
                break;
            case R.id.tv_refund:
                // Opens RefundOrderActivity with the doctor and closes this screen.
                Intent intent = new Intent(this, RefundOrderActivity.class);
                intent.putExtra("video_doctor_intent", docInfo);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_video:
                // Does not start a call directly: it fetches the status again with isNext true and
                // lets handleDocStatus decide.
                loadDocStatus(true);
                break;
            case R.id.tv_pay:
                createOrder(docInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Creates an order for this doctor at the price in order. On success it copies the order time,
     * name and id onto order before submitting; the caller passes docInfo, so those fields land on
     * the shared doctor object.
     */
    private void createOrder(ResultDoctorList.DocinfoBean order) {
        ApiClient.getInstance().getService().createOrder(ApiClient.appId, AppState.videoToken, "", "",
                UserStorage.getResultInfo(this).getCer_no(),
                UserStorage.getResultInfo(this).getUsr_nm(),
                order.getIdcard(), order.getName(), order.getPrice())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new HttpObserver<BaseResultEntity<ResultDocOrder>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<ResultDocOrder> response) {
                        if (response.isSuccess()) {
                            order.setOrdertime(response.getData().getOrdertime());
                            order.setOrdername(response.getData().getOrdername());
                            order.setOrderid(response.getData().getOrderid());
                            submitOrder(response.getData(), order);
                        } else {
                            ToastUtils2.show(DoctorDetailActivity.this, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

    /**
     * Second payment step: submits the order that createOrder made, with its price, id, time and
     * name. On success the order fields are set on order, which is passed to
     * DocOrderDetailActivity, and this screen closes; a failed response shows the server message.
     */
    private void submitOrder(ResultDocOrder response2, ResultDoctorList.DocinfoBean order) {
        ApiClient.getInstance().getService()
                .submitOrder(ApiClient.appId, AppState.videoToken, "", "",
                        UserStorage.getResultInfo(this).getCer_no(),
                        UserStorage.getResultInfo(this).getUsr_nm(),
                        order.getIdcard(), order.getName(), response2.getOrderprice(),
                        response2.getOrderid(), response2.getOrdertime(), response2.getOrdername(),
                        "", "", "P")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.STOP))
                .subscribe(new HttpObserver<BaseResultEntity>() {
                    @Override
                    public void onSuccess(BaseResultEntity response3) {
                        if (response3.isSuccess()) {
                            Intent intent = new Intent(DoctorDetailActivity.this, DocOrderDetailActivity.class);
                            order.setOrderid(response2.getOrderid());
                            order.setOrdername(response2.getOrdername());
                            order.setOrdertime(response2.getOrdertime());
                            intent.putExtra("video_doctor_intent", order);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils2.show(DoctorDetailActivity.this, response3.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }
}
