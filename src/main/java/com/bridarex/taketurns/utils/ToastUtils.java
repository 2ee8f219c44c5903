package com.bridarex.taketurns.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * 短提示, shown on the application context that the Application class hands in.
 */
public class ToastUtils {

    private static Context context;

    /**
     * Only the application context is kept. init must run before either show method, or context is
     * null.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void showShortMessage(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortMessage(@StringRes int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
