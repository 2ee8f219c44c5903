/*
 * Single no-argument callback for the player's back event.
 */
package com.bridarex.taketurns.interfaces;

/**
 * 播放器监听
 */

public interface OnPlayerBackListener {
    void onPlayerBack();
}
