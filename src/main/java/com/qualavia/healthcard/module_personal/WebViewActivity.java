/*
 * Shows one web page in an X5WebView under a common toolbar, with the page address taken from the
 * ACTIVITY_WEBVIEW_URL extra. onCreate reads that address before initToolbar picks a starting
 * title from it. initData then copies the stored session cookies into the web view and loads the
 * page. Page scripts can call back through a JavaScript object named Android, whose methods run
 * page functions on the UI thread. Both the toolbar back icon and the hardware back key step back
 * through page history before closing the activity.
 */
package com.qualavia.healthcard.module_personal;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.ResultInfoEntity;
import com.qualavia.healthcard.module_personal.entity.RecordVistEntity;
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
import unnamed.LoadingDialog2;
import unnamed.UserStorage;

public class WebViewActivity extends BaseActivity {

    /**
     * Host that isPageOf is checked against before syncCookies copies cookies in and before
     * initH5Data sends user data to the page.
     */
    private static final String WEB_APP_HOST = "www.webapp.example";

    @BindView(R.id.x5wv_media)
    X5WebView x5wvMedia;
    /**
     * Found in initToolbar rather than bound, and overwritten by the page's own title in
     * onReceivedTitle once the page reports one.
     */
    TextView titleView;

    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_record);
        ButterKnife.bind(this);
        // Read before initToolbar and initData, which both use it. The extra is required,
        // because switching on a null string throws NullPointerException.
        url = getIntent().getStringExtra("ACTIVITY_WEBVIEW_URL");
        initToolbar();
        initView();
        initData();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.tb_common);
        titleView = findViewById(R.id.tv_common_title);
        ImageView backIcon = findViewById(R.id.iv_back);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Only these exact strings get a preset title, because matching is on the whole address
        // including the part after the hash; any other address leaves the title empty until the
        // page reports its own.
        switch (url) {
            case "https://www.webapp.example/expenses.html#/":
                titleView.setText(getResources().getString(R.string.title_expense_record));
                break;
            case "https://www.webapp.example/tranRecord.html#/":
                titleView.setText(getResources().getString(R.string.title_tran_record));
                break;
            case "https://www.webapp.example/application.html#/ ":
                titleView.setText(getResources().getString(R.string.title_home_doctor));
                break;
            case "https://www.webapp.example/protocol.html#/":
                titleView.setText(getResources().getString(R.string.title_user_protocol));
                break;
            case "https://www.webapp.example/userGuide.html#/":
                titleView.setText("用户助手");
                break;
            case "https://www.webapp.example/userGuide.html#/directory":
                titleView.setText("用户操作手册");
                break;
            case "https://www.webapp.example/protocol.html#/privacy":
                titleView.setText("快捷支付服务协议");
                break;
        }

        // Goes one step back in page history while there is one, and closes the activity only from
        // the first page, the same rule onKeyDown applies to the hardware key.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (x5wvMedia.canGoBack()) {
                    x5wvMedia.goBack();
                } else {
                    finish();
                }
            }
        });
    }


    // Replaces the web view's cookies with the stored session cookies for the given page
    public void syncCookies(String url) {
        try {
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // All existing cookies are removed first, so a page on another host ends up with none;
            // the early return below still calls sync so that the removal is flushed.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            if (!isPageOf(url, WEB_APP_HOST)) {
                CookieSyncManager.getInstance().sync();
                return;
            }
            // Each stored Cookie is set as a bare name=value pair against the page address, so its
            // domain, path and expiry are not carried over; for example, a cookie named sid with
            // value 42 becomes sid=42.
            for (int i = 0; i < AppState.cookies.size(); i++) {
                Cookie cookie = AppState.cookies.get(i);
                String str = cookie.name() + "=" + cookie.value();
                cookieManager.setCookie(url, str);
            }
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
        }
    }

    public void initData() {
        Gson gson = new Gson();
        // Cookies are synced before loadUrl so that the first request for the page already carries
        // the session.
        syncCookies(url);
        LoadingDialog2.show(this);
        x5wvMedia.loadUrl(url);
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        View view = x5wvMedia.getView();
        view.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // Page scripts call these as Android.showRightButtonClicked() and Android.initH5Data();
        // such calls arrive off the UI thread, which is why each one hops through runOnUiThread
        // before touching the web view.
        x5wvMedia.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void showRightButtonClicked() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Asks the page to run its openModel function; the returned value is only
                        // logged.
                        x5wvMedia.evaluateJavascript("javascript:openModel()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                logValue(value);
                            }

                            public void logValue(String value) {
                                AppLogger.log("app", "onReceiveValue value=" + value);
                            }
                        });
                    }
                });
            }

            @JavascriptInterface
            public void initH5Data() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checks the address currently shown rather than the one first loaded,
                        // because the user may have navigated since.
                        if (!isPageOf(x5wvMedia.getUrl(), WEB_APP_HOST)) {
                            return;
                        }
                        // Of the stored user record, only the certificate number and the area name
                        // are passed on, as idcard and areacode.
                        ResultInfoEntity info = UserStorage.getResultInfo(WebViewActivity.this);
                        RecordVistEntity entity = new RecordVistEntity();
                        entity.setIdcard(info.getCer_no());
                        entity.setAreacode(info.getArea_nm());

                        // Backslashes are doubled because the JSON sits inside a single-quoted
                        // JavaScript string literal, so the page receives the original text; for
                        // example, \" in the JSON is written as \\\" and read back as \".
                        String value = gson.toJson(entity).replace("\\", "\\\\");
                        x5wvMedia.evaluateJavascript("javascript:showInfoFromJava('"+ value +"')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                                logValue(value);
                            }

                            public void logValue(String value) {
                                AppLogger.log("app", "onReceiveValue value=" + value);
                            }
                        });
                    }
                });
            }
        }, "Android");

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                titleView.setText(s);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // The loading dialog shown in initData is closed only when progress reaches 100;
                // intermediate values leave it up.
                if (i == 100) LoadingDialog2.dismiss();
            }
        };
        x5wvMedia.setWebChromeClient(webChromeClient);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed while the web view has history; otherwise the default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && x5wvMedia.canGoBack()) {
            x5wvMedia.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void initView() {

    }
}
