/*
 * Stand-in for Ping++'s internal com.pingplusplus.android.a.c$1, the WebViewClient of the wap
 * payment c (the app's c.java), so that c.java compiles. Pages load inside the WebView;
 * a link to another app's scheme (a wallet app) is handed to that app.
 */
package com.pingplusplus.android.a;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pingplusplus.android.WebViewEx;

class c$1 extends WebViewClient {

    final c b;

    c$1(c view, WebViewEx ex) {
        b = view;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }
        try {
            b.b.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no app for that scheme here
        }
        return true;
    }
}
