/*
 * Watches each touch as it passes through dispatchTouchEvent and remembers where the finger went
 * down. When the finger lifts, a mostly sideways stroke is reported to the ScrollSuccess listener
 * as left or right. NestedScrollView still receives every event, so vertical scrolling works as
 * usual.
 */
package com.bridarex.taketurns.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 阅读文字的滚动视图: 上下滚动阅读, 左右滑动交给ScrollSuccess (左滑看作者主页, 右滑续写).
 */
public class ReadNestedScroll extends NestedScrollView {

    private ScrollSuccess mScrollSuccess;
    private float mDownX;
    private float mDownY;
    private final float mMinFling;

    public ReadNestedScroll(Context context) {
        this(context, null);
    }

    public ReadNestedScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The threshold is 80 dp converted to pixels, which is 160 px at a density of 2.
        mMinFling = 80 * context.getResources().getDisplayMetrics().density;
    }

    public void setScrollSuccess(ScrollSuccess scrollSuccess) {
        mScrollSuccess = scrollSuccess;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // A stroke counts only if it goes farther sideways than the threshold and more
                // than twice as far sideways as vertically. At density 2, dx -200 with dy 50 calls
                // leftScroll, while dx 200 with dy 120 calls nothing. With no listener set,
                // nothing is reported.
                if (mScrollSuccess != null && Math.abs(dx) > mMinFling && Math.abs(dx) > 2 * Math.abs(dy)) {
                    if (dx < 0) {
                        mScrollSuccess.leftScroll();
                    } else {
                        mScrollSuccess.rightScroll();
                    }
                }
                break;
        }
        // The event is passed on whether or not a swipe fired, so the scroll view still scrolls
        // and its children still get the touch.
        return super.dispatchTouchEvent(ev);
    }

    public interface ScrollSuccess {
        void leftScroll();

        void rightScroll();
    }
}
