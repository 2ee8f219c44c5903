package com.bridarex.taketurns;

import android.app.Application;
import android.content.Context;

import com.bridarex.taketurns.utils.PreferencesUtil;
import com.bridarex.taketurns.utils.ToastUtils;

/**
 * Sets up what the screens expect before the first one starts.
 */
public class TakeTurnsApplication extends Application {

    /**
     * Application.onCreate runs before any activity is created, so the static preferences and
     * toasts are ready for every screen.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        PreferencesUtil.preferences = getSharedPreferences(PreferencesUtil.NAME, Context.MODE_PRIVATE);
        ToastUtils.init(this);
    }
}
