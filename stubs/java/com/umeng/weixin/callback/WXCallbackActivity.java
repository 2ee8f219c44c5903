/*
 * Stand-in for Umeng's com.umeng.weixin.callback.WXCallbackActivity, the screen WeChat answers to.
 * There is no WeChat here, so it is a plain Activity.
 */
package com.umeng.weixin.callback;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
