/*
 * An ImageView that turns half transparent while pressed and back to opaque on release.
 */
package com.bridarex.taketurns.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 小图标按钮: an icon that dims while it is pressed.
 */
public class ThumbnailView extends ImageView {

    public ThumbnailView(Context context) {
        this(context, null);
    }

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without being clickable, the view would never enter the pressed state.
        setClickable(true);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() ? 0.5f : 1f);
    }
}
