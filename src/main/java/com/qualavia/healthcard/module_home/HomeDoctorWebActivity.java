/*
 * Shows a web page in an X5 web view under a fixed toolbar, after copying the app's stored session
 * cookies into the web view. onCreate sets the page URL, initViews wires the toolbar and back
 * icon, and initData syncs cookies, loads the page and registers a JavaScript bridge named
 * "Android" and a chrome client. Through the bridge the page can ask for the user's identity,
 * which is sent back to its showInfoFromJava function, or open MainActivity. Back navigation steps
 * through web history before closing the activity.
 */
package com.qualavia.healthcard.module_home;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavia.healthcard.MainActivity;
import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.model.ResultInfoEntity;
import com.qualavia.healthcard.module_personal.entity.HealthWebEntity;
import com.qualavia.healthcard.webview.X5WebView;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import unnamed.AppState;
import okhttp3.Cookie;
import unnamed.UserStorage;

public class HomeDoctorWebActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; it is null before that call and after the binding is
     * unbound.
     */
    @BindView(R.id.x5wv_media)
    X5WebView x5wvMedia;


    /**
     * Shows a fixed title first, then whatever title the loaded page reports through the chrome
     * client.
     */
    TextView titleView2;

    /**
     * Used both as the page to load and as the URL the cookies are attached to, so the two always
     * match.
     */
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_record);
        // Must follow setContentView, because binding looks the web view up in the inflated
        // layout.
        ButterKnife.bind(this);
        url = "https://www.cardservice.example/application.html#/ ";
        // initViews runs before initData because the chrome client registered in initData writes
        // to titleView2, which initViews assigns.
        initViews();
        initView();
        initData();
    }

    private void initViews() {

        Toolbar toolbar = findViewById(R.id.tb_common);
        titleView2 = findViewById(R.id.tv_common_title);
        ImageView backIcon = findViewById(R.id.iv_back);
        setSupportActionBar(toolbar);
        // The support action bar can be null, so the display flags are only set when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        titleView2.setText("家庭医生");
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon first walks back through pages visited inside the web view and
                // only closes the activity when there is no history left.
                if (x5wvMedia.canGoBack()) {
                    x5wvMedia.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Replaces the web view's cookies with the stored session cookies for the given page.
     */
    public void syncCookies(String redirectPage) {
        // Any exception is swallowed, so a cookie failure still lets the page load, just without
        // the session cookies.
        try {

            // createInstance comes first so that the getInstance call before sync has an instance
            // to return.
            CookieSyncManager.createInstance(HomeDoctorWebActivity.this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Existing cookies are removed first, so afterwards the web view holds only the
            // cookies stored in AppState.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();

            // Each cookie is written as bare name=value against the page URL, so its domain, path
            // and expiry are not carried over; a cookie named SID with value abc becomes
            // "SID=abc". If the list is empty, the web view ends up with no cookies.
            for (int i = 0; i < AppState.cookies.size(); i++) {
                Cookie cookie = AppState.cookies.get(i);
                cookieManager.setCookie(redirectPage, cookie.name() + "=" + cookie.value());
            }
            CookieSyncManager.getInstance().sync();
        } catch (Exception ignored) {
        }

    }

    public void initData() {
        // Final so the anonymous bridge object below can reuse the same instance.
        final Gson gson = new Gson();
        // Cookies are set before loadUrl so the first request for the page can carry them.
        syncCookies(url);
        //加载页面
        x5wvMedia.loadUrl(url);
        //设置背景透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        x5wvMedia.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // Bridge methods are called from the web content off the UI thread, so each one that
        // touches the web view or starts an activity posts its work with runOnUiThread.
        x5wvMedia.addJavascriptInterface(new Object() {
            @android.webkit.JavascriptInterface
            public void initH5Data() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the current URL on the UI thread and sends nothing unless isPageOf
                        // accepts it for this host.
                        if (!isPageOf(x5wvMedia.getUrl(), "www.cardservice.example")) return;
                        ResultInfoEntity entity = UserStorage.getResultInfo(HomeDoctorWebActivity.this);
                        HealthWebEntity healthWebEntity=new HealthWebEntity();
                        // Only ID number, sex and name are copied from the stored profile into the
                        // object sent to the page.
                        healthWebEntity.setIdcard(entity.getCer_no());
                        healthWebEntity.setSexid(entity.getUsr_sex());
                        healthWebEntity.setUsername(entity.getUsr_nm());
                        // Backslashes are doubled because the JSON is placed inside a
                        // single-quoted JavaScript string literal; a JSON escape \" becomes \\" so
                        // the literal decodes back to \".
                        final String json=gson.toJson(healthWebEntity).replace("\\", "\\\\");
                        // Calls the page's showInfoFromJava with the JSON text; the returned value
                        // is ignored.
                        x5wvMedia.evaluateJavascript("javascript:showInfoFromJava('" + json+ "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String s) {
                            }
                        });
                    }
                });
            }

            // Callable from the page but does nothing.
            @android.webkit.JavascriptInterface
            public void showRightButtonClicked() {
            }

            @android.webkit.JavascriptInterface
            public void gotoUserCenter() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Starts MainActivity on top of this one without finishing it.
                        startActivity(new Intent(HomeDoctorWebActivity.this,MainActivity.class));
                    }
                });
            }
        }, "Android");

        WebChromeClient chromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                    // Replaces the toolbar title with the title of each page the web view loads.
                    titleView2.setText(title);
            }
        };
        x5wvMedia.setWebChromeClient(chromeClient);
    }

    /**
     * Empty; onCreate still calls it after initData.
     */
    public void initView() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also steps back through web history first, and is consumed when it
        // does.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && x5wvMedia.canGoBack()) {
            x5wvMedia.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
