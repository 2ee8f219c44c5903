/*
 * Feeds a RecyclerView with StoryVideoBean rows, optionally preceded by one header view at adapter
 * position 0. When a header is set, every position-based method shifts by one: getItemCount adds
 * it, getItemViewType reports it, and getRealPosition subtracts it before indexing the list. Bound
 * rows show a nickname, a view count and a Glide-loaded frame image. The first three data items
 * get a ranking badge. Each row stores its data index as its view tag, which onClick passes to the
 * registered listener.
 */
package com.bridarex.taketurns.findfragment.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bridarex.taketurns.R;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;

import java.util.ArrayList;
import java.util.List;

public class ThreeRelAdapter extends RecyclerView.Adapter<ThreeRelAdapter.ViewHolder> implements View.OnClickListener {
    private List<StoryVideoBean> list = new ArrayList<>();
    /**
     * Set only by addData and addDatas and used for inflation and Glide, so one of them must run
     * before rows are created or bound.
     */
    private Context context;
    private OnItemClickListener mOnItemClickListener = null;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    /**
     * When non-null, it occupies adapter position 0, and this same instance is wrapped as the
     * header holder.
     */
    private View mHeaderView;

    /**
     * Issues no notify, so set it before data is shown; the item count, view type and position
     * offset all read it.
     */
    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
    }

    /**
     * Replaces the contents instead of appending, but does not notify the RecyclerView, so the
     * caller must trigger a refresh for the new rows to appear.
     */
    public void addData(Context context, List<StoryVideoBean> list) {
        this.list.clear();
        this.context = context;
        this.list.addAll(list);
    }

    /**
     * Appends to the existing rows, then refreshes the whole list.
     */
    public void addDatas(Context context, List<StoryVideoBean> list) {
        this.context = context;
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The tag is the data index stored by onBindViewHolder, so the listener receives a list
        // index, not an adapter position; the header view never gets this listener.
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * 回调方法
         */
        void onItemClick(View v, int position);
    }


    //头部的view类型为0，正常item的view类型为1
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        // Only normal rows are inflated and given this adapter as click listener.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            viewHolder = new ViewHolder(mHeaderView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_script_rv_item, parent, false);
            view.setOnClickListener(this);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // In a grid the header spans the full row while each normal row takes one cell; with a
        // span count of 3 the header is 3 cells wide. This runs on attach, so the layout manager
        // must already be set.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == TYPE_HEADER) ? gridManager.getSpanCount() : 1;
                }

            });
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) return;
        // Takes the holder's layout position minus the header offset, so with a header, adapter
        // position 1 binds list item 0 and gets the first badge.
        final int pos = getRealPosition(holder);
        holder.tv_name_script_item.setText(list.get(pos).getUnickname());
        holder.tv_sum_script_item.setText(list.get(pos).getKan_count() + "");
        Glide.with(context).load(list.get(pos).getFrame_url()).into(holder.iv_script_item);

        // Every branch sets visibility, because a recycled holder may still show a badge from an
        // earlier row.
        if (pos == 0) {
            holder.iv_ranking.setVisibility(View.VISIBLE);
            holder.iv_ranking.setImageResource(R.mipmap.one);
        } else if (pos == 1) {
            holder.iv_ranking.setVisibility(View.VISIBLE);
            holder.iv_ranking.setImageResource(R.mipmap.two);
        } else if (pos == 2) {
            holder.iv_ranking.setVisibility(View.VISIBLE);
            holder.iv_ranking.setImageResource(R.mipmap.three);
        } else {
            holder.iv_ranking.setVisibility(View.GONE);
        }
        holder.itemView.setTag(pos);

    }

    private int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // The header takes position 0, so the data index is one less.
        return mHeaderView == null ? position : position - 1;
    }

    //有头部时多出一项
    @Override
    public int getItemCount() {
        // The header adds one row: 5 items plus a header give a count of 6.
        return list == null ? 0 : list.size() + (mHeaderView == null ? 0 : 1);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name_script_item, tv_sum_script_item;
        ImageView iv_script_item, iv_ranking;

        ViewHolder(View view) {
            super(view);
            // The header view lacks the row layout, so these fields stay null; onBindViewHolder
            // returns before it touches them.
            if (itemView != mHeaderView) {
                tv_name_script_item = (TextView) view.findViewById(R.id.tv_name_script_item);
                tv_sum_script_item = (TextView) view.findViewById(R.id.tv_sum_script_item);
                iv_script_item = (ImageView) view.findViewById(R.id.iv_script_item);
                iv_ranking = (ImageView) view.findViewById(R.id.iv_ranking);
            }
        }
    }
}
