/*
 * Shows a pageable vertical list of find entries, each with a colored category label, a brief, a
 * count and a horizontal strip of story videos, with an optional header view in row 0. Unlike
 * BannerAdapter it owns its list: addData replaces the contents and addDatas appends a further
 * page, and both notify the RecyclerView. onBindViewHolder maps the row to a list index past the
 * header and gives each strip a fresh FindItemAdapter. Taps on the add tile open recording with
 * the "find" marker, video taps open TryPlayActivity, and the row button opens SecondaryActivity
 * with the entry's uuid.
 */
package com.bridarex.taketurns.findfragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.YWRecordVideoActivity;
import com.bridarex.taketurns.findfragment.activity.SecondaryActivity;
import com.bridarex.taketurns.findfragment.activity.TryPlayActivity;
import com.bridarex.taketurns.findfragment.bean.FindBean;
import com.bridarex.taketurns.widget.CircleTextView;

import java.util.ArrayList;
import java.util.List;

public class FindRelaAdapter extends RecyclerView.Adapter<FindRelaAdapter.ViewHolder> {

    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_NORMAL = 1;
    /**
     * When set, this view fills row 0 and every list index sits one row lower.
     */
    private View mHeaderView;
    /**
     * Only addData assigns this; addDatas leaves it as addData set it, so addData has to run
     * before any row is inflated.
     */
    private Context context;
    /**
     * Starts empty so getItemCount works before data arrives; incoming lists are copied in, so
     * later changes to the caller's list do not show here.
     */
    private List<FindBean.PageBeanBean.ListBean> list = new ArrayList<>();

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public FindRelaAdapter() {
    }

    /**
     * Clearing and refilling keeps the same list instance; notifyDataSetChanged then rebinds every
     * row.
     */
    public void addData(Context context, List<FindBean.PageBeanBean.ListBean> list) {
        this.context = context;
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends another page to the current entries and rebinds every row.
     */
    public void addDatas(Context context, List<FindBean.PageBeanBean.ListBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 can be a header, and only while a header view is set.
        return (position == 0 && mHeaderView != null) ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // The single header view is wrapped as is, so at most one header row exists.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new ViewHolder(mHeaderView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.find_recyclerview_item, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The header holder has no looked-up views, so binding stops here for it.
        if (getItemViewType(position) == TYPE_HEADER) return;
        // Maps the row to a list index, e.g. with a header, layout position 1 becomes index 0; it
        // is final for use in the click listeners.
        final int pos = getRealPosition(holder);
        holder.tv_signboard_find.setText(list.get(pos).getMovieType().getName());
        // Color.parseColor throws IllegalArgumentException when the color string is not in a
        // format it accepts, such as "#RRGGBB".
        holder.tv_signboard_find.setBackgroundColor(Color.parseColor(list.get(pos).getMovieType().getColor()));
        holder.tv_title_find.setText(list.get(pos).getMovie_brief());
        holder.tv_sum_find.setText("" + list.get(pos).getCount());

        // A new layout manager and a new FindItemAdapter are made on every bind so a recycled row
        // does not keep another entry's strip.
        holder.rv_data_find.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        FindItemAdapter findItemAdapter = new FindItemAdapter(context, list.get(pos).getStoryVideos());
        holder.rv_data_find.setAdapter(findItemAdapter);
        findItemAdapter.setOnItemClickListener(new FindItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int positions) {

                // Matches FindItemAdapter's add-tile position, e.g. with 2 videos index 2;
                // recording then gets the uuid as topic_id, the "find" marker and the brief as
                // title.
                if (list.get(pos).getStoryVideos().size() < 8 && positions == list.get(pos).getStoryVideos().size()) {
                    Intent intentRecord = new Intent(context, YWRecordVideoActivity.class);
                    intentRecord.putExtra("topic_id", "" + list.get(pos).getUuid());
                    Log.d("zzz", list.get(pos).getMovie_type_id() + "####");
                    intentRecord.putExtra("find", "find");
                    intentRecord.putExtra("title", list.get(pos).getMovie_brief());
                    context.startActivity(intentRecord);
                } else {
                    // A real video index sends that video and the entry's brief to
                    // TryPlayActivity.
                    Intent intent = new Intent(context, TryPlayActivity.class);
                    intent.putExtra("storyVideoBean", list.get(pos).getStoryVideos().get(positions));
                    intent.putExtra("stageName", list.get(pos).getMovie_brief());
                    context.startActivity(intent);
                }
            }
        });


        holder.btn_rel_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row button opens SecondaryActivity for this entry, identified by its uuid.
                Intent intent = new Intent(context, SecondaryActivity.class);
                intent.putExtra("uuid", list.get(pos).getUuid());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Subtracts the header row when present; without a header the layout position is the list
     * index.
     */
    private int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // The list is never null, so no null check is needed; e.g. 10 entries with a header give
        // 11 rows.
        return mHeaderView == null ? list.size() : list.size() + 1;
    }

    /**
     * For the header view every field stays null because the constructor returns before the
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        CircleTextView tv_signboard_find;
        TextView tv_title_find, tv_sum_find;
        RecyclerView rv_data_find;
        RelativeLayout btn_rel_find;

        public ViewHolder(View view) {
            super(view);
            if (itemView == mHeaderView) {
                return;
            }
            tv_signboard_find = (CircleTextView) view.findViewById(R.id.tv_signboard_find);
            tv_title_find = (TextView) view.findViewById(R.id.tv_title_find);
            tv_sum_find = (TextView) view.findViewById(R.id.tv_sum_find);
            rv_data_find = (RecyclerView) view.findViewById(R.id.rv_data_find);
            btn_rel_find = (RelativeLayout) view.findViewById(R.id.btn_rel_find);
        }
    }
}
