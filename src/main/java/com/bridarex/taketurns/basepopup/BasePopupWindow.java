/*
 * Builds a full-screen PopupWindow around the view a subclass creates, shows it at the bottom of
 * the activity's window and runs the subclass's show animation on one chosen view. The constructor
 * asks the subclass, in order, for the content view, the view to animate and the view whose click
 * dismisses. Dismissals of any kind are forwarded to the listener set through
 * setOnDismissListener.
 */
package com.bridarex.taketurns.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.bridarex.taketurns.playwidget.SlideBottomEdit;

/**
 * 底部弹窗的基类: 子类在onCreatePopupView里创建内容, 弹出时initAnimaView返回的view执行initShowAnimation,
 * getClickToDismissView返回的view点击后关闭弹窗.
 */
public abstract class BasePopupWindow implements BasePopup {

    private Activity mContext;
    protected PopupWindow mPopupWindow;
    private View mPopupView;
    private View mAnimaView;
    private OnDismissListener mOnDismissListener;
    protected SlideBottomEdit.EditContent editContent;

    public BasePopupWindow(Activity context, SlideBottomEdit.EditContent editContent) {
        mContext = context;
        this.editContent = editContent;
        // These abstract hooks run inside the superclass constructor, before any subclass field
        // initializers, so they can only use what the constructor arguments and this class have
        // already set.
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Alpha 0x66 of 0xFF, about 40 percent black, dims the screen behind the content.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x66000000));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The listener may still be null here, since it can be set at any time before the
                // popup closes.
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    protected abstract Animation initShowAnimation();

    public abstract View getClickToDismissView();

    public Context getContext() {
        return mContext;
    }

    /**
     * 竖直方向的平移动画, 距离以dp计
     */
    protected Animation getTranslateAnimation(int fromY, int toY, int durationMillis) {
        // Distances are multiplied by the screen density, so fromY 300 on a density 3.0 screen
        // starts 900 pixels down.
        float density = mContext.getResources().getDisplayMetrics().density;
        Animation animation = new TranslateAnimation(0, 0, fromY * density, toY * density);
        animation.setDuration(durationMillis);
        return animation;
    }

    public void showPopupWindow() {
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        Animation animation = initShowAnimation();
        // Either hook may return null, in which case the popup just appears without animation.
        if (mAnimaView != null && animation != null) {
            mAnimaView.startAnimation(animation);
        }
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
