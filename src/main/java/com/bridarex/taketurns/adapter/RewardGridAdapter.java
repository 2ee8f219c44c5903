/*
 * Supplies a grid or list with rows that each show one image and one label. Subclasses give the
 * row view through getRes and the ids of its ImageView and TextView. setData must be called before
 * the adapter is shown, because getCount reads the array length. getView reuses recycled rows
 * through a holder kept in the view's tag.
 */
package com.bridarex.taketurns.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class RewardGridAdapter extends BaseAdapter {
    
    private Context context;
    private String[] array;
    private int[] imgs;

    public RewardGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's arrays as they are and does not notify; imgs needs at least as many
     * entries as array, since getView indexes both by the same position.
     */
    public void setData(String[] array, int[] imgs) {
        this.array = array;
        this.imgs = imgs;
    }

    @Override
    public int getCount() {
        return array.length;
    }

    @Override
    public Object getItem(int position) {
        return array[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RewardViewHolder viewHolder = null;
        if (convertView == null) {
            // getRes is called only when there is no recycled view, so each call needs to return a
            // new view instance.
            convertView = getRes();
            viewHolder = new RewardViewHolder();
            viewHolder.img = (ImageView) convertView.findViewById(getImgId());
            viewHolder.tv = (TextView) convertView.findViewById(getTvId());
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RewardViewHolder) convertView.getTag();
        }
        viewHolder.img.setImageResource(imgs[position]);
        viewHolder.tv.setText(array[position]);
        return convertView;
    }

    public abstract View getRes();

    public abstract int getImgId();

    public abstract int getTvId();

class RewardViewHolder {
    ImageView img;
    TextView tv;
}
}
