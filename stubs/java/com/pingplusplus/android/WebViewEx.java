/*
 * Stand-in for Ping++'s internal com.pingplusplus.android.WebViewEx, the WebView of a wap payment,
 * with its inner WebChromeClient class a, so that the app's com/pingplusplus/android/a/c.java
 * and c$2.java compile.
 */
package com.pingplusplus.android;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebViewEx extends WebView {

    public WebViewEx(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public class a extends WebChromeClient {
        public a() {
        }
    }
}
