/*
 * Shows a vertical list of topic-type rows, each holding a horizontal strip of story videos, with
 * an optional header view in the first row. The caller sets the header with setHeaderView and
 * supplies the context and list through addData before the list is shown, since rows are inflated
 * from that context. For each row, onBindViewHolder shifts the layout position back by one when a
 * header is set, fills the texts, and gives the strip a fresh BannerItemAdapter. Taps on the
 * strip's trailing add tile open the recording screen, and taps on a video open the player. The
 * row's more button opens the stage video screen for that topic type.
 */
package com.bridarex.taketurns.findfragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.PlayVideoActivity;
import com.bridarex.taketurns.activity.YWRecordVideoActivity;
import com.bridarex.taketurns.homefragment.activity.StageVideoActivity;
import com.bridarex.taketurns.homefragment.bean.TopicTypesBean;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHolder> {

    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_NORMAL = 1;
    /**
     * Used to inflate rows and start activities; it stays null until addData runs, so rows cannot
     * be created before then.
     */
    private Context context;
    /**
     * Holds the caller's list reference as given; addData does not notify the RecyclerView, so the
     * caller has to do that after setting or changing data.
     */
    private List<TopicTypesBean> list;
    /**
     * When set, this view fills row 0 and every list index sits one row lower.
     */
    private View mHeaderView;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public BannerAdapter() {
    }

    public void addData(Context context, List<TopicTypesBean> list) {

        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Only row 0 can be a header, and only while a header view is set.
        return (position == 0 && mHeaderView != null) ? TYPE_HEADER : TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        // The single header view instance is wrapped as is rather than inflated, so at most one
        // header row exists.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            holder = new ViewHolder(mHeaderView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.script_recyclerview_item, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The header holder has no looked-up views, so there is nothing to bind for it.
        if (getItemViewType(position) == TYPE_HEADER) return;
        // Converts the row to a list index, e.g. with a header, layout position 3 becomes index 2;
        // it is final so the click listeners below can use it.
        final int pos = getRealPosition(holder);
        holder.tv_stage_script.setText(list.get(pos).getType_value());
        holder.tv_title_script.setText(list.get(pos).getType_title());
        holder.tv_sum_script.setText("" + list.get(pos).getStoryVideoCount());

        // A new one-span horizontal layout manager and a new inner adapter are made on every bind,
        // so a recycled row never keeps the previous topic's strip.
        holder.rv_data_script.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        BannerItemAdapter bannerItemAdapter = new BannerItemAdapter(context, list.get(pos).getStoryVideos());
        holder.rv_data_script.setAdapter(bannerItemAdapter);

        bannerItemAdapter.setOnItemClickListener(new BannerItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int positions) {

                // The inner adapter appends an add tile after the videos when there are fewer than
                // 8; e.g. with 5 videos, index 5 is that tile, so the tap opens recording with the
                // topic and type IDs as strings.
                if (list.get(pos).getStoryVideos().size() < 8 && positions == list.get(pos).getStoryVideos().size()) {
                    Intent intentRecord = new Intent(context, YWRecordVideoActivity.class);
                    intentRecord.putExtra("topic_id", "" + list.get(pos).getTopic_id());
                    intentRecord.putExtra("topic_type_id", "" + list.get(pos).getTopicType_uuid());
                    Log.e("zzz", list.get(pos).getTopic_id() + "###" + list.get(pos).getTopicType_uuid());
                    context.startActivity(intentRecord);
                } else {
                    // Any other index is a real video, sent to the player with the "home" marker
                    // and the type key.
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    intent.putExtra("home", "home");
                    intent.putExtra("videobean", list.get(pos).getStoryVideos().get(positions));
                    intent.putExtra("typeKey", list.get(pos).getType_key());
                    context.startActivity(intent);
                }
            }
        });

        holder.btn_more_script.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The more button passes the topic and type IDs as ints in a Bundle, not as the
                // string extras used for recording.
                Intent intent = new Intent(context, StageVideoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("topic_id", list.get(pos).getTopic_id());
                bundle.putInt("topic_type_id", list.get(pos).getTopicType_uuid());
                bundle.putString("title", list.get(pos).getType_title());
                bundle.putString("type_content", list.get(pos).getType_content());
                intent.putExtras(bundle);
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
        // Counts one row more than the list when a header is set; a null list gives zero rows.
        return list == null ? 0 : (list.size() + (mHeaderView == null ? 0 : 1));
    }

    /**
     * For the header view every field stays null because the constructor returns before the
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_stage_script, tv_title_script, tv_sum_script;
        RecyclerView rv_data_script;
        RelativeLayout btn_more_script;

        ViewHolder(View view) {
            super(view);
            // Compares against the adapter's header field, so the header must be set before its
            // holder is created.
            if (itemView == mHeaderView) {
                return;
            }
            tv_stage_script = (TextView) view.findViewById(R.id.tv_stage_script);
            tv_title_script = (TextView) view.findViewById(R.id.tv_title_script);
            tv_sum_script = (TextView) view.findViewById(R.id.tv_sum_script);
            btn_more_script = (RelativeLayout) view.findViewById(R.id.btn_more_script);
            rv_data_script = (RecyclerView) view.findViewById(R.id.rv_data_script);
        }
    }
}
