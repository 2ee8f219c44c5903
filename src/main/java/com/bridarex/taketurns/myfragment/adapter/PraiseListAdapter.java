/*
 * Shows a list of AttentionBean page entries, one row per user, with the avatar, nickname, a time
 * line and the story's text or frame image. addList replaces the rows and addLists appends to
 * them; both redraw the list. getView reuses the inflated rows through the ViewHolder tag and sets
 * each widget from the entry at that position.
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
import com.bridarex.taketurns.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class PraiseListAdapter extends BaseAdapter {


    private Context context;
    private List<AttentionBean.PageBeanBean.ListBean> list = new ArrayList<>();

    public PraiseListAdapter(Context context) {
        this.context = context;
    }

    public void addList(List<AttentionBean.PageBeanBean.ListBean> newList) {
        this.list.clear();
        this.list.addAll(newList);
        notifyDataSetChanged();

    }

    /**
     * Appends with no duplicate check, so rows loaded one after another accumulate here.
     */
    public void addLists(List<AttentionBean.PageBeanBean.ListBean> newList) {
        this.list.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (list == null) ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates and caches the child views only for a new row; recycled rows get their holder
        // back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.praise_list_item, null);
            holder = new ViewHolder();
            holder.iv_praise_head = view.findViewById(R.id.iv_praise_head);
            holder.iv_praise_man = view.findViewById(R.id.iv_praise_man);
            holder.iv_praise_woman = view.findViewById(R.id.iv_praise_woman);
            holder.tv_praise_name = view.findViewById(R.id.tv_praise_name);
            holder.tv_praise_signature = view.findViewById(R.id.tv_praise_signature);
            holder.iv_praise_image = view.findViewById(R.id.iv_praise_image);
            holder.tv_praise_text = view.findViewById(R.id.tv_praise_text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A sex of "1" shows the male icon and "0" the female icon; any other value hides both, so
        // a recycled row never shows a stale icon.
        if(list.get(i).getSex().equals("1")){
            holder.iv_praise_man.setVisibility(View.VISIBLE);
            holder.iv_praise_woman.setVisibility(View.GONE);
        }else if(list.get(i).getSex().equals("0")){
            holder.iv_praise_man.setVisibility(View.GONE);
            holder.iv_praise_woman.setVisibility(View.VISIBLE);
        }else{
            holder.iv_praise_man.setVisibility(View.GONE);
            holder.iv_praise_woman.setVisibility(View.GONE);
        }
        Glide.with(context).load(list.get(i).getAvatar()).into(holder.iv_praise_head);
        holder.tv_praise_name.setText(list.get(i).getUnickname());
        // add_time goes through String.valueOf before DateUtils.getStrTime, which is handed the
        // String form.
        holder.tv_praise_signature.setText(DateUtils.getStrTime(String.valueOf(list.get(i).getAdd_time())));
        // "2".equals tolerates a null story_type. A value of "2" shows the text content, and "1"
        // loads frame_url into the image view.
        if ("2".equals(list.get(i).getStory_type())) {
            holder.tv_praise_text.setText(list.get(i).getContent());
            holder.tv_praise_text.setVisibility(View.VISIBLE);
            holder.iv_praise_image.setVisibility(View.GONE);
        } else if ("1".equals(list.get(i).getStory_type())) {
            holder.tv_praise_text.setVisibility(View.GONE);
            holder.iv_praise_image.setVisibility(View.VISIBLE);
            Glide.with(context).load(list.get(i).getFrame_url()).into(holder.iv_praise_image);
        }

        return view;
    }


    static class ViewHolder {
        ImageView iv_praise_head; //头像
        ImageView iv_praise_woman; //女
        ImageView iv_praise_man;//男
        TextView tv_praise_name; //用户名字
        TextView tv_praise_signature;
        ImageView iv_praise_image; //视频图片
        TextView tv_praise_text;

    }
}
