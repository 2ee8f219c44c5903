package com.bridarex.taketurns.basepopup;

import android.view.View;

/**
 * Contract for popup content: one view for the popup body and one view that receives the popup
 * animation.
 */
public interface BasePopup {
    /*
     * @return   创建一个View，相当于平时设置的setContentView
     * @desc  创建一个弹窗的内容
     */
    View onCreatePopupView();

    /*
     * @return   返回一个View，设置了动画时作用在这个view上
     */
    View initAnimaView();
}
