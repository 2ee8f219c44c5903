/*
 * Lists topic types as rows, each holding a heading, a count and a nested horizontal strip of
 * story entries built by ScriptTextItemAdapter. addData supplies both the list and the Context
 * used for inflation and for starting activities, so it has to run before any row is created.
 * setHeaderView, when used, reserves row 0 for the given view and shifts every data row down by
 * one. Taps on a strip cell open either a writing screen or a reading screen, and the more button
 * opens StageTextActivity, each with ids taken from that row's topic type.
 */
package com.bridarex.taketurns.homefragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.ReadWordActivity;
import com.bridarex.taketurns.activity.WriteScreenActivity;
import com.bridarex.taketurns.homefragment.activity.StageTextActivity;
import com.bridarex.taketurns.homefragment.bean.HomeTextBean;

import java.util.List;

/**
 * 描述:剧本文字适配器
 */
public class ScriptTextAdapter extends RecyclerView.Adapter<ScriptTextAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference exactly as passed to addData; the click listeners read it again at click
     * time, not at bind time.
     */
    private List<HomeTextBean.PageBeanBean.ListBean.TopicTypesBean> list;
    //item类型
    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_NORMAL = 1;
    /**
     * When non-null, this view becomes the holder for row 0 instead of an inflated item layout.
     */
    private View mHeaderView;

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
    }

    public void addData(Context context, List<HomeTextBean.PageBeanBean.ListBean.TopicTypesBean> list) {
        this.context = context;
        this.list = list;
        notifyDataSetChanged();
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
            // Inflation uses the Context stored by addData, so addData must have run before the
            // first row is created.
            View view = LayoutInflater.from(context).inflate(R.layout.script_recyclerview_item, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }

        //根据mHeaderView是否为null来决定pos的取值，这样就可以兼容带header和不带header的
        final int pos = getRealPosition(holder);
        holder.tv_stage_script.setText(list.get(pos).getType_value());
        holder.tv_title_script.setText(list.get(pos).getType_title());
        holder.tv_sum_script.setText(   list.get(pos).getStoryVideoCount() + "");
        // One span with horizontal orientation lays the story entries out as a single scrolling
        // row.
        holder.rv_data_script.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        //动态内容
        ScriptTextItemAdapter scriptTextItemAdapter = new ScriptTextItemAdapter(context, list.get(pos).getStoryVideos());
        holder.rv_data_script.setAdapter(scriptTextItemAdapter);
        //设置回调
        scriptTextItemAdapter.setOnItemClickListener(new ScriptTextItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int positions) {
                // The inner adapter appends a create cell when there are fewer than 8 entries, so
                // a tap on position 3 of 3 entries opens the writing screen and any other tap
                // opens the reading screen for the tapped entry.
                if (list.get(pos).getStoryVideos().size() < 8 && positions == list.get(pos).getStoryVideos().size()) {
                    Intent intent = new Intent(context, WriteScreenActivity.class);
                    // Ids are turned into strings for these intents.
                    intent.putExtra("topic_id",list.get(pos).getTopic_id() + "");
                    intent.putExtra("topic_type_id", list.get(pos).getTopicType_uuid() + "");
                    intent.putExtra("type_title", list.get(pos).getType_title());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ReadWordActivity.class);
                    intent.putExtra("topic_id",list.get(pos).getTopic_id() + "");
                    intent.putExtra("topic_type_id", list.get(pos).getTopicType_uuid() + "");
                    intent.putExtra("title", list.get(pos).getType_title());
                    // positions indexes the entries directly here, because the create cell is
                    // caught by the branch above.
                    intent.putExtra("textBean",  list.get(pos).getStoryVideos().get(positions));
                    intent.putExtra("lastPage", "home");
                    context.startActivity(intent);
                }
            }
        });
        //更多按钮的点击事件
        holder.btn_more_script.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, StageTextActivity.class);
                Bundle bundle = new Bundle();
                // Unlike the item-click intents, the ids travel as ints in a Bundle here, so the
                // receiving screen has to read them with int getters.
                bundle.putInt("topic_id",list.get(pos).getTopic_id());
                bundle.putInt("topic_type_id",list.get(pos).getTopicType_uuid());
                bundle.putString("title",list.get(pos).getType_title());
                bundle.putString("type_content",list.get(pos).getType_content());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 如果我们define了一个HeaderView,那么会有position位置的偏移
     */
    private int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Subtracting one undoes the header offset; the result only makes sense for non-header
        // rows, which is why onBindViewHolder returns early for the header.
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // Counts one row more than the list whenever the list is non-null; with a header set, row
        // 0 is the header and rows 1 to n carry the n topic types.
        return list == null ? 0 : list.size() + 1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_stage_script;//场数
        TextView tv_title_script;//标题
        TextView tv_sum_script;//被围观人数
        RelativeLayout btn_more_script;//更多按钮
        RecyclerView rv_data_script;//动态内容
        ViewHolder(View view) {
            super(view);
            // The header holder skips the lookups and keeps all its view fields null; they are
            // never read because binding stops at the header row.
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
