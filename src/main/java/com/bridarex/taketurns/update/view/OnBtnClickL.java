/*
 * Single-method callback type; implementers supply the no-argument onBtnClick action.
 */
package com.bridarex.taketurns.update.view;

public interface OnBtnClickL {
    void onBtnClick();
}
