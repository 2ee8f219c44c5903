/*
 * A RelativeLayout subclass with no behaviour of its own; each of its three constructors passes
 * its arguments straight to the parent.
 */
package com.bridarex.taketurns.playwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class HeartRela extends RelativeLayout {
    public HeartRela(Context context) {
        super(context);
    }

    public HeartRela(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartRela(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
