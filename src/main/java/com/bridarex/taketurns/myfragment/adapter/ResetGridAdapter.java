/*
 * Backs a grid of pay channels. addData swaps in a new list and stores the context, and getView
 * inflates reset_grid_item, whose root is cast straight to a TextView and given the channel's
 * name.
 */
package com.bridarex.taketurns.myfragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.myfragment.bean.ResetGridBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式: one cell per pay channel, in the order of getPays().
 */
public class ResetGridAdapter extends BaseAdapter {
    private List<ResetGridBean.PaysBean> list = new ArrayList<>();
    private Context context;

    /**
     * Until the first call the list is empty, so getCount is 0 and getView, which inflates with
     * the context stored here, is never reached. The rows are copied into the adapter's own list,
     * so later changes to the caller's list show only after the next call.
     */
    public void addData(Context context, List<ResetGridBean.PaysBean> list) {
        this.context = context;
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.reset_grid_item, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).getName());
        return convertView;
    }
}
