/*
 * Wraps one private SharedPreferences file for the app, created lazily from the application
 * context on the first call that passes a Context. Strings and booleans are written with apply,
 * and reads choose getBoolean or getString by the type of the default value.
 */
package com.bridarex.taketurns.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置: the one preferences file of the app. The Application class sets {@link #preferences}
 * before the first screen.
 */
public class PreferencesUtil {

    public static final String NAME = "taketurns";

    /**
     * Public so code without a Context can read it directly; it stays null until get runs or it is
     * assigned elsewhere.
     */
    public static SharedPreferences preferences;

    private static SharedPreferences get(Context context) {
        if (preferences == null) {
            preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static void putPreferences(String key, String value, Context context) {
        get(context).edit().putString(key, value).apply();
    }

    public static void putPreferences(String key, boolean value, Context context) {
        get(context).edit().putBoolean(key, value).apply();
    }

    /**
     * 按默认值的类型读取
     */
    @SuppressWarnings("unchecked")
    public static <T> T getPreferences(String key, T defValue, Context context) {
        SharedPreferences sp = get(context);
        Object value;
        if (defValue instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defValue);
        } else {
            // Every non-Boolean default is cast to String, so defaults other than String or
            // Boolean fail with ClassCastException; a null default also takes this branch.
            value = sp.getString(key, (String) defValue);
        }
        return (T) value;
    }
}
