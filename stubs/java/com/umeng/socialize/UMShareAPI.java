/*
 * Stand-in for Umeng social's com.umeng.socialize.UMShareAPI (sign-in through QQ/WeChat). There is
 * no platform app here, so the account signed in on this device is taken from the system
 * properties umeng.uid, umeng.name, umeng.iconurl, umeng.openid and umeng.gender. getPlatformInfo
 * answers on the main thread: onStart, then onComplete with those values under the keys uid, name,
 * iconurl, openid and gender, or onCancel when umeng.uid is not set.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** The action reported with the answers of getPlatformInfo. */
    private static final int ACTION_GET_INFO = 2;

    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * The config is kept but never read, so needAuthOnGetUserInfo changes nothing here; in Umeng
     * it forces authorisation each time.
     */
    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                String uid = System.getProperty("umeng.uid");
                if (uid == null) {
                    listener.onCancel(platform, ACTION_GET_INFO);
                    return;
                }
                Map<String, String> data = new HashMap<>();
                data.put("uid", uid);
                data.put("name", System.getProperty("umeng.name", ""));
                data.put("iconurl", System.getProperty("umeng.iconurl", ""));
                data.put("openid", System.getProperty("umeng.openid", ""));
                data.put("gender", System.getProperty("umeng.gender", ""));
                listener.onComplete(platform, ACTION_GET_INFO, data);
            }
        });
    }

    /** The stand-in never leaves the app to sign in or share, so no result is waiting here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
