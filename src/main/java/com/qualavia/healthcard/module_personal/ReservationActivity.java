/*
 * Shows an X5 web page for appointment booking under a toolbar. onCreate binds the web view and
 * wires the back arrow and a filter toggle. It then copies cookies from AppState into the web
 * cookie store, loads the page and registers a JavaScript object named "Android". Page calls on
 * that object are posted to the UI thread, where they send user data into the page, log out, open
 * payment, or fetch family members and show a picker whose choice goes back to the page's getuser
 * function. The page title sets the toolbar title and the filter's visibility, and filterOpened
 * and selectedMember are state shared by listeners, bridge and adapter.
 */
package com.qualavia.healthcard.module_personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.RequestFamilyEntity;
import com.qualavia.healthcard.model.ResultFamilyEntity;
import com.qualavia.healthcard.model.ResultInfoEntity;
import com.qualavia.healthcard.model.ResultMemberEntity;
import com.qualavia.healthcard.module_home.jkk.SelectPayTypeActivity;
import com.qualavia.healthcard.module_login.LoginActivity;
import com.qualavia.healthcard.module_personal.entity.HealthWebEntity;
import com.qualavia.healthcard.webview.X5WebView;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import okhttp3.Cookie;
import unnamed.AppLogger;
import unnamed.AppState;
import unnamed.ApiClient;
import unnamed.BaseResultObserver;
import unnamed.ErrorMessageParser;
import io.reactivex.schedulers.Schedulers;
import unnamed.LoadingDialog;
import unnamed.LoadingDialog2;
import unnamed.SessionUtils;
import unnamed.ToastUtils2;
import unnamed.UserStorage;

public class ReservationActivity extends BaseActivity {
    /**
     * Assigned by ButterKnife.bind in onCreate and null before that call.
     */
    @BindView(R.id.x5wb)
    X5WebView x5wb;

    TextView titleView;
    /**
     * Only mirrors the filter icon: the toggle flips it and showRightButtonClicked resets it, but
     * it is never read back from the page.
     */
    boolean filterOpened = false;
    LinearLayout filterLayout;
    ImageView filterIcon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // Must run before initData(), whose bridge and chrome client write to titleView,
        // filterLayout and filterIcon. ButterKnife.bind must come earlier still, because x5wb is
        // used in both.
        initViews();
        initData();
        // Has an empty body, so this call does nothing.
        initView();
    }

    private void initViews() {
        Toolbar toolbar = findViewById(R.id.tb_common);
        titleView = findViewById(R.id.tv_common_title);
        ImageView image = findViewById(R.id.iv_back);
        filterLayout = findViewById(R.id.layout_tran_filter);
        filterIcon = findViewById(R.id.iv_filter);
        // Stays hidden until onReceivedTitle reports the transaction-record title.
        filterLayout.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The action bar's own title is hidden because titleView shows the title instead.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Only shown until the page's first onReceivedTitle replaces it.
        titleView.setText("预约挂号");

        // The back arrow steps back through web history and finishes only when there is no earlier
        // page, the same rule onKeyDown uses for the hardware key.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (x5wb.canGoBack()) {
                    x5wb.goBack();
                } else {
                    finish();
                }
            }
        });

        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and swaps the icon, e.g. false becomes true with shaix_xz_icon,
                // and true becomes false with shaix_wxz_icon.
                if (filterOpened) {
                    filterOpened = false;
                    filterIcon.setBackground(getResources().getDrawable(R.drawable.shaix_wxz_icon));
                } else {
                    filterOpened = true;
                    filterIcon.setBackground(getResources().getDrawable(R.drawable.shaix_xz_icon));
                }
                // Both branches make the same openModel call, so the page decides for itself
                // whether its modal opens or closes.
                x5wb.evaluateJavascript("javascript:openModel()", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        AppLogger.log("app", "onReceiveValue value=" + value);
                    }
                });
            }
        });
    }

    /**
     * Empties the cookie store, then sets each AppState cookie for url as a plain name=value pair,
     * so the okhttp cookie's other attributes are not carried over. Any exception, including one
     * from a null AppState.cookies, is caught and ignored, and the page then loads without these
     * cookies.
     */
    public void syncCookies(String url) {
        try {
            // getInstance().sync() below depends on an instance having been created here first.
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            // Removes cookies for every site, not only for url, before the AppState cookies are
            // added back.
            cookieManager.removeAllCookie();
            // With an empty AppState.cookies the loop does nothing and the store stays empty.
            for (int i = 0; i < AppState.cookies.size(); i++) {
                Cookie cookie = AppState.cookies.get(i);
                cookieManager.setCookie(url, cookie.name() + "=" + cookie.value());
            }
            // Flushed before initData() calls loadUrl, so the page load sees these cookies.
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
        }
    }

    public void initView() {

    }


    public void initData() {
        final Gson gson = new Gson();
        String url = "https://app.example/reservation.html#/";
        // Must come before loadUrl so the first request already carries the cookies.
        syncCookies("https://app.example/reservation.html#/");
        x5wb.loadUrl(url);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        x5wb.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // Exposed to the page as window.Android, and only the @JavascriptInterface methods can be
        // called. Each method posts its work through runOnUiThread because the page's calls do not
        // arrive on the main thread, and the views and the web view must be used there.
        x5wb.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void initH5Data() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isPageOf(x5wb.getUrl(), "app.example")) return;
                        // Sends the logged-in account's data: usr_nm as username, cer_no as idcard
                        // and usr_opr_mbl as usertel.
                        ResultInfoEntity entity = UserStorage.getResultInfo(ReservationActivity.this);
                        HealthWebEntity healthWebEntity = new HealthWebEntity();
                        healthWebEntity.setUsername(entity.getUsr_nm());
                        healthWebEntity.setIdcard(entity.getCer_no());
                        healthWebEntity.setUsertel(entity.getUsr_opr_mbl());
                        // Doubling backslashes lets the JSON survive a single-quoted JavaScript
                        // literal: a name a"b serialises as "a\"b", becomes "a\\"b" here, and the
                        // page then receives "a\"b" again, which is still valid JSON.
                        String str = gson.toJson(healthWebEntity).replace("\\", "\\\\");
                        x5wb.evaluateJavascript("javascript:showInfoFromJava('" + str + "')", new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object value) {
                                AppLogger.log("app", "onReceiveValue value=" + value);
                            }
                        });
                    }
                });
            }

            @JavascriptInterface
            public void showRightButtonClicked() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        filterOpened = false;
                        filterIcon.setBackground(getResources().getDrawable(R.drawable.shaix_wxz_icon));
                        x5wb.evaluateJavascript("javascript:openModel()", new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object value) {
                                AppLogger.log("app", "onReceiveValue value=" + value);
                            }
                        });
                    }
                });
            }

            @JavascriptInterface
            public void outLogin() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isPageOf(x5wb.getUrl(), "app.example")) return;
                        //用户注销操作
                        AppState.loggedIn = false;
                        // Runs after AppState.loggedIn is cleared; this activity is not finished,
                        // so LoginActivity opens on top of it.
                        SessionUtils.clear(ReservationActivity.this);

                        Intent intent = new Intent(ReservationActivity.this, LoginActivity.class);
                        startActivity(intent);
                    }
                });
            }

            @JavascriptInterface
            public void sendmsg(String orderNo, String outTradeNo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(ReservationActivity.this, SelectPayTypeActivity.class);
                        intent.putExtra("orderId", outTradeNo);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("cnl", "yygh");
                        startActivity(intent);
                    }
                });
            }

            @JavascriptInterface
            public void changeUser() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //切换就诊人，弹出选择就诊人弹窗
                        loadFamilyMembers();
                    }
                });
            }
        }, "Android");

        // Mirror the page title and show the filter only on the transaction record page
        x5wb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView,
                                        String title) {
                super.onReceivedTitle(webView, title);
                titleView.setText(title);
                // An exact string match against R.string.title_tran_record. Every title change
                // checks it again, so leaving that page hides the filter, though filterOpened is
                // not reset.
                if (!title.equals(getResources().getString(R.string.title_tran_record))) {
                    filterLayout.setVisibility(View.GONE);
                } else {
                    filterLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while web history remains; otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && x5wb.canGoBack()) {
            x5wb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replaced each time showTiesDialog runs; the cancel and item listeners dismiss whichever
     * dialog was created last.
     */
    private LoadingDialog tiesDialog;
    /**
     * Replaced only by a successful, non-empty result, and index-aligned with memberNames whenever
     * the picker is shown.
     */
    private List<ResultMemberEntity> familyMembers;
    /**
     * Index into familyMembers; it starts at 0, so the first row shows the tick before any choice,
     * and it keeps its value between picker openings.
     */
    private int selectedMember;
    private List<String> memberNames = new ArrayList<>();

    /**
     * Shows the loading dialog, runs the request on the io scheduler, and handles the result on
     * the main thread. The stream is cut off when the activity pauses, so a late response cannot
     * open the picker on a paused screen.
     */
    private void loadFamilyMembers() {
        LoadingDialog2.show(ReservationActivity.this);
        RequestFamilyEntity requestFamilyEntity = new RequestFamilyEntity();
        requestFamilyEntity.setPag_no("1");
        requestFamilyEntity.setPag_num("100");
        ApiClient.getInstance().getService().getFamilyList(requestFamilyEntity)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindUntilEvent(ActivityEvent.PAUSE))
                .subscribe(new BaseResultObserver<ResultFamilyEntity>(ReservationActivity.this) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        Log.i("app", "onSubscribe");
                    }

                    @Override
                    public void onSuccess(ResultFamilyEntity resultFamilyEntity) {
                        // Cleared on every response, even one whose isOK() is false, so no stale
                        // names remain.
                        memberNames.clear();
                        if (!resultFamilyEntity.isOK()) {
                            ToastUtils2.show(ReservationActivity.this, resultFamilyEntity.getReturnMsg());
                        } else {
                            // A null or empty list shows neither the picker nor a message.
                            if (resultFamilyEntity.getData() != null && resultFamilyEntity.getData().size() > 0) {
                                familyMembers = resultFamilyEntity.getData();
                                for (ResultMemberEntity entity : familyMembers) {
                                    memberNames.add(entity.getUsr_opr_nm());
                                }
                                showTiesDialog();
                            }
                        }
                    }

                    @Override
                    public void onRetry() {
                        loadFamilyMembers();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows the parsed error text, then closes the loading dialog, which
                        // onComplete would otherwise close.
                        ToastUtils2.show(ReservationActivity.this, ErrorMessageParser.parse(e));
                        LoadingDialog2.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog2.dismiss();
                        Log.i("app", "onComplete");
                    }
                });
    }

    /**
     * Inflates a new dialog on every call. The adapter receives the memberNames list itself, so
     * the rows are exactly the names collected by the last successful request.
     */
    private void showTiesDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_ties, null);
        tiesDialog = new LoadingDialog(ReservationActivity.this, view, true, true);
        tiesDialog.show();
        view.findViewById(R.id.tv_ties_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tiesDialog.dismiss();
            }
        });
        ListView listView = view.findViewById(R.id.lv_family_ties);
        FamilyTiesAdapter adapter = new FamilyTiesAdapter(ReservationActivity.this, memberNames);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored before the dialog closes, so the tick moves to this row the next time the
                // picker opens.
                selectedMember = position;
                final Gson gson = new Gson();
                HealthWebEntity healthWebEntity = new HealthWebEntity();
                healthWebEntity.setUsername(familyMembers.get(position).getUsr_opr_nm());
                // Members use usr_cer_no for idcard, while the account holder in initH5Data uses
                // cer_no.
                healthWebEntity.setIdcard(familyMembers.get(position).getUsr_cer_no());
                healthWebEntity.setUsertel(familyMembers.get(position).getUsr_opr_mbl());
                // The same backslash doubling as in initH5Data, for the same single-quoted
                // literal.
                String str = gson.toJson(healthWebEntity).replace("\\", "\\\\");
                x5wb.evaluateJavascript("javascript:getuser('" + str + "')", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        Log.i("app", "onReceiveValue value=" + value);
                    }
                });
                tiesDialog.dismiss();
            }
        });
    }

    /**
     * An inner class, so getView can read the activity's current selectedMember.
     */
    public class FamilyTiesAdapter extends BaseAdapter {
        private List<String> names;
        private LayoutInflater inflater;

        public FamilyTiesAdapter(Context context, List<String> names) {
            super();
            this.names = names;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return names.size();
        }

        @Override
        public Object getItem(int i) {
            return names.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Rows are recycled through the ViewHolder tag, so every call sets text and both
         * visibilities, overwriting what a reused row showed before. For example, with names [A,
         * B, C] and selectedMember 2, A shows the default label and C shows the tick.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.item_dialog_ties, null);
                holder.titleText = view.findViewById(R.id.tv_item_ties);
                holder.defaultLabel = view.findViewById(R.id.tv_cert_default);
                holder.selectedIcon = view.findViewById(R.id.img_select);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.titleText.setText(names.get(i));
            // Row 0 always gets the default label, whatever member it holds.
            if (i == 0) {
                holder.defaultLabel.setVisibility(View.VISIBLE);
            } else {
                holder.defaultLabel.setVisibility(View.GONE);
            }
            if (i == selectedMember) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Caches a row's three child views so a recycled row needs no findViewById calls.
     */
    class ViewHolder {
        public TextView titleText, defaultLabel;
        public ImageView selectedIcon;
    }
}
