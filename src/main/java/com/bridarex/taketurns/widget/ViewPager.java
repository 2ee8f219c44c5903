package com.bridarex.taketurns.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖直翻页的ViewPager: pages move up and down, so that a sideways swipe stays free for the page
 * itself (the author's page, or going on with the story).
 */
public class ViewPager extends android.support.v4.view.ViewPager {

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // undo the horizontal slide and move the page vertically instead
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Builds no page at once, even on a pager already laid out: the pages come at its next layout,
     * on the item set before it, so that page 0 is not resumed (and counted as seen) first.
     */
    @Override
    public void setAdapter(PagerAdapter adapter) {
        // A laid-out pager builds its pages inside setAdapter, while one whose adapter was just
        // set waits for the next layout; an empty adapter first makes it the second case.
        super.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 0;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return false;
            }
        });
        super.setAdapter(adapter);
    }

    /**
     * Hands the pager a gesture with x and y swapped.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        // Maps y over the height onto x over the width and the reverse: on 360 by 640 a touch at
        // (90, 320) becomes (180, 160).
        float width = getWidth();
        float height = getHeight();
        ev.setLocation((ev.getY() / height) * width, (ev.getX() / width) * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Applying swapXY a second time gives back the original point, so children that still get
        // this event see real coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Left swapped here, since only the pager's own touch handling uses it.
        return super.onTouchEvent(swapXY(ev));
    }
}
