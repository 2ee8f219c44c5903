/*
 * Stand-in for OkGo 2.x (com.lzy.okgo.OkGo), written from the app's calls: post(url) and
 * getInstance().cancelTag(tag). Requests go out over okhttp3; callbacks come on the main thread.
 * When the system property "okgo.server" is set (e.g. http://127.0.0.1:8090), every request goes
 * to that server instead, keeping the URL's path and query.
 */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkGo {

    private static OkGo instance;

    private final OkHttpClient client = new OkHttpClient();
    private Handler delivery;

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Cancels every queued or running request whose tag equals the given one; they get no callback. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** The main thread's handler, on which the callbacks run. */
    public synchronized Handler getDelivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }

    /** The URL to ask: the given one, or, with "okgo.server" set, the same path and query on that server. */
    public static String serverUrl(String url) {
        String server = System.getProperty("okgo.server");
        HttpUrl target = HttpUrl.parse(url);
        if (server == null || server.isEmpty() || target == null) {
            return url;
        }
        HttpUrl base = HttpUrl.parse(server);
        if (base == null) {
            return url;
        }
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }
}
