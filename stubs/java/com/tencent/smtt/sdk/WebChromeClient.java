// Stand-in for the Tencent X5 web SDK (com.tencent.smtt.sdk.WebChromeClient): page title and
// progress, handed on from the system WebView's chrome client.
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
