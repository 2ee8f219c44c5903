/*
 * A RecyclerView that requires an Activity context and reads the scaled paging touch slop when
 * constructed; touch interception is left entirely to RecyclerView.
 */
package com.bridarex.taketurns.widget;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewConfigurationCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class PersonalRecyclerview extends RecyclerView {

    private float mInitialMotionX;
    private float mInitialMotionY;
    private int mTouchSlop;
    private Activity mContext;

    public PersonalRecyclerview(Context context) {
        this(context, null);
    }

    public PersonalRecyclerview(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonalRecyclerview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Throws ClassCastException if the context is not an Activity.
        mContext = (Activity) context;
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        // Density-scaled distance in pixels, read once from the device configuration.
        mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(configuration);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Delegates unchanged, so interception behaves exactly like RecyclerView.
        return super.onInterceptTouchEvent(e);
    }

}
