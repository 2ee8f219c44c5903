/*
 * Paints a filled anti-aliased circle behind the text. setBackgroundColor recolours that circle's
 * paint and does not touch the view background. onDraw draws the circle first, so TextView's text
 * lands on top of it.
 */
package com.bridarex.taketurns.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 圆形标签: a TextView on a round badge of its background colour.
 */
public class CircleTextView extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Until setBackgroundColor is called, the circle uses this fixed opaque colour.
        paint.setColor(0xFFFF4A57);
    }

    @Override
    public void setBackgroundColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so the circle never spills past an edge. For
        // example, a 40x30 view gets a 15-pixel circle centred at (20, 15).
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        super.onDraw(canvas);
    }
}
