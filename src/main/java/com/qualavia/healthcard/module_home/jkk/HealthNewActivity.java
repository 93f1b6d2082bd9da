/*
 * Shows a web page in an X5WebView, taking its URL from the "ACTIVITY_WEBVIEW_URL" intent extra.
 * onCreate binds views, reads the URL, then calls initToolbar, initView and initData in that
 * order. initToolbar has to come before initData because it sets titleView4, which the chrome
 * client later writes the page title into, replacing the fixed starting title. The back icon
 * finishes the activity, and onKeyDown only delegates to the superclass.
 */
package com.qualavia.healthcard.module_home.jkk;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualavia.healthcard.R;
import com.qualavia.healthcard.base.BaseActivity;
import com.qualavia.healthcard.webview.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class HealthNewActivity extends BaseActivity {
    /**
     * Looked up in initToolbar rather than bound by annotation; onReceivedTitle writes into it, so
     * it must be set before any page title arrives.
     */
    TextView titleView4;
    @BindView(R.id.x5wv_new)
    X5WebView x5wvNew;
    /**
     * Null when the launching intent carries no "ACTIVITY_WEBVIEW_URL" extra.
     */
    String url;

    @Override
    public void initData() {
        x5wvNew.loadUrl(url);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        x5wvNew.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        // show the page title in the toolbar once it is known
        WebChromeClient mWebCChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // Each title the page reports replaces the toolbar text, so the fixed title set in
                // initToolbar shows only until the first one arrives.
                titleView4.setText(s);
            }
        };
        x5wvNew.setWebChromeClient(mWebCChromeClient);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_new);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("ACTIVITY_WEBVIEW_URL");
        initToolbar();
        initView();
        initData();
    }


    public void initView() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Uses the shared toolbar layout ids and shows a custom title and back icon in place of the
     * action bar's own.
     */
    private void initToolbar() {
        Toolbar toolbarView4 = (Toolbar) findViewById(R.id.tb_common);
        titleView4 = (TextView) findViewById(R.id.tv_common_title);
        ImageView back4 = (ImageView) findViewById(R.id.iv_back);
        setSupportActionBar(toolbarView4);
        if (getSupportActionBar() != null) {
            // Turning off the built-in up arrow and title leaves titleView4 and back4 as the only
            // title and back controls shown.
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        titleView4.setText("健康新闻详情");
        back4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
