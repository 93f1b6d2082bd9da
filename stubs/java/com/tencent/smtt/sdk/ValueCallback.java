// Stand-in for the Tencent X5 web SDK (com.tencent.smtt.sdk.ValueCallback): the system
// WebView's value callback.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
