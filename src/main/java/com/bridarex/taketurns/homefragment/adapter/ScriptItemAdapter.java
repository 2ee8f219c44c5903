/*
 * Adapter for the horizontal strip of one script's videos inside a ScriptRelaAdapter row. When the
 * list has fewer than 8 videos, one extra trailing "add video" tile follows them. Every tile
 * stores its bound position in its view tag, and the shared click handler passes that position to
 * the listener. The row adapter then treats position == size as the add tile.
 */
package com.bridarex.taketurns.homefragment.adapter;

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

/**
 * 剧本Item Adapter
 */

class ScriptItemAdapter extends RecyclerView.Adapter<ScriptItemAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<StoryVideoBean> list;
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * Keeps a reference to the row's video list, so item counts follow that list as it is at bind
     * time.
     */
    ScriptItemAdapter(Context context, List<StoryVideoBean> storyVideoSet) {
        this.context = context;
        list = storyVideoSet;
    }

    @Override
    public void onClick(View view) {
        // The tag is set in onBindViewHolder, so it holds the position from the latest bind.
        // Clicks are ignored while no listener is set.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewScriptItem = LayoutInflater.from(context).inflate(R.layout.item_script_rv_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(viewScriptItem);
        // The adapter itself is the click listener for every item view; the position comes from
        // the tag, not from the holder.
        viewScriptItem.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Three cases: with 0 videos the single position 0 is the add tile; with 5 videos
        // positions 0–4 show videos and position 5 is the add tile; with 8 or more every position
        // is a video.
        holder.itemView.setTag(position);
        if (list.size() == 0) {
            holder.iv_script_item.setImageResource(R.drawable.addvideo);
            holder.iv_script_item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.iv_script_item.setBackgroundColor(context.getResources().getColor(R.color.lucency_20));
            holder.iv_ranking.setVisibility(View.GONE);
            holder.eyes_img.setVisibility(View.GONE);
        } else if (list.size() < 8) {
            if (position == list.size()) {
                holder.iv_script_item.setImageResource(R.drawable.addvideo);
                holder.iv_script_item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                holder.iv_script_item.setBackgroundColor(context.getResources().getColor(R.color.lucency_20));
                holder.iv_ranking.setVisibility(View.GONE);
                holder.eyes_img.setVisibility(View.GONE);
                holder.tv_name_script_item.setText("");
                holder.tv_sum_script_item.setText("");
            } else {
                // A recycled add tile's icon, scaling and frame are set back.
                holder.eyes_img.setVisibility(View.VISIBLE);
                holder.iv_script_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.iv_script_item.setBackgroundColor(context.getResources().getColor(R.color.tile_back));
                Glide.with(context).load(list.get(position).getFrame_url()).into(holder.iv_script_item);
                // The name and view count are filled in only when the nickname is non-null.
                // Otherwise the texts keep whatever the recycled view last showed.
                if (list.get(position).getUnickname() != null) {
                    holder.tv_name_script_item.setText(list.get(position).getUnickname());
                    holder.tv_sum_script_item.setText("" + list.get(position).getKan_count());
                }
            }
        } else {
            Glide.with(context).load(list.get(position).getFrame_url()).into(holder.iv_script_item);
            if (list.get(position).getUnickname() != null) {
                holder.tv_name_script_item.setText(list.get(position).getUnickname());
                holder.tv_sum_script_item.setText("" + list.get(position).getKan_count());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Yields 0 for a null list, size + 1 below 8 videos for the add tile, and otherwise size.
        // For example, 0 gives 1, 5 gives 6 and 10 gives 10.
        return list == null ? 0 : list.size() < 8 ? list.size() + 1 : list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_script_item;
        TextView tv_name_script_item;
        TextView tv_sum_script_item;
        public final ImageView iv_ranking;
        private final ImageView eyes_img;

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
