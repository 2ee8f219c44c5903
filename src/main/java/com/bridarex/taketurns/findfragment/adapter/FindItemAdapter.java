/*
 * Fills a horizontal strip for one find entry with its story-video tiles and, when there are fewer
 * than eight videos, one trailing add tile. Each item view is tagged with its bound position and
 * clicks go through this adapter's onClick to the listener FindRelaAdapter installs. It differs
 * from BannerItemAdapter in having no ranking icon and in setting the nickname and view count
 * without a null check.
 */
package com.bridarex.taketurns.findfragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bridarex.taketurns.R;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;

import java.util.List;

public class FindItemAdapter extends RecyclerView.Adapter<FindItemAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<StoryVideoBean> list;
    /**
     * Stays null until setOnItemClickListener is called; until then taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public FindItemAdapter(Context context, List<StoryVideoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Reports the position stored in the view's tag at its last bind.
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view , int position);
    }
    void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_script_rv_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // One listener, the adapter, serves every item view; the position tag distinguishes them.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        // An empty list still produces one row, which this branch shows as the add tile with the
        // eye icon hidden.
        if (list.size() == 0) {
            holder.iv_script_item.setImageResource(R.drawable.addvideo);
            holder.iv_script_item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.iv_script_item.setBackgroundColor(context.getResources().getColor(R.color.lucency_20));
            holder.mEyesImg.setVisibility(View.GONE);

        }
        else if (list.size() < 8 && position == list.size()) {
            holder.iv_script_item.setImageResource(R.drawable.addvideo);
            holder.iv_script_item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.iv_script_item.setBackgroundColor(context.getResources().getColor(R.color.lucency_20));
            holder.mEyesImg.setVisibility(View.GONE);
            holder.tv_name_script_item.setText("");
            holder.tv_sum_script_item.setText("");
        } else {
            // The eye icon, scaling and frame are set back because recycled views may have shown
            // an add tile.
            holder.mEyesImg.setVisibility(View.VISIBLE);
            holder.iv_script_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.iv_script_item.setBackgroundColor(context.getResources().getColor(R.color.tile_back));
            // The nickname is set as given and the view count is shown as text.
            holder.tv_name_script_item.setText(list.get(position).getUnickname());
            holder.tv_sum_script_item.setText("" + list.get(position).getKan_count());
            Glide.with(context)
                    .load(list.get(position).getFrame_url())
                    .into(holder.iv_script_item);
        }
    }

    @Override
    public int getItemCount() {
        // 8 or more videos give exactly that many rows; fewer give one extra for the add tile, and
        // a null list gives 0.
        return list == null ? 0 : (list.size() >= 8 ? list.size() : list.size() + 1);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Eye icon next to the view count, hidden on add tiles and shown again on video tiles.
         */
        public final ImageView mEyesImg;
        ImageView iv_script_item;
        TextView tv_name_script_item, tv_sum_script_item;
        public ViewHolder(View view) {
            super(view);
            iv_script_item = (ImageView) view.findViewById(R.id.iv_script_item);
            tv_name_script_item = (TextView) view.findViewById(R.id.tv_name_script_item);
            tv_sum_script_item = (TextView) view.findViewById(R.id.tv_sum_script_item);
            mEyesImg = (ImageView) view.findViewById(R.id.eyes_img);
        }
    }
}
