/*
 * Converts a string of epoch milliseconds into year-month-day hour:minute text using the default
 * time zone and locale.
 */
package com.bridarex.taketurns.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sd = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        // Null or non-numeric input throws NumberFormatException.
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sd.format(new Date(lcc_time ));
        return re_StrTime;

    }
}
