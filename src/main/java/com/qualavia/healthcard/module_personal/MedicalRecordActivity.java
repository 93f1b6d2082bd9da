/*
 * Hosts the portal's medical-record web page in an X5 web view under a native toolbar, choosing
 * the start route by whether a "parm" string extra is present. onCreate binds the web view and
 * wires the toolbar. initData then copies the app's session cookies into the web view's cookie
 * store before loading the page, and registers a script bridge named "Android" plus a title
 * listener. The bridge hands the "parm" JSON back to the page and keeps the native filter icon in
 * step with the page's openModel() dialog. It can also drop the session and open the login screen.
 * Back presses walk the web history before closing the activity.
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
import com.qualavia.healthcard.module_personal.entity.RecordVistEntity;
import com.qualavia.healthcard.webview.X5WebView;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import okhttp3.Cookie;
import unnamed.SessionUtils;
import unnamed.AppState;

public class MedicalRecordActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; initData calls it directly, so the bind must come
     * before initData.
     */
    @BindView(R.id.x5wb)
    X5WebView x5wb;

    /**
     * Start address set once in onCreate and read by initData for both the cookie sync and the
     * page load.
     */
    private String url;

    TextView titleView6;
    LinearLayout filterLayout;
    ImageView filterIcon;
    /**
     * Native record of whether the filter is selected; only this class flips it, and the page is
     * never told its value, only asked to run openModel().
     */
    boolean filterChecked = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        // Without a "parm" extra the page opens on its realTime route; with one it opens on the
        // root route, and initH5Data later passes that same extra to the page.
        if (getIntent().getStringExtra("parm") == null) {
            url = "https://www.portal.example/medical.html#/realTime";
        } else {
            url = "https://www.portal.example/medical.html#/";
        }
        // initViews must run before initData, because the title listener registered there writes
        // to titleView6 and filterLayout.
        initViews();
        initData();
        initView();
    }

    private void initViews() {
        // Looks up the toolbar views by id rather than through ButterKnife, and installs the
        // toolbar with its built-in title and up arrow hidden, so only the custom title and back
        // icon show.
        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_common);
        titleView6 = (TextView) findViewById(R.id.tv_common_title);
        ImageView backIcon = (ImageView) findViewById(R.id.iv_back);
        filterLayout = (LinearLayout) findViewById(R.id.layout_tran_filter);
        filterIcon = (ImageView) findViewById(R.id.iv_filter);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        titleView6.setText(getResources().getString(R.string.title_media_record));

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back icon behaves like onKeyDown: it steps back through the page's
                // history and closes the activity only when none is left.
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
                // Each tap flips filterChecked and swaps the icon, then asks the page to open its
                // filter dialog; the script's returned value is ignored.
                if (filterChecked) {
                    filterChecked = false;
                    filterIcon.setBackground(getResources().getDrawable(R.drawable.shaix_wxz_icon));
                } else {
                    filterChecked = true;
                    filterIcon.setBackground(getResources().getDrawable(R.drawable.shaix_xz_icon));
                }
                x5wb.evaluateJavascript("javascript:openModel()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
    }

    // Replaces the web view's cookies for the given URL with the app's session cookies
    public void syncCookies(String url) {
        // Any exception from the cookie calls is swallowed, and the page then loads without the
        // session cookies.
        try {
            CookieSyncManager.createInstance(this);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Clearing every stored cookie first leaves only the app's current ones; each is
            // written as name=value for this URL, so only name and value are passed on.
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            for (int i = 0; i < AppState.cookies.size(); i++) {
                Cookie cookie = AppState.cookies.get(i);
                cookieManager.setCookie(url, cookie.name() + "=" + cookie.value());
            }
            // Flushes the cookies before the load in initData, so the first request already
            // carries them.
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {

        }
    }

    public void initData() {
        // Created here and captured by the bridge's initH5Data, which parses the "parm" extra with
        // it.
        Gson gson = new Gson();
        syncCookies(url);
        x5wb.loadUrl(url);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        x5wb.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // Methods called by the page's script through the "Android" object
        x5wb.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void initH5Data() {
                // Bridge methods are invoked by the web view off the UI thread, so each one posts
                // its work with runOnUiThread before touching views or the web view.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RecordVistEntity vistEntity;
                        // A "parm" string is parsed as a RecordVistEntity; without it an empty
                        // entity is serialised, so the page always receives an object.
                        if (getIntent().getStringExtra("parm") != null) {
                            vistEntity = gson.fromJson(getIntent().getStringExtra("parm"), RecordVistEntity.class);
                        } else {
                            vistEntity = new RecordVistEntity();
                        }
                        // The JSON is placed inside a single-quoted script string, so each
                        // backslash is doubled to survive the script parser; e.g. a quote that
                        // Gson wrote as \" is sent as \\" and reaches the page as \" again.
                        String jsonString = gson.toJson(vistEntity).replace("\\", "\\\\");
                        x5wb.evaluateJavascript("javascript:showInfoFromJava('" + jsonString + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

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
                        // Called when the page's own right button is used; it resets the native
                        // icon to unselected whatever its state, then opens the page's filter
                        // dialog.
                        filterChecked = false;
                        filterIcon.setBackground(getResources().getDrawable(R.drawable.shaix_wxz_icon));
                        x5wb.evaluateJavascript("javascript:openModel()", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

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
                        // Acts only when isPageOf accepts the web view's current URL with the
                        // portal host; it then clears the login flag and stored session and opens
                        // LoginActivity, without finishing this activity.
                        if (!isPageOf(x5wb.getUrl(), "www.portal.example")) return;
                        AppState.loggedIn = false;
                        SessionUtils.clear(MedicalRecordActivity.this);
                        startActivity(new Intent(MedicalRecordActivity.this, LoginActivity.class));
                    }
                });
            }
        }, "Android");

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleView6.setText(title);
                // The filter toggle is visible only while the page title equals the
                // title_media_record string, so pages with other titles hide it; every title also
                // replaces the toolbar text.
                if (!title.equals(getResources().getString(R.string.title_media_record))) {
                    filterLayout.setVisibility(View.GONE);
                } else {
                    filterLayout.setVisibility(View.VISIBLE);
                }
            }
        };
        x5wb.setWebChromeClient(webChromeClient);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the hardware back key while the web view has history; otherwise the default
        // handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && x5wb.canGoBack()) {
            x5wb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Empty; called last in onCreate.
     */
    public void initView() {
    }

}
