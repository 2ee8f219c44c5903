package com.bridarex.taketurns.utils;

import android.util.Log;

public class LogUtils {

    /**
     * @param <T>
     *            日志泛型
     * @功 能: 打印日志
     * @参 数：@param level 日志级别
     * @参 数：@param log 日志信息
     * @返 回：void
     */
    public static <T> void Log(int level, T log) {
        // Levels 1 to 5 map to verbose through error; any other level logs nothing.
        switch (level) {
            case 1:
                // log must be non-null, or toString throws a NullPointerException.
                Log.v("log.verbose", log.toString());
                break;

            case 2:
                Log.d("log.debug", log.toString());
                break;

            case 3:
                Log.i("log.info", log.toString());
                break;

            case 4:
                Log.w("log.warn", log.toString());
                break;

            case 5:
                Log.e("log.error", log.toString());
                break;
        }
    }

    /**
     * @param <T>
     *            日志泛型
     * @功 能: 打印日志
     * @参 数：@param level 日志级别
     * @参 数：@param tag 日志标签
     * @参 数：@param log 日志信息
     * @返 回：void
     */
    public static <T> void Log(int level, String tag,T log) {
        // Same level mapping as above, with a caller-supplied tag.
        switch (level) {
            case 1:
                Log.v(tag, log.toString());
                break;

            case 2:
                Log.d(tag, log.toString());
                break;

            case 3:
                Log.i(tag, log.toString());
                break;

            case 4:
                Log.w(tag, log.toString());
                break;

            case 5:
                Log.e(tag, log.toString());
                break;
        }
    }
}
