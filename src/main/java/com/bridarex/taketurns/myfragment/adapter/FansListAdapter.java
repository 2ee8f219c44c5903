package com.bridarex.taketurns.myfragment.adapter;

import android.content.Context;

/**
 * 粉丝列表: the same rows as the follow list (avatar, sex, nickname, signature).
 */
public class FansListAdapter extends AttentionListAdapter {
    /**
     * Rows, layout and binding all come from AttentionListAdapter; this type only gives the fans
     * list its own name.
     */
    public FansListAdapter(Context context) {
        super(context);
    }
}
