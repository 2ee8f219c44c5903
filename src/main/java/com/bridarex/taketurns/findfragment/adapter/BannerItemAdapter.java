/*
 * Fills a horizontal strip with every story-video tile of one topic type and, when there are fewer
 * than eight videos, one trailing add tile. Each item view gets this adapter as its click
 * listener, and onBindViewHolder tags the view with its position. onClick reads that tag and
 * passes it to the listener BannerAdapter installs, which chooses between recording and playback.
 * Because views are recycled, each binding branch sets the scaling, background and visibility it
 * relies on.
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

class BannerItemAdapter extends RecyclerView.Adapter<BannerItemAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<StoryVideoBean> list;
    /**
     * Stays null until setOnItemClickListener is called; until then taps do nothing.
     */
    private OnItemClickListener mOnItemClickListener = null;

    BannerItemAdapter(Context context, List<StoryVideoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is the position stored at bind time, so the listener receives the index from
            // the last bind.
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
        // The adapter itself is the one listener shared by all item views; the tag set in
        // onBindViewHolder tells them apart.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        // An empty list still yields one row (getItemCount returns 1), so position 0 becomes the
        // add tile and the ranking and eye icons are hidden.
        if (list.size() == 0) {
            holder.iv_script_item.setImageResource(R.drawable.addvideo);
            holder.iv_script_item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.iv_script_item.setBackgroundColor(context.getResources().getColor(R.color.lucency_20));
            holder.iv_ranking.setVisibility(View.GONE);
            holder.eyes_img.setVisibility(View.GONE);
        }
        else if (list.size() < 8 && position == list.size()) {
            holder.iv_script_item.setImageResource(R.drawable.addvideo);
            holder.iv_script_item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.iv_script_item.setBackgroundColor(context.getResources().getColor(R.color.lucency_20));
            holder.iv_ranking.setVisibility(View.GONE);
            holder.eyes_img.setVisibility(View.GONE);
            holder.tv_name_script_item.setText("");
            holder.tv_sum_script_item.setText("");

        } else {
            // The eye icon, scaling and frame are set back because recycled views may have shown
            // the add tile.
            holder.eyes_img.setVisibility(View.VISIBLE);
            holder.iv_script_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.iv_script_item.setBackgroundColor(context.getResources().getColor(R.color.tile_back));
            // Glide loads the frame image from the URL into the tile without blocking binding.
            Glide.with(context)
                    .load(list.get(position).getFrame_url())
                    .into(holder.iv_script_item);

            // Name and view count are shown only when a nickname is present, and cleared otherwise
            // so a recycled view does not keep the previous text.
            if(list.get(position).getUnickname()!=null){
                holder.tv_name_script_item.setText(list.get(position).getUnickname());
                holder.tv_sum_script_item.setText("" + list.get(position).getKan_count());
            } else {
                holder.tv_name_script_item.setText("");
                holder.tv_sum_script_item.setText("");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the default, so all tiles share one view type and any view can be recycled
        // for a video or an add tile.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // With 8 or more videos the count equals the list size and no add tile appears; with fewer
        // there is one extra row, e.g. 3 videos give 4 rows, 8 give 8, and a null list gives 0.
        return  list == null ? 0 :list.size() >= 8 ? list.size() : (list.size()+1);
    }

    /**
     * Looks up the tile's views once at creation; iv_ranking is hidden on add tiles and left
     * untouched on video tiles.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iv_ranking;
        private final ImageView eyes_img;
        ImageView iv_script_item;
        TextView tv_name_script_item, tv_sum_script_item;

        public ViewHolder(View view) {
            super(view);
            iv_script_item = (ImageView) view.findViewById(R.id.iv_script_item);
            tv_name_script_item = (TextView) view.findViewById(R.id.tv_name_script_item);
            tv_sum_script_item = (TextView) view.findViewById(R.id.tv_sum_script_item);
            iv_ranking = (ImageView) view.findViewById(R.id.iv_ranking);
            eyes_img = (ImageView) view.findViewById(R.id.eyes_img);
        }
    }
}
