/*
 * Two callbacks: one for when the keyboard pops up, one for when it hides.
 */
package com.bridarex.taketurns.interfaces;

/**
 * 弹出键盘
 */

public interface OnKeyListener {
    void onKeyPop();
    void onKeyHide();
}
