/*
 * Callback that receives the Umeng SHARE_MEDIA platform of a successful share.
 */
package com.bridarex.taketurns.interfaces;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
*  分享
 * */

public interface OnShareListener {
     void shareSucc(SHARE_MEDIA share_media);
}
