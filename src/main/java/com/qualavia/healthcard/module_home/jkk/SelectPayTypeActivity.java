/*
 * Lets the user pick a payment method for an order and pay it through Alipay or WeChat, then moves
 * on to a success or error screen. onCreate binds the views and checks Alipay by default. It then
 * asks for phone and storage permissions, fills a fixed reimbursement list and wires the radio
 * buttons. Finally it fills the amount either from intent extras or, for the "yygh" channel, from
 * a server order query that also starts a timeout countdown. Pressing the pay button asks the
 * server for a payment order of the chosen kind and hands the reply to the matching SDK. Alipay's
 * result comes back through messageHandler, while the WeChat path only sends a request and records
 * the place and amount in AppState.
 */
package com.qualavia.healthcard.module_home.jkk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.AliPayEntity;
import com.qualavia.healthcard.model.PayResult;
import com.qualavia.healthcard.model.RequestOrderEntity;
import com.qualavia.healthcard.model.ResultOrderEntity;
import com.qualavia.healthcard.model.WxPayEntity;
import com.qualavia.healthcard.module_home.entity.JkzhBxEntity;
import com.qualavia.healthcard.module_home.entity.SubBxEntity;
import com.qualavia.healthcard.widgets.MyExpandableListView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import unnamed.AppState;
import unnamed.ApiClient;
import unnamed.BaseResultObserver;
import unnamed.BxExpandableAdapter;
import unnamed.CountdownHelper;
import unnamed.ErrorMessageParser;
import unnamed.LoadingDialog2;
import unnamed.ToastUtils2;

public class SelectPayTypeActivity extends BaseActivity {

    //秒数
    @BindView(R.id.tv_pay_count)
    TextView tvPayCount;

    // 未签约--body
    @BindView(R.id.rb_full_ujkzh)
    RadioButton rbFullUjkzh;
    @BindView(R.id.layout_unopen)
    RelativeLayout layoutUnopen;

    //支付方式
    @BindView(R.id.rb_full_jkzh)
    RadioButton rbFullJkzh;
    @BindView(R.id.rb_full_weixin)
    RadioButton rbFullWeixin;
    @BindView(R.id.rb_full_zhifubao)
    RadioButton rbFullZhifubao;
    @BindView(R.id.rb_full_yinlian)
    RadioButton rbFullYinlian;
    @BindView(R.id.btn_to_pay)
    Button btnToPay;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    /**
     * Set only by loadOrderInfo after a successful query, so it stays null for channels other than
     * "yygh" and until that query returns; both payment paths read these two fields only for
     * "yygh".
     */
    private String amount;
    private String hospital;

    @BindView(R.id.layout_unbind)
    LinearLayout layoutUnbind;
    @BindView(R.id.elv_jkzh_bx)
    MyExpandableListView elvJkzhBx;
    /**
     * Built by loadInsuranceItems and handed to the adapter as this same list object; nothing in
     * this class changes it afterwards.
     */
    List<JkzhBxEntity> jkzhBxList;
    @BindView(R.id.tv_sjzf_number)
    TextView tvSfAmount;

    /**
     * The four payment choices that checkPayType keeps mutually exclusive; rbFullUjkzh is not
     * among them. The list is null until initPayInfo runs.
     */
    List<RadioButton> payRadioButtons;

    // 创建一个消息处理器，处理支付宝支付结果
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This runs on the main thread, because the Handler takes the looper of the thread
            // that builds the activity, so it may start activities and finish. Only what == 1,
            // posted by startAlipayPay, is handled, and msg.obj is then the map returned by payV2.
            if (msg.what == 1) {  //支付宝的支付消息
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单已经支付。
                    Intent intent = new Intent(SelectPayTypeActivity.this, PaySuccessActivity.class);
                    // For "yygh" the amount and hospital come from the fields set by the order
                    // query, and the channel and order number are forwarded as well; other
                    // channels copy "amount" and "hos" straight from this activity's own extras.
                    if ("yygh".equals(getIntent().getStringExtra("cnl"))){
                        intent.putExtra("amount", amount);
                        intent.putExtra("hos", hospital);
                        intent.putExtra("cnl", getIntent().getStringExtra("cnl"));
                        intent.putExtra("orderNo", getIntent().getStringExtra("orderNo"));
                    }else {
                        intent.putExtra("amount", getIntent().getStringExtra("amount"));
                        intent.putExtra("hos", getIntent().getStringExtra("hos"));
                    }
                    startActivity(intent);
                    finish();
                } else {
                    // Any other status string, or a null one, since TextUtils.equals accepts null,
                    // leads to the error screen with a message saying a paid order will be
                    // refunded after checking.
                    Intent intent = new Intent(SelectPayTypeActivity.this, PayErrorActivity.class);
                    intent.putExtra("msg", "网络异常或其它原因导致失败。若您已经付款，\n" +
                            "联系客服核实后会在1~3个工作日内退款。");
                    startActivity(intent);
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_paytype);
        // Views must be bound before initToolbar and initData, because both touch bound
        // fields.
        ButterKnife.bind(this);

        initToolbar();
        initData();

        // Alipay is checked in initData before initPayInfo registers the radio listeners, so
        // that first check does not go through checkPayType.
        initPayInfo();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tb_common);
        TextView tvToolbarTitle = findViewById(R.id.tv_common_title);
        ImageView ivBack = findViewById(R.id.iv_back);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The action bar's own title and up arrow are hidden; the layout's title text and back
            // image take their place, and the back image only finishes the page.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        tvToolbarTitle.setText(getResources().getString(R.string.title_select_paytype));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 默认选中支付宝，申请权限并初始化医保报销列表
     */
    public void initData() {
        rbFullZhifubao.setChecked(true);
        // The permission dialog is asynchronous; its answer arrives in onRequestPermissionsResult,
        // and nothing here waits for it before the list is set up.
        requestPhonePermissions();

        // 初始化医保保险
        setupInsuranceList();
    }


    //==================================获取医保报销列表开始===============================
    private void loadInsuranceItems(){
        // Fixed sample data: three top-level entries with amounts held as strings. Only the second
        // entry carries two sub-entries; the other two pass null for their children.
        jkzhBxList = new ArrayList<>();
        jkzhBxList.add(new JkzhBxEntity(R.drawable.ylbx_icon, getString(R.string.pay_jkzh_ylbx), "10.50",null));

        List<SubBxEntity> subBxEntities = new ArrayList<>();
        subBxEntities.add(new SubBxEntity("平安医疗保险","10.00"));
        subBxEntities.add(new SubBxEntity("人保医疗保险","5.00"));

        jkzhBxList.add(new JkzhBxEntity(R.drawable.sybx_icon, getString(R.string.pay_jkzh_sybx), "15.00", subBxEntities));
        jkzhBxList.add(new JkzhBxEntity(R.drawable.shjz_icon, getString(R.string.pay_jkzh_shjz), "0.00",null));

    }
    private void setupInsuranceList(){
        loadInsuranceItems();
        // The list must be filled first, because the adapter is given this exact list object.
        BxExpandableAdapter adapter = new BxExpandableAdapter(this, jkzhBxList);
        elvJkzhBx.setAdapter(adapter);

    }
    //===================================获取医保报销列表结束===============================

    public void initPayInfo() {
        // Listeners are attached before the amount is filled. The "yygh" channel loads amount, fee
        // type and deadline from the server. Any other channel shows the "amount" and "type"
        // extras at once and never starts the countdown.
        initPayTypeListeners();
        if ("yygh".equals(getIntent().getStringExtra("cnl"))){
            loadOrderInfo();
        }else {
            tvAmount.setText(getIntent().getStringExtra("amount"));
            tvSfAmount.setText(getIntent().getStringExtra("amount"));
            tvType.setText(getIntent().getStringExtra("type") + "￥");
        }
    }


    private void initPayTypeListeners() {
        // Rebuilt on each call. Each listener reacts only to a true state and routes it through
        // checkPayType, which unchecks the other three buttons.
        payRadioButtons = new ArrayList<>();
        payRadioButtons.add(rbFullJkzh);
        payRadioButtons.add(rbFullWeixin);
        payRadioButtons.add(rbFullZhifubao);
        payRadioButtons.add(rbFullYinlian);
        rbFullJkzh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    checkPayType(rbFullJkzh);
                }
            }
        });
        rbFullWeixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    checkPayType(rbFullWeixin);
                }
            }
        });
        rbFullZhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    checkPayType(rbFullZhifubao);
                }
            }
        });
        rbFullYinlian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (checked) {
                    checkPayType(rbFullYinlian);
                }
            }
        });
    }
    /**
     * 开始倒计时
     */
    private void startCountdown(final int seconds) {
        CountdownHelper.start(this, seconds, new CountdownHelper.Callback() {
            @Override
            public void onTick(Object arg) {
                // onTick is expected to pass a Long, and any other value is ignored. The remaining
                // time is seconds minus that value, split into minutes and seconds: with seconds =
                // 900 and arg = 125, 775 remain, shown as 12分55秒.
                if (arg instanceof Long) {
                    //分钟
                    long min = (seconds - (long) arg) / 60;
                    //秒数
                    long sec = (seconds - (long) arg) % 60;
                    showCountdown(min + "分" + sec + "秒");
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends the page closes with no further checks, whatever payment
                // step is under way.
                finish();
            }
        });
    }
    private void showCountdown(String timestr) {
        // Wraps the time in a highlighted font span between two grey spans; Html.fromHtml turns
        // the markup into styled text for the TextView.
        String time = "<html><font color=\"#333333\">请在</font><font color=\"#6586bf\">" + timestr
                + "</font><font color=\"#333333\">内完成支付，超时订单将会取消</font></html>";
        tvPayCount.setText(Html.fromHtml(time));
    }
//===============================================================================================

    @OnClick(R.id.btn_to_pay)
    public void onViewClicked() {
        // Checks run in a fixed order: WeChat, then rbFullYinlian, then Alipay. If only rbFullJkzh
        // is checked, none of them match and the choose-a-method toast is shown.
        if (rbFullWeixin.isChecked()) {//微信支付
            payByWeixin();
        } else if (rbFullYinlian.isChecked()) {//银联支付
            ToastUtils2.show(this, "暂不支持银联支付");
        } else if (rbFullZhifubao.isChecked()) {//支付宝支付
            // Only the Alipay branch disables the button before its request; it is enabled again
            // in that request's onSuccess or onError.
            btnToPay.setEnabled(false);
            btnToPay.setBackground(getResources().getDrawable(R.drawable.bg_button_unactivate));
            payByAlipay();
        } else {
            ToastUtils2.show(this, "请选择支付方式");
        }
    }
    //===========================================支付宝支付===========================================

    private void payByAlipay() {
        // Asks the server for an Alipay order string for the extra "orderId".
        // bindUntilEvent(PAUSE) disposes the request when the activity pauses, and after that none
        // of these callbacks run.
        LoadingDialog2.show(this);
        RequestOrderEntity entity = new RequestOrderEntity();
        entity.setOrd_no(getIntent().getStringExtra("orderId"));
        ApiClient.getInstance().getService()
                .createAlipayOrder(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new BaseResultObserver<AliPayEntity>(this) {
                    @Override
                    public void onRetry() {
                        // Re-issues the whole request, which shows the loading dialog again.
                        payByAlipay();
                    }
                        @Override
                        public void onSuccess(AliPayEntity entity) {
                            // A non-OK reply with return code "POS10000" or "POS11000" ends this
                            // page on the error screen as already paid or cancelled; any other
                            // code shows the server message and leaves the page open.
                            if (!entity.isOK()) {
                                if ("POS10000".equals(entity.getReturnCode())) {
                                    //已支付
                                    Intent intent = new Intent(SelectPayTypeActivity.this, PayErrorActivity.class);
                                    intent.putExtra("msg", "订单已支付");
                                    startActivity(intent);
                                    finish();
                                } else if ("POS11000".equals(entity.getReturnCode())) {
                                    //已取消
                                    Intent intent = new Intent(SelectPayTypeActivity.this, PayErrorActivity.class);
                                    intent.putExtra("msg", "订单已取消");
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtils2.show(SelectPayTypeActivity.this, entity.getReturnMsg());
                                }
                            } else {
                                // startAlipayPay returns at once because the SDK call runs on its
                                // own thread, so the button and dialog below are reset while the
                                // Alipay screen may still be open.
                                startAlipayPay(entity.getOrder_str());
                            }
                            btnToPay.setEnabled(true);
                            btnToPay.setBackgroundColor(getResources().getColor(R.color.color_6586bf));
                            LoadingDialog2.dismiss();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // On failure the button is restored and ErrorMessageParser turns the
                            // throwable into the toast text.
                            btnToPay.setEnabled(true);
                            btnToPay.setBackgroundColor(getResources().getColor(R.color.color_6586bf));
                            LoadingDialog2.dismiss();
                            ToastUtils2.show(SelectPayTypeActivity.this, ErrorMessageParser.parse(throwable));
                        }

                        @Override
                        public void onComplete() {
                            LoadingDialog2.dismiss();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });
    }

    //==========================================微信支付开始=======================================
    private void payByWeixin() {
        // Same order request and reply handling as payByAlipay, but for a WeChat prepay order; the
        // button is not disabled on this path, though both outcomes still reset it.
        LoadingDialog2.show(this);
        RequestOrderEntity entity = new RequestOrderEntity();
        entity.setOrd_no(getIntent().getStringExtra("orderId"));
        ApiClient.getInstance().getService()
                .createWxOrder(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new BaseResultObserver<WxPayEntity>(this) {

                    @Override
                    public void onSuccess(WxPayEntity entity) {
                        if (!entity.isOK()) {
                            if ("POS10000".equals(entity.getReturnCode())) {
                                //已支付
                                Intent intent = new Intent(SelectPayTypeActivity.this, PayErrorActivity.class);
                                intent.putExtra("msg", "订单已支付");
                                startActivity(intent);
                                finish();
                            } else if ("POS11000".equals(entity.getReturnCode())) {
                                //已取消
                                Intent intent = new Intent(SelectPayTypeActivity.this, PayErrorActivity.class);
                                intent.putExtra("msg", "订单已取消");
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtils2.show(SelectPayTypeActivity.this, entity.getReturnMsg());
                            }
                        } else {
                            // An OK reply is turned into a PayReq and sent; the outcome of the
                            // payment itself is not observed in this class.
                            startWeixinPay(entity);
                        }
                        btnToPay.setEnabled(true);
                        btnToPay.setBackgroundColor(getResources().getColor(R.color.color_6586bf));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onRetry() {
                        payByWeixin();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        btnToPay.setEnabled(true);
                        btnToPay.setBackgroundColor(getResources().getColor(R.color.color_6586bf));
                        LoadingDialog2.dismiss();
                        ToastUtils2.show(SelectPayTypeActivity.this, ErrorMessageParser.parse(throwable));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Fetches the order details for the "yygh" channel. It is bound to DESTROY rather than PAUSE,
     * so a pause during the query does not drop it.
     */
    private void loadOrderInfo(){
        RequestOrderEntity entity = new RequestOrderEntity();
        entity.setOrd_no(getIntent().getStringExtra("orderId"));
        ApiClient.getInstance().getService()
                .queryOrder(entity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseResultObserver<ResultOrderEntity>(this) {

                    @Override
                    public void onSuccess(ResultOrderEntity entity) {
                        if (!entity.isOK()) {
                            ToastUtils2.show(SelectPayTypeActivity.this, entity.getReturnMsg());
                        } else {
                            // The transaction amount fills both amount views and the amount field;
                            // the hospital is kept for the payment success path and for AppState.
                            tvAmount.setText(entity.getTxn_amt());
                            tvSfAmount.setText(entity.getTxn_amt());
                            amount = entity.getTxn_amt();
                            hospital = entity.getCli_hos();
                            tvType.setText(entity.getFee_typ() + "￥");
                            tvPayCount.setVisibility(View.VISIBLE);
                            // ord_over_tm is parsed as a whole number of seconds for the
                            // countdown; Integer.valueOf throws NumberFormatException for a
                            // non-numeric string.
                            startCountdown(Integer.valueOf(entity.getOrd_over_tm()));
                        }
                    }

                    @Override
                    public void onRetry() {
                        loadOrderInfo();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors only show a toast; the amount views keep whatever text they held
                        // before.
                        ToastUtils2.show(SelectPayTypeActivity.this, ErrorMessageParser.parse(throwable));
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Unchecks all four, then checks btn. CompoundButton does not broadcast nested changes while
     * its own listener is running, so re-checking btn here does not call back into this method.
     */
    private void checkPayType(RadioButton btn) {
        for (RadioButton item : payRadioButtons) {
            item.setChecked(false);
        }
        btn.setChecked(true);
    }
    //===========================================支付宝支付===========================================

    public void startAlipayPay(final String openid) {
        // payV2 blocks until the user leaves the Alipay screen and then returns the outcome map;
        // its second argument asks the SDK to show its own loading indicator.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(SelectPayTypeActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(openid, true);
                // The result reaches the main thread only through messageHandler, and what = 1 is
                // the one code that handler accepts.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                messageHandler.sendMessage(msg);  //将支付结果发给消息处理器处理
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    //===========================================微信支付开始=========================================
    public void startWeixinPay(WxPayEntity wxEntity) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        String APPID = wxEntity.getAppid();
        // The app id comes from the server reply rather than a constant, and the same value is
        // copied to AppState.weChatAppId before the request is sent.
        api.registerApp(APPID);

        // Each PayReq field is copied unchanged from the server reply, including the signature;
        // the package value comes from getPackagez.
        PayReq request = new PayReq();
        AppState.weChatAppId = wxEntity.getAppid();
        request.appId = wxEntity.getAppid();
        request.partnerId = wxEntity.getPartnerid();
        request.prepayId = wxEntity.getPrepayid();
        request.packageValue = wxEntity.getPackagez();
        request.nonceStr = wxEntity.getNoncestr();
        request.timeStamp = wxEntity.getTimestamp();
        request.sign = wxEntity.getSign();
        // 预约挂号：订单号随支付结果带回 WXPayEntryActivity，以返回订单详情
        if ("yygh".equals(getIntent().getStringExtra("cnl"))) {
            request.extData = getIntent().getStringExtra("orderNo");
        }
        api.sendReq(request);
        //保存微信支付信息
        AppState.payPlace = "yygh".equals(getIntent().getStringExtra("cnl")) ? hospital : getIntent().getStringExtra("hos");
        // Recorded after sendReq returns. "yygh" uses the queried hospital and amount, and other
        // channels use the "hos" and "amount" extras, the same choice the Alipay success path
        // makes.
        AppState.payAmount = "yygh".equals(getIntent().getStringExtra("cnl")) ? amount : getIntent().getStringExtra("amount");

    }
//===========================================微信支付结束=========================================


    private void requestPhonePermissions() {
        // If either permission is missing, both are asked for together under request code 1002,
        // which onRequestPermissionsResult matches.
        int p1 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        int p2 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (p1 != PackageManager.PERMISSION_GRANTED
                || p2 != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            ActivityCompat.requestPermissions(this, permissions, 1002);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1002) {
            // An empty result array means the request was interrupted, and it gets the same toast
            // as a denial.
            if (grantResults.length == 0) {
                ToastUtils2.show(this, "无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                return;
            }
            // The loop stops at the first denied entry, so at most one toast appears. Granting
            // both does nothing further here, and other request codes are ignored.
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    ToastUtils2.show(this, "无法获取支付宝 SDK 所需的权限, 请到系统设置开启");
                    return;
                }
            }
        }
    }
}
