/*
 * Shows a single reservation order page in an X5 web view and hands it the order number that the
 * launching Intent carries in its "orderNo" extra. onCreate binds the views, then initViews sets
 * up the toolbar, back button and filter toggle. initData then copies the app's cookies into the
 * web cookie store, loads the page and registers a JavaScript bridge named "Android". The page
 * calls back through the bridge to receive the escaped order number, reset the filter and open its
 * modal, or log out, each on the UI thread. Leaving with no web history, from either the toolbar
 * or the hardware back key, opens ReservationOrderActivity.
 */
package com.qualavia.healthcard.module_personal;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.module_login.LoginActivity;
import com.qualavia.healthcard.webview.X5WebView;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import unnamed.AppLogger;
import unnamed.AppState;
import okhttp3.Cookie;
import unnamed.SessionUtils;

public class ReservationOrderDetailsActivity extends BaseActivity {

    @BindView(R.id.x5wb)
    X5WebView x5wb;

    /**
     * True while the filter icon shows the selected drawable; the button flips it and
     * showRightButtonClicked resets it to false.
     */
    boolean flag = false;
    TextView titleView9;
    LinearLayout filterLayout;
    ImageView filterIcon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before initViews and initData touch x5wb, and initViews must
        // assign titleView9 and filterLayout before the chrome client can update them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        initViews();
        initData();
        initView();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById( R.id.tb_common);
        titleView9 = (TextView) findViewById(R.id.tv_common_title);
        ImageView backButton = (ImageView) findViewById(R.id.iv_back);
        filterLayout =(LinearLayout) findViewById(R.id.layout_tran_filter);
        filterIcon = (ImageView) findViewById(R.id.iv_filter);
        // Hidden until onReceivedTitle sees a page title equal to title_tran_record.
        filterLayout.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);//设置actionBar左上角的返回按钮效果
            getSupportActionBar().setDisplayShowTitleEnabled(false);//去掉原有标题
        }
        // Shown only until the loaded page reports its own title.
        titleView9.setText("预约挂号订单详情");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (x5wb.canGoBack()) {
                    x5wb.goBack();
                } else {
                    // With no earlier web page, starts the order list screen and closes this one,
                    // so leaving always lands on the list.
                    Intent i = new Intent(ReservationOrderDetailsActivity.this, ReservationOrderActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        });

        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the icon between its unselected and selected drawables, then asks the
                // page to open its modal regardless of the new state.
                if (flag) {
                    flag = false;
                    filterIcon.setBackground(getResources().getDrawable(R.drawable.shaix_wxz_icon));
                } else {
                    flag = true;
                    filterIcon.setBackground(getResources().getDrawable(R.drawable.shaix_xz_icon));
                }
                x5wb.evaluateJavascript("javascript:openModel()", new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object value) {
                        logResult((String) value);
                    }

                    public void logResult(String value) {
                        AppLogger.log("app", "onReceiveValue value=" + value);

                    }
                });

            }
        });
    }


    public void syncCookies(String url) {
        try {
            // Exceptions are swallowed, so if syncing fails the page loads with whatever cookies
            // the store already holds.
            CookieSyncManager.createInstance(ReservationOrderDetailsActivity.this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();//移除
            // Clearing everything first means only the name=value pairs from AppState.cookies end
            // up stored, each against the given url.
            cookieManager.removeAllCookie();
            for(int i=0;i<AppState.cookies.size();i++){
                Cookie cookie=AppState.cookies.get(i);
                cookieManager.setCookie(url, cookie.name()+"="+cookie.value());
            }
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
        }
    }

    public void initData() {
        Gson gson = new Gson();
        String urlString = "https://www.portal.example/reservation.html#/order";
        // Done before loadUrl so the first request already carries the cookies.
        syncCookies(urlString);

        x5wb.loadUrl(urlString);//加载需要显示的网页
        getWindow().setFormat(PixelFormat.TRANSLUCENT);//设置背景透明
        x5wb.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        // Bridge calls do not arrive on the main thread, so each method below re-posts its work
        // with runOnUiThread before using views.
        x5wb.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void initH5Data() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent i = getIntent();
                        // Null when the Intent has no such extra; string concatenation then passes
                        // the literal text null, giving showInfoFromAndroid('null').
                        String orderNo = i.getStringExtra("orderNo");
                        // Escape the value so it cannot break out of the JavaScript string literal
                        if (orderNo != null) {
                            // Backslashes are doubled first so that the backslashes added for
                            // quotes and line breaks are not doubled again; for example O'12 is
                            // written as O\'12 and the page reads O'12.
                            orderNo = orderNo.replace("\\", "\\\\").replace("'", "\\'")
                                    .replace("\n", "\\n").replace("\r", "\\r");
                        }

                        x5wb.evaluateJavascript("javascript:showInfoFromAndroid('" + orderNo + "')", new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object value) {
                                logResult((String) value);
                            }

                            public void logResult(String value) {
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
                        // Always resets to unselected, unlike the native button, which toggles.
                        flag = false;
                        filterIcon.setBackground(getResources().getDrawable(R.drawable.shaix_wxz_icon));
                        x5wb.evaluateJavascript("javascript:openModel()", new ValueCallback() {
                            @Override
                            public void onReceiveValue(Object value) {
                                logResult((String) value);
                            }

                            public void logResult(String value) {
                                AppLogger.log("app", "onReceiveValue value=" + value);

                            }
                        });

                    }
                });
            }
            @JavascriptInterface
            public void outLogin(){
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Does nothing unless isPageOf accepts the current URL for the portal
                        // host; otherwise it clears login state and session and starts
                        // LoginActivity without finishing this activity.
                        if (!isPageOf(x5wb.getUrl(), "www.portal.example")) return;
                        AppState.loggedIn=false;
                        SessionUtils.clear(ReservationOrderDetailsActivity.this);
                        Intent i = new Intent(ReservationOrderDetailsActivity.this, LoginActivity.class);
                        startActivity(i);
                    }
                });
            }

        }, "Android");

        WebChromeClient webChromeClient = new WebChromeClient() {//修改标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView9.setText(title);
                // Exact match against the title_tran_record string; every other title hides the
                // filter.
                if(!title.equals(getResources().getString(R.string.title_tran_record))){
                    filterLayout.setVisibility(View.GONE);
                }else{
                    filterLayout.setVisibility(View.VISIBLE);
                }


            }
        };
        x5wb.setWebChromeClient(webChromeClient);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Web history is consumed first, one page per press.
        if (keyCode == KeyEvent.KEYCODE_BACK && x5wb.canGoBack()) {
            x5wb.goBack();//返回上个页面
            return true;
        }
        // Only the back key continues below; every other key goes straight to the default
        // handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        // Back with no web history opens the list screen before the default back handling is
        // applied to this activity.
        Intent i = new Intent(ReservationOrderDetailsActivity.this, ReservationOrderActivity.class);
        startActivity(i);
        return super.onKeyDown(keyCode,event);

    }


    /**
     * Empty; setup happens in initViews and initData.
     */
    @Override
    public void initView() {

    }
}
