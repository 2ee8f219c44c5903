/*
 * Stand-in for Ping++'s internal com.pingplusplus.android.e, the base of a wap payment in a WebView,
 * so that the app's com/pingplusplus/android/a/c.java (its subclass) compiles. It shows a
 * WebViewEx in the activity, lets the subclass install its clients (a()) and find the payment URL
 * in the charge (a(JSONObject)), which the subclass then loads with a(String, Map).
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;

import org.json.JSONObject;

import java.util.Map;

public abstract class e {

    /** The web view the payment page is shown in. */
    protected WebViewEx a;
    /** The activity showing it. */
    public Activity b;
    /** The payment URL. */
    protected String c;
    /** The payment channel. */
    protected String h;
    /** Waits for the file the page asked for. */
    protected ValueCallback<Uri[]> l;

    protected e(Activity activity, JSONObject charge) {
        b = activity;
        a = new WebViewEx(activity);
        activity.setContentView(a);
        a();
        a(charge);
    }

    protected abstract void a();

    protected abstract void a(JSONObject charge);

    /** Loads url, with the extra request headers if any. */
    protected void a(String url, Map<String, String> headers) {
        if (headers == null) {
            a.loadUrl(url);
        } else {
            a.loadUrl(url, headers);
        }
    }
}
