/*
 * Stand-in for Umeng social's com.umeng.socialize.UMShareConfig: whether getting the user's info
 * asks for authorisation each time. The stand-in reads the signed-in account afresh on every call.
 */
package com.umeng.socialize;

public class UMShareConfig {

    boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
