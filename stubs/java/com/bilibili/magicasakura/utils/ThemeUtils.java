/*
 * Stand-in for MagicaSakura's com.bilibili.magicasakura.utils.ThemeUtils: the colour of a colour
 * resource, and the colour a theme attribute gives in the context's theme.
 */
package com.bilibili.magicasakura.utils;

import android.content.Context;
import android.content.res.TypedArray;

public class ThemeUtils {

    public static int getColorById(Context context, int colorId) {
        return context.getResources().getColor(colorId, context.getTheme());
    }

    public static int getThemeAttrColor(Context context, int attr) {
        TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }
}
