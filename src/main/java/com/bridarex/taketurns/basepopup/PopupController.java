/*
 * Package-private pair of boolean hooks that a popup consults when it is dismissed.
 */
package com.bridarex.taketurns.basepopup;

interface PopupController {
    boolean onBeforeDismiss();

    //判断取消弹窗时，是直接取消还是动画取消
    boolean callDismissAtOnce();

}
