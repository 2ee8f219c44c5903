/*
 * Single callback told whether the control panel is now showing.
 */
package com.bridarex.taketurns.interfaces;

/**
 * 控制面板显示与隐藏统一监听
 *
 */

public interface OnControlPanelVisibilityChangeListener {
    void change(boolean isShowing);
}
