/*
 * Stand-in for com.liaoinstan.springview.widget.SpringView: a container of one child (declared in
 * layouts). Pulling down while the child is at its top calls OnFreshListener.onRefresh, pulling up
 * while it is at its bottom calls onLoadmore, once the pull passes the header's (footer's) height;
 * the strip then stays shown until onFinishFreshAndLoad() springs the child back.
 */
package com.liaoinstan.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.DefaultFooter;

/**
 * There is no setType or setGive. The library can place its header over or under the child and
 * limit pulling to one edge, while this stub always moves the child along and lets both edges
 * pull.
 */
public class SpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final int touchSlop;
    private final int minPull;
    private View content;
    private DefaultFooter header;
    private DefaultFooter footer;
    private View headerView;
    private View footerView;
    private OnFreshListener listener;
    private int state = IDLE;
    private boolean dragging;
    private boolean pullDown;
    private float downY;
    private float startY;
    private float offset;
    private ValueAnimator animator;

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minPull = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DefaultFooter header) {
        if (headerView != null) {
            removeView(headerView);
        }
        this.header = header;
        headerView = header.getView(this);
        headerView.setVisibility(INVISIBLE);
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setFooter(DefaultFooter footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        this.footer = footer;
        footerView = footer.getView(this);
        footerView.setVisibility(INVISIBLE);
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Ends a refresh or a load: the strip goes and the child springs back. */
    public void onFinishFreshAndLoad() {
        state = IDLE;
        dragging = false;
        if (header != null) {
            header.onReset();
        }
        if (footer != null) {
            footer.onReset();
        }
        animateTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDrag(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    startDrag(ev.getY());
                }
                if (dragging) {
                    float dy = (ev.getY() - startY) / 2;
                    moveTo(pullDown ? Math.max(0, dy) : Math.min(0, dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
        }
        return true;
    }

    /** A move past the touch slop starts a pull when the child cannot scroll further that way. */
    private void startDrag(float y) {
        if (dragging || state != IDLE) {
            return;
        }
        float dy = y - downY;
        if (dy > touchSlop && !canChildScroll(-1)) {
            pullDown = true;
        } else if (dy < -touchSlop && !canChildScroll(1)) {
            pullDown = false;
        } else {
            return;
        }
        dragging = true;
        startY = y;
        if (animator != null) {
            animator.cancel();
        }
    }

    private boolean canChildScroll(int direction) {
        return content != null && content.canScrollVertically(direction);
    }

    private int pullNeeded(View strip) {
        return strip != null && strip.getHeight() > 0 ? strip.getHeight() : minPull;
    }

    private void release() {
        if (offset > 0 && offset >= pullNeeded(headerView)) {
            state = REFRESHING;
            if (header != null) {
                header.onLoading();
            }
            animateTo(pullNeeded(headerView));
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (offset < 0 && -offset >= pullNeeded(footerView)) {
            state = LOADING;
            if (footer != null) {
                footer.onLoading();
            }
            animateTo(-pullNeeded(footerView));
            if (listener != null) {
                listener.onLoadmore();
            }
        } else {
            animateTo(0);
        }
    }

    private void moveTo(float y) {
        offset = y;
        if (content != null) {
            content.setTranslationY(y);
        }
        if (headerView != null) {
            headerView.setVisibility(y > 0 ? VISIBLE : INVISIBLE);
            headerView.setTranslationY(y - headerView.getHeight());
            if (dragging && header != null && y > 0) {
                header.onPull(y >= pullNeeded(headerView));
            }
        }
        if (footerView != null) {
            footerView.setVisibility(y < 0 ? VISIBLE : INVISIBLE);
            footerView.setTranslationY(footerView.getHeight() + y);
            if (dragging && footer != null && y < 0) {
                footer.onPull(-y >= pullNeeded(footerView));
            }
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
