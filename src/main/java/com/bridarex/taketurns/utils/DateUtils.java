package com.bridarex.taketurns.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static String getStrTime(String cc_time) {
        String re_StrTime = null;
        // "hh" is the 12-hour clock with no AM/PM marker, so 01:00 and 13:00 print the same.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy年MM月dd日 hh:mm");
        // Expects epoch milliseconds as text; non-numeric or null input throws
        // NumberFormatException.
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sd.format(new Date(lcc_time ));
        return re_StrTime;

    }
}
