/*
 * Shows story entries as image tiles with an optional header row, loading each entry's frame image
 * and marking the first three entries with rank images. addData sets the entries and the Context
 * used both for inflation and for Glide, and setHeaderView reserves row 0 and moves entries down
 * by one. Under a GridLayoutManager the header fills a whole line. Taps on entry rows are passed
 * to the OnItemClickListener with the position kept in the row's tag.
 */
package com.bridarex.taketurns.homefragment.adapter;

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

/**
 * 描述:分场页的适配器(图片)
 */
public class StageVideoRelAdapter extends RecyclerView.Adapter<StageVideoRelAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * Empty at start so the count is 0, or 1 with a header, until addData runs; a null list from
     * addData also yields 0.
     */
    private List<StoryVideoBean> list = new ArrayList<>();
    private Context context;
    //item类型
    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_NORMAL = 1;
    /**
     * When set, used as the holder for row 0 instead of an inflated tile.
     */
    private View mHeaderView;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void addData(Context context, List<StoryVideoBean> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new ViewHolder(mHeaderView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_script_rv_item, parent, false);
            //将创建的View注册点击事件
            view.setOnClickListener(this);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Called from setAdapter, so the full-width header works only when the GridLayoutManager
        // is set on the RecyclerView first.
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // In a 2-span grid the header returns 2 and takes the whole line, while each
                    // tile returns 1.
                    return getItemViewType(position) == TYPE_HEADER ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }

        //根据mHeaderView是否为null来决定pos的取值，这样就可以兼容带header和不带header的
        final int pos = getRealPosition(holder);
        //用户名
        holder.tv_name_script_item.setText(list.get(pos).getUnickname());
        //围观人数
        holder.tv_sum_script_item.setText(list.get(pos).getKan_count() + "");
        //动态图标
        Glide.with(context).load(list.get(pos).getFrame_url()).into(holder.iv_script_item);
        //显示排名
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
            // Recycled holders may carry a rank image from an earlier bind, so tiles past the
            // third hide it explicitly.
            holder.iv_ranking.setVisibility(View.GONE);
        }

        //将位置保存在View的Tag中，方便取用
        holder.itemView.setTag(position);
    }

    /**
     * 如果我们define了一个HeaderView,那么会有position位置的偏移
     */
    private int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Meaningful only for tile rows; onBindViewHolder stops at the header before calling it.
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, added only when a header view is set.
        return list == null ? 0 :  list.size() + (mHeaderView == null ? 0 : 1);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name_script_item;//用户名
        TextView tv_sum_script_item;//围观人数
        ImageView iv_script_item;//动态图标
        ImageView iv_ranking;//排行

        ViewHolder(View view) {
            super(view);
            // For the header view no lookups run, so its fields stay null; the header row is never
            // bound.
            if (itemView == mHeaderView) {
                return;
            }

            tv_name_script_item = (TextView) view.findViewById(R.id.tv_name_script_item);
            tv_sum_script_item = (TextView) view.findViewById(R.id.tv_sum_script_item);
            iv_script_item = (ImageView) view.findViewById(R.id.iv_script_item);
            iv_ranking = (ImageView) view.findViewById(R.id.iv_ranking);
        }
    }
}
