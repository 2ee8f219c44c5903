/*
 * Backs the list of recharge packages. addData replaces the rows and stores the context, and
 * getView fills each reset_list_item with the package's gold count plus 金币 and its price after ¥.
 * Row positions equal indexes into the list, so getItem(position) returns the package at that row.
 */
package com.bridarex.taketurns.myfragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.myfragment.bean.ResetListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值套餐: gold and price of each package.
 */
public class ResetListAdapter extends BaseAdapter {
    private List<ResetListBean.VirtualsBean> list = new ArrayList<>();
    private Context context;

    /** Replaces the rows: it runs on every onResume, and a row click reads the same position. */
    public void addData(Context context, List<ResetListBean.VirtualsBean> list) {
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
        // A recycled row keeps its old texts until both setText calls below overwrite them. For
        // example, glod 100 and price "6" render as 100金币 and ¥6.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.reset_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_reset_glod)).setText(list.get(position).getGlod() + "金币");
        ((TextView) convertView.findViewById(R.id.tv_reset_price)).setText("¥" + list.get(position).getPrice());
        return convertView;
    }
}
