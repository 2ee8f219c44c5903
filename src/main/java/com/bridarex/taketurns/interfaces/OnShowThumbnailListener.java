/*
 * Callback handed an ImageView in which the receiver shows a thumbnail.
 */
package com.bridarex.taketurns.interfaces;

import android.widget.ImageView;

/**
 * 显示缩略图监听
 *
 */

public interface OnShowThumbnailListener {
    void onShowThumbnail(ImageView iv);
}
