/*
 * Shows the heart drawable scaled to fit, and stores the four bounds set with setLayout, which the
 * getters hand back. Nothing in this class applies those bounds itself; the view's real position
 * comes from whoever reads them.
 */
package com.bridarex.taketurns.playwidget;

import android.content.Context;
import android.widget.ImageView;

import com.bridarex.taketurns.R;

/**
 * 双击时飞出的心: HeartViewGroup places it at the bounds given by setLayout.
 */
public class HeartImageView extends ImageView {
    private int l, t, r, b;

    public HeartImageView(Context context) {
        super(context);
        setImageResource(R.drawable.heart);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setLayout(int l, int t, int r, int b) {
        this.l = l;
        this.t = t;
        this.r = r;
        this.b = b;
    }

    public int getL() {
        return l;
    }

    public int getT() {
        return t;
    }

    public int getR() {
        return r;
    }

    public int getB() {
        return b;
    }
}
