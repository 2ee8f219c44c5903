/*
 * Declares an empty subclass of the callback activity, inheriting all of its behaviour.
 */
package com.bridarex.taketurns.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
