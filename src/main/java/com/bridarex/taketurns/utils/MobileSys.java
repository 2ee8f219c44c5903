package com.bridarex.taketurns.utils;

import android.os.Build;

/**
 * 手机系统: a tag for the ROM, whose keyboards behave differently.
 */
public class MobileSys {

    public static final String SYS_FLYME = "sys_flyme";
    public static final String SYS_OTHER = "sys_other";

    public static String getSystem() {
        // String.valueOf keeps a null DISPLAY from throwing. Either the maker or the build display
        // string marks Flyme.
        if ("Meizu".equalsIgnoreCase(Build.MANUFACTURER) || String.valueOf(Build.DISPLAY).contains("Flyme")) {
            return SYS_FLYME;
        }
        return SYS_OTHER;
    }
}
