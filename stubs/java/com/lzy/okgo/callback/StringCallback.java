/*
 * Stand-in for OkGo 2.x's com.lzy.okgo.callback.StringCallback: onSuccess gets the body as a String
 * with the okhttp3 call and response, for any HTTP answer (callers check response.code()); onError
 * gets a request that got no answer (by default it does nothing).
 * Both run on the main thread.
 */
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class StringCallback {

    public abstract void onSuccess(String s, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }
}
