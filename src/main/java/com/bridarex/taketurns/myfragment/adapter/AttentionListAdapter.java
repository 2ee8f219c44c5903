/*
 * Backs a ListView of followed users. Each row shows an avatar loaded with Glide, the nickname,
 * the signature, and a male or female icon chosen from the sex code. addList replaces the rows and
 * addLists appends to them, which fits a first page followed by more pages; both refresh the view.
 * Rows are recycled through a ViewHolder kept as the view's tag.
 */
package com.bridarex.taketurns.myfragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bridarex.taketurns.R;
import com.bridarex.taketurns.myfragment.bean.AttentionBean;

import java.util.ArrayList;
import java.util.List;

public class AttentionListAdapter extends BaseAdapter {
    private List<AttentionBean.PageBeanBean.ListBean> list =new ArrayList<>();
    private Context context;
    public AttentionListAdapter(Context context) {
        this.context = context;
    }
    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * do not appear until the next add call. A null argument throws.
     */
    public void addList(List<AttentionBean.PageBeanBean.ListBean> list){
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    public void addLists(List<AttentionBean.PageBeanBean.ListBean> list){
        this.list.addAll(list);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id, so ids change when addList replaces the contents.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       ViewHolder holder;
        if (convertView ==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.attention_list_item, null);
            holder = new ViewHolder();

            holder.iv_attention_head = (ImageView)convertView.findViewById(R.id.iv_attention_head);
            holder.iv_attention_man = (ImageView)convertView.findViewById(R.id.iv_attention_man);
            holder.iv_attention_woman = (ImageView)convertView.findViewById(R.id.iv_attention_woman);
            holder.tv_attention_name = (TextView)convertView.findViewById(R.id.tv_attention_name);
            holder.tv_attention_signature = (TextView)convertView.findViewById(R.id.tv_attention_signature);
            // The holder is stored as the tag so a recycled view skips the findViewById lookups.
            convertView.setTag(holder);
        }else {
           holder = (ViewHolder) convertView.getTag();
        }
        // Sex "1" shows only the male icon, "0" only the female icon, and any other value hides
        // both. Each branch sets both icons because recycled rows keep the previous row's
        // visibility. A null sex throws here.
        if(list.get(position).getSex().equals("1")){
            holder.iv_attention_man.setVisibility(View.VISIBLE);
            holder.iv_attention_woman.setVisibility(View.GONE);
        }else if(list.get(position).getSex().equals("0")){
            holder.iv_attention_man.setVisibility(View.GONE);
            holder.iv_attention_woman.setVisibility(View.VISIBLE);
        }else{
            holder.iv_attention_man.setVisibility(View.GONE);
            holder.iv_attention_woman.setVisibility(View.GONE);
        }
        // Avatar, name and signature are set on every bind, so a recycled row never keeps the old
        // user's values.
        Glide.with(context).load(list.get(position).getAvatar()).into(holder.iv_attention_head);
        holder.tv_attention_name.setText(list.get(position).getUnickname());
        holder.tv_attention_signature.setText(list.get(position).getUsignture());
        return convertView;
    }
    static class ViewHolder
    {
        ImageView iv_attention_head;
        ImageView iv_attention_man;
        ImageView iv_attention_woman;
        TextView tv_attention_name;
        TextView tv_attention_signature;
    }
}
