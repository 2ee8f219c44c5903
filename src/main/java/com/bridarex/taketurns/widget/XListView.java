/*
 * Turns a ListView's text header and footer into pull-to-refresh and load-more controls.
 * onTouchEvent adds up how far the finger drags down while the first row is visible, and up while
 * the last row is visible, updating the header text as it goes. On lift or cancel, a pull past the
 * threshold calls onRefresh, or else onLoadMore, on the listener. The owner then calls stopRefresh
 * or stopLoadMore to restore the idle texts, and setRefreshTime sets the suffix shown after the
 * idle header text.
 */
package com.bridarex.taketurns.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的ListView. 列表头是下拉刷新的提示(所以条目的position从1开始),
 * 列表尾是"查看更多", 点击或在底部上拉时加载更多.
 */
public class XListView extends ListView {

    private IXListViewListener mListener;
    private TextView mHeaderView;
    private TextView mFooterView;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = true;
    /**
     * Raw screen Y of the previous event, so each move adds only the step since the last one.
     */
    private float mLastY = -1;
    /**
     * Pull distances in pixels, never negative. They are reset on every down and after every lift
     * or cancel.
     */
    private float mPullDown;
    private float mPullUp;
    private final float mPullDistance;
    private String mRefreshTime = "";

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both pull directions share this threshold of 60 dp, which is 120 px at a density of 2.
        mPullDistance = 60 * context.getResources().getDisplayMetrics().density;
        mHeaderView = newTip(context, "下拉刷新");
        addHeaderView(mHeaderView, null, false);
        mFooterView = newTip(context, "查看更多");
        // Tapping the footer goes through the same startLoadMore guard as a pull-up.
        mFooterView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooterView, null, false);
    }

    private TextView newTip(Context context, String text) {
        TextView tv = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setText(text);
        return tv;
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Hiding the header does not stop the pull from being counted; only the flag keeps
        // onRefresh from being called on lift.
        mHeaderView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        mFooterView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void stopRefresh() {
        mHeaderView.setText("下拉刷新" + mRefreshTime);
    }

    public void stopLoadMore() {
        mFooterView.setText("查看更多");
    }

    public void setRefreshTime(String time) {
        mRefreshTime = "  最近更新: " + time;
        mHeaderView.setText("下拉刷新" + mRefreshTime);
    }

    private void startLoadMore() {
        // Does nothing when loading is disabled or no listener is set, so neither a footer tap nor
        // a pull-up changes the footer text in that case.
        if (mEnablePullLoad && mListener != null) {
            mFooterView.setText("正在加载...");
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mPullDown = 0;
                mPullUp = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Once a down-pull has started, moves back up shrink it instead of passing to the
                // up-pull branch, clamped at zero. Dragging down 100 px and then up 30 px leaves
                // mPullDown at 70.
                if (getFirstVisiblePosition() == 0 && (deltaY > 0 || mPullDown > 0)) {
                    mPullDown = Math.max(0, mPullDown + deltaY);
                    mHeaderView.setText(mPullDown > mPullDistance ? "松开刷新" : "下拉刷新" + mRefreshTime);
                } else if (getLastVisiblePosition() == getCount() - 1 && (deltaY < 0 || mPullUp > 0)) {
                    mPullUp = Math.max(0, mPullUp - deltaY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Refresh wins when both counts pass the threshold. The load-more branch checks no
                // flag or listener here because startLoadMore does.
                if (mPullDown > mPullDistance && mEnablePullRefresh && mListener != null) {
                    mHeaderView.setText("正在刷新...");
                    mListener.onRefresh();
                } else if (mPullUp > mPullDistance) {
                    startLoadMore();
                }
                mPullDown = 0;
                mPullUp = 0;
                break;
        }
        // Every event still reaches ListView, so the list scrolls normally during a pull.
        return super.onTouchEvent(ev);
    }

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
