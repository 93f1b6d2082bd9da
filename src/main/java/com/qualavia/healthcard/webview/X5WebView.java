/*
 * A Tencent X5 WebView that applies the same settings from both constructors, so views made in
 * code and views inflated from XML behave alike.
 */
package com.qualavia.healthcard.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * H5页面的WebView：开启JavaScript（页面通过"Android"对象调用原生方法）和DOM存储，链接在本页打开
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
        initWebViewSettings();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
    }

    private void initWebViewSettings() {
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true keeps every link navigation
                // inside it instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
