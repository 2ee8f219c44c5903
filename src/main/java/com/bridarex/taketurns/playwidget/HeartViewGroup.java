/*
 * A frame layout that watches its own touches, detects double taps, and for each one drops a heart
 * image above the tap point that grows, fades and is then removed. onTouch records the time of the
 * first down, and each later down goes to doubleClick, which adds a HeartImageView and posts
 * setAnim half a second later. onLayout places those hearts at their own bounds. setAnim's end
 * callback removes the heart, notifies the CompleteAnimListener and re-arms first-tap detection
 * once no hearts remain. setListener and setLikeListener must be called before any heart animates.
 */
package com.bridarex.taketurns.playwidget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bridarex.taketurns.interfaces.IsLikeListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HeartViewGroup extends FrameLayout implements View.OnTouchListener {
    private long mLastTime;
    private long mCurTime;
    private Context mContext;
    private boolean isFirst;
    private boolean isDouble;
    private Random mRandom;
    /**
     * Holds the most recently created heart; each doubleClick replaces it, and setAnim's end
     * callback removes it from list.
     */
    private WeakReference<HeartImageView> weak;
    private com.bridarex.taketurns.playwidget.HeartViewGroup.CompleteAnimListener listener;
    /**
     * It handles no messages of its own; it only posts delayed runnables, which a no-argument
     * Handler runs on the looper of the thread that built this view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Holds hearts still on screen or waiting to animate; when it becomes empty after an animation
     * ends, isFirst goes back to true.
     */
    private List<WeakReference<HeartImageView>> list;
    private IsLikeListener isLikeListener;

    public HeartViewGroup(Context context) {
        this(context, null);
    }

    public HeartViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        list = new ArrayList<>();
        this.mContext = context;
        isFirst = true;
        mRandom = new Random();
        setOnTouchListener(this);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Example: a down at 1000 ms starts a sequence, and a down at 1300 ms is 300 ms later,
        // under 500, so doubleClick adds a heart and moves mLastTime to 1300; the following up
        // sees mCurTime - mLastTime = 0 and consumes the event.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The first down of a sequence only stamps the time and never adds a heart.
                if (isFirst) {
                    isDouble = false;
                    mLastTime = System.currentTimeMillis();
                    isFirst = false;
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }, 600);
                    Log.e("zzz", isFirst + "1111");
                } else {
                    // Each later down is judged against mLastTime, and doubleClick's result
                    // decides whether this down is consumed.
                    return doubleClick(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                // This is true right after a heart is added (difference 0) and after a first down,
                // where mLastTime is newer and the difference is negative; it is false after a
                // down that fell outside the 500 ms window.
                return mCurTime - mLastTime < 200;
            default:
                return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 摆放布局，重新继承位置
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Only hearts get custom bounds; other children keep the place super.onLayout gave
            // them.
            if (child instanceof HeartImageView) {
                HeartImageView childAt = (HeartImageView) getChildAt(i);
                childAt.layout(childAt.getL(), childAt.getT(), childAt.getR(), childAt.getB());
            }
        }
    }

    /**
     * Runs a 500 ms grow-and-fade on a heart, scaling it from 1 to 2 on both axes while its alpha
     * goes from 1 to 0, then removes it on end. isLike(true) is reported as the animation starts,
     * not when it ends.
     */
    public void setAnim(final ImageView img) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(img, "scaleX", 1.0f, 1.5f, 2.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(img, "scaleY", 1.0f, 1.5f, 2.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(img, "alpha", 1.0f, 0.5f, 0f);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(img, "translationY", 1.0f, 1.5f, 2.0f);
        // 放缩和透明度一起
        AnimatorSet set = new AnimatorSet();
        // play().with() starts all four animators at the same moment, so the heart grows and fades
        // in step.
        set.play(scaleX).with(scaleY).with(alpha).with(translateY);
        set.setDuration(500);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(img);
                list.remove(weak);
                listener.onAnimEnd();
                // Once no heart remains, the next down counts as a fresh first tap.
                if (list.size() == 0) {
                    isFirst = true;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
        isLikeListener.isLike(true);
    }

    /**
     * 观察者设置动画执行完毕 去掉父类中的ImageView
     */
    public void setListener(CompleteAnimListener listener) {
        this.listener = listener;
    }

    /**
     * 点赞监听
     */
    public void setLikeListener(IsLikeListener isLikeListener) {
        this.isLikeListener = isLikeListener;
    }

    /**
     * 双击执行事件
     */
    private boolean doubleClick(MotionEvent event) {
        mCurTime = System.currentTimeMillis();
        if (mCurTime - mLastTime < 500) {
            Log.e("zzz", isFirst + "222");
            final HeartImageView mImageHeart = new HeartImageView(mContext);
            weak = new WeakReference<>(mImageHeart);
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mImageHeart.setLayoutParams(params);
            // An exact 400 x 400 measure lets the bounds below be computed before the view is laid
            // out.
            int widthMes = MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY);
            int heightMes = MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY);
            //使孩子测量自己的大小
            mImageHeart.measure(widthMes, heightMes);
            // Example: a tap at (500, 900) gives left 300, top 500, right 700 and bottom 900, a
            // square centred horizontally on the tap with its bottom edge at the tap.
            int left = (int) event.getX() - mImageHeart.getMeasuredWidth() / 2;
            int top = (int) event.getY() - mImageHeart.getMeasuredHeight();
            int right = (int) event.getX() + mImageHeart.getMeasuredWidth() / 2;
            int bottom = (int) event.getY();
            FrameLayout.LayoutParams layoutParams = (LayoutParams) mImageHeart.getLayoutParams();
            layoutParams.setMargins(left, top, right, bottom);
            //摆放孩子
            mImageHeart.setLayout(left, top, right, bottom);
            isDouble = true;
            isFirst = false;
            // Moving mLastTime to this tap means a further tap within 500 ms adds another heart,
            // so rapid taps chain.
            mLastTime = mCurTime;
            Log.e("zzz", isDouble + "double");
            addView(mImageHeart, params);
            // The heart stays fully visible for half a second before its animation starts.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setAnim(mImageHeart);
                }
            }, 500);
            list.add(weak);
            return true;
        } else {
            Log.e("zzz", isFirst + "333");
            // A slow tap ends the sequence, so the next down will only stamp the time again.
            isFirst = true;
            if (isDouble) {
                Log.e("zzz", isDouble + "clickd");
                return true;
            } else {
                Log.e("zzz", isDouble + "click");
                return false;
            }
        }

    }


    public interface CompleteAnimListener {
        /**
         * 动画执行完毕接口
         */
        void onAnimEnd();
    }

}
