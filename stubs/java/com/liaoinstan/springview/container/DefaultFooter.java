/*
 * Stand-in for SpringView's com.liaoinstan.springview.container.DefaultFooter: the strip that
 * SpringView shows at the edge being pulled (the app also passes one to setHeader), a line of text
 * telling whether letting go will load.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class DefaultFooter {

    private final Context context;
    private TextView text;

    public DefaultFooter(Context context) {
        this.context = context;
    }

    /** Builds the strip; SpringView adds it at its edge. */
    public View getView(ViewGroup parent) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setPadding(pad, pad, pad, pad);
        text.setTextColor(0xff666666);
        text.setText("拉动加载");
        return text;
    }

    /** While pulling: ready says whether the pull has gone far enough to load on release. */
    public void onPull(boolean ready) {
        text.setText(ready ? "松开加载" : "拉动加载");
    }

    public void onLoading() {
        text.setText("正在加载…");
    }

    public void onReset() {
        text.setText("拉动加载");
    }
}
