/*
 * Vertical list of script categories with an optional header view at position 0. Each row shows a
 * category's value, title and video count and builds a nested horizontal ScriptItemAdapter for its
 * videos. addData supplies both the context used for inflating and for starting activities and the
 * list. Tapping the trailing add tile opens the recorder, and tapping a video opens
 * PlayVideoActivity. The "more" button opens StageVideoActivity with the extras that activity
 * reads.
 */
package com.bridarex.taketurns.homefragment.adapter;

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

/**
 * 剧本RecyclerViewAdapter
 */
public class ScriptRelaAdapter extends RecyclerView.Adapter<ScriptRelaAdapter.ViewHolder> {
    private Context context;
    private List<TopicTypesBean> list;
    private View mHeaderView;
    private static final int TYPE_HEADER = 0;  //标题
    private static final int TYPE_NORMAL = 1;  //图片的item

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    //得到数据
    public void addData(Context context, List<TopicTypesBean> topicTypes) {
        this.context = context;
        this.list = topicTypes;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only when a header view has been set.
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // The same header View instance is returned as the header holder each time one is
            // created.
            return new ViewHolder(mHeaderView);
        }
        View viewScript = LayoutInflater.from(context).inflate(R.layout.script_recyclerview_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(viewScript);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The header has no bound data, and its holder's fields stay null.
        if (getItemViewType(position) == TYPE_HEADER) return;
        // 真实的位置 = position - 1 （因为有header）
        final int pos = getRealPosition(holder);
        holder.tv_stage_script.setText(list.get(pos).getType_value());//type_value那一项
        holder.tv_title_script.setText(list.get(pos).getType_title());//type_title那一项
        holder.tv_sum_script.setText("" + list.get(pos).getStoryVideoCount());//合计
        // Each bind creates a new single-row horizontal layout manager and a new item adapter for
        // that category's videos.
        holder.rv_data_script.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        ScriptItemAdapter scriptItemAdapter = new ScriptItemAdapter(context, list.get(pos).getStoryVideos());
        holder.rv_data_script.setAdapter(scriptItemAdapter);
        scriptItemAdapter.setOnItemClickListener(new ScriptItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int positions) {
                // Same rule as ScriptItemAdapter's add tile: with 5 videos, position 5 opens the
                // recorder and positions 0–4 open the player.
                if (list.get(pos).getStoryVideos().size() < 8 && positions == list.get(pos).getStoryVideos().size()) {
                    Intent intentRecord = new Intent(context, YWRecordVideoActivity.class);
                    // The ids are sent as strings, just as StageVideoActivity's record button
                    // sends them.
                    intentRecord.putExtra("topic_id", "" + list.get(pos).getTopic_id());
                    intentRecord.putExtra("topic_type_id", "" + list.get(pos).getTopicType_uuid());
                    intentRecord.putExtra("title", list.get(pos).getType_title());
                    Log.e("zzz", list.get(pos).getTopic_id() + "###" + list.get(pos).getTopicType_uuid());
                    context.startActivity(intentRecord);
                } else {
                    //添加video播放界面---点击事件
                    Intent intent = new Intent(context, PlayVideoActivity.class);
                    intent.putExtra("home", "home");
                    // The tapped video bean itself is passed, together with the category's
                    // type_key.
                    intent.putExtra("videobean", list.get(pos).getStoryVideos().get(positions));
                    intent.putExtra("typeKey", list.get(pos).getType_key());
                    context.startActivity(intent);
                }
            }
        });
        //剧本---更多
        holder.btn_more_script.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keys and types (int topic_id and topic_type_id, String title and
                // type_content) match what StageVideoActivity.postData reads from its intent.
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

    // 因为有标题，所以真实位置应该是 position- 1
    private int getRealPosition(RecyclerView.ViewHolder holder) {
        // Uses the layout position. With a header, layout position 1 maps to list index 0.
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header at position 0; for example, 4 categories give 5 positions.
        return list == null ? 0 : list.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_stage_script;
        TextView tv_title_script;
        TextView tv_sum_script;
        RelativeLayout btn_more_script;
        RecyclerView rv_data_script;

        //自定义一个继承RecyclerView的ViewHolder的内部类
        ViewHolder(View view) {
            super(view);
            // For the header view the lookups are skipped, since it has none of the row's child
            // views.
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
