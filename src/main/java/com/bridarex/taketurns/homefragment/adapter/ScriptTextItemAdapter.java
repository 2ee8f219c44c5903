/*
 * Feeds one horizontal strip of story entries inside a ScriptTextAdapter row, adding a create cell
 * after the entries when there are fewer than 8. Each inflated item view gets this adapter as its
 * click listener, and onClick forwards the position stored in the view's tag to the listener set
 * by setOnItemClickListener, which the parent adapter uses to choose which screen to open.
 */
package com.bridarex.taketurns.homefragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridarex.taketurns.R;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;

import java.util.List;

/**
 * 描述:剧本文字每一个item的适配器
 */
class ScriptTextItemAdapter extends RecyclerView.Adapter<ScriptTextItemAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private List<StoryVideoBean> list;

    ScriptTextItemAdapter(Context context, List<StoryVideoBean> storyVideoSet) {
        this.context = context;
        this.list = storyVideoSet;
    }

    //自定义一个回调接口来实现Click事件
    interface OnItemClickListener  {
        void onItemClick(View view, int position);
    }
    /**
     * Single listener for the whole strip; taps before it is set are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_script_rv_text, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        //将创建的View注册点击事件
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        //将位置保存在View的Tag中，方便取用
        holder.itemView.setTag(position);
        //对原数据集合进行调整处理：若数据个数小于8个，则允许添加独白
        if (list.size()==0){
            holder.img_script_item.setVisibility(View.VISIBLE);
            holder.iv_ranking.setVisibility(View.GONE);
            holder.eyes_img_script_item.setVisibility(View.GONE);
        }else if (list.size()< 8 && position == list.size()) {
            holder.img_script_item.setVisibility(View.VISIBLE);
            holder.iv_ranking.setVisibility(View.GONE);
            holder.eyes_img_script_item.setVisibility(View.VISIBLE);
        } else {
            holder.img_script_item.setVisibility(View.GONE);
            //用户名
            holder.tv_name_script_item.setText(list.get(position).getUnickname());
            //围观人数
            holder.tv_sum_script_item.setText(list.get(position).getKan_count() + "");
            //文字内容
            holder.tv_script_item.setText("\t\t" + list.get(position).getContent());
        }
    }

    @Override
    public int getItemCount() {
        // Example: 3 entries give 4 cells, the last being the create cell; 8 or more entries give
        // exactly that many cells and no create cell.
        return list == null ? 0 : list.size() <8 ? list.size() + 1 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name_script_item;//用户名
        TextView tv_sum_script_item;//围观人数
        TextView tv_script_item;//剧本内容

        public final ImageView img_script_item;//我要创作按钮
        public final ImageView iv_ranking;//排行
        public final ImageView eyes_img_script_item;//围观

        ViewHolder(View view) {
            super(view);
            tv_script_item = (TextView) view.findViewById(R.id.tv_script_item);
            tv_name_script_item = (TextView) view.findViewById(R.id.tv_name_script_item);
            tv_sum_script_item = (TextView) view.findViewById(R.id.tv_sum_script_item);
            img_script_item = (ImageView) view.findViewById(R.id.img_script_item);
            iv_ranking = (ImageView) view.findViewById(R.id.iv_ranking);
            eyes_img_script_item = (ImageView) view.findViewById(R.id.eyes_img_script_item);
        }
    }
}
