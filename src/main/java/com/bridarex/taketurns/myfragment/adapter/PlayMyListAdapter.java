/*
 * Binds a list of StoryVideoBean rows to the list item layout and sends each row's "more" control
 * to one of three screens. The data comes in through addList or addLists, and each call refreshes
 * the list. getView then fills a recycled or newly inflated row, and getTime turns the row's
 * add_time into an age label. The Intent is built only when the row is clicked. It reads the list
 * entry at the captured position at that moment, so it uses whatever the list holds then.
 */
package com.bridarex.taketurns.myfragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bridarex.taketurns.R;
import com.bridarex.taketurns.findfragment.activity.SecondaryActivity;
import com.bridarex.taketurns.homefragment.activity.StageTextActivity;
import com.bridarex.taketurns.homefragment.activity.StageVideoActivity;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PlayMyListAdapter extends BaseAdapter {


    private Context context;
    private List<StoryVideoBean> list = new ArrayList<>();
    /**
     * Shared by every click listener: each click overwrites it with a fresh Intent before starting
     * the activity, so no value is carried from one click to the next.
     */
    private Intent intent;

    public PlayMyListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the whole contents, e.g. a first page or a refresh; the view redraws from the new
     * list.
     */
    public void addList(List<StoryVideoBean> newList) {
        this.list.clear();
        this.list.addAll(newList);
        notifyDataSetChanged();

    }

    /**
     * Appends after the existing rows without checking for duplicates, so pages loaded one after
     * another pile up only through this method.
     */
    public void addLists(List<StoryVideoBean> newList) {
        this.list.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list is created at construction and only cleared or filled afterwards, so in
        // practice this returns its size.
        return (list == null) ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever addList replaces the rows.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A non-null view is a recycled row whose holder was stored with setTag, so the
        // findViewById lookups run only once per inflated row.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.play_list_item, null);
            holder = new ViewHolder();
            holder.tv_play_title = view.findViewById(R.id.tv_play_title);
            holder.tv_play_sum = view.findViewById(R.id.tv_play_sum);
            holder.tv_play_name = view.findViewById(R.id.tv_play_name);
            holder.tv_play_planting = view.findViewById(R.id.tv_play_planting);
            holder.tv_play_like = view.findViewById(R.id.tv_play_like);
            holder.tv_play_review = view.findViewById(R.id.tv_play_review);
            holder.tv_play_renewal = view.findViewById(R.id.tv_play_renewal);
            holder.tv_play_image = view.findViewById(R.id.tv_play_image);
            holder.iv_play_image = view.findViewById(R.id.iv_play_image);
            holder.tv_type = view.findViewById(R.id.tv_type);
            holder.btn_sec_more = view.findViewById(R.id.btn_sec_more);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every field is set on each bind, because a recycled row still shows the previous row's
        // values.
        holder.tv_play_title.setText(list.get(i).getTopic_name());
        // Counts are turned into Strings because setText(int) would treat the number as a string
        // resource id.
        holder.tv_play_sum.setText(list.get(i).getVideo_count() + "");
        holder.tv_play_planting.setText(list.get(i).getShare_count() + "");
        holder.tv_play_like.setText(list.get(i).getZan_count() + "");
        holder.tv_play_review.setText(list.get(i).getPing_count() + "");
        holder.tv_play_renewal.setText(getTime(list.get(i).getAdd_time()));
        // A vedio_type of 1 shows the stage label and opens a stage screen; any other value is
        // shown as the fixed trial label and opens SecondaryActivity.
        if (list.get(i).getVedio_type() == 1) {
            holder.tv_play_name.setText(list.get(i).getType_key_title());
            holder.tv_type.setText(list.get(i).getType_key() + "阶段");

            // A story_type of "2" shows the text content in place of the frame image; any other
            // value loads frame_url with Glide.
            if (list.get(i).getStory_type().equals("2")) {
                holder.iv_play_image.setVisibility(View.GONE);
                holder.tv_play_image.setVisibility(View.VISIBLE);
                holder.tv_play_image.setText(list.get(i).getContent());
                // The listener is set again on every bind, so a recycled row never keeps the
                // previous row's target. i is final so the anonymous class can capture it.
                holder.btn_sec_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(context, StageTextActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("topic_id", list.get(i).getTopic_id());
                        bundle.putInt("topic_type_id", list.get(i).getTopic_type_id());
                        bundle.putString("title", list.get(i).getType_key_title());
                        bundle.putString("story_type", list.get(i).getStory_type());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } else {
                holder.iv_play_image.setVisibility(View.VISIBLE);
                holder.tv_play_image.setVisibility(View.GONE);
                Glide.with(context).load(list.get(i).getFrame_url()).into(holder.iv_play_image);
                holder.btn_sec_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(context, StageVideoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("topic_id", list.get(i).getTopic_id());
                        bundle.putInt("topic_type_id", list.get(i).getTopic_type_id());
                        bundle.putString("title", list.get(i).getType_key_title());
                        bundle.putString("story_type", list.get(i).getStory_type());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }


        } else {
            holder.iv_play_image.setVisibility(View.VISIBLE);
            holder.tv_play_image.setVisibility(View.GONE);
            Glide.with(context).load(list.get(i).getFrame_url()).into(holder.iv_play_image);
            holder.tv_play_name.setText(list.get(i).getType_key_title());
            holder.tv_type.setText("试戏");
            holder.btn_sec_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent = new Intent(context, SecondaryActivity.class);
                    // Passes topic_id as an int extra under the key "uuid".
                    intent.putExtra("uuid", list.get(i).getTopic_id());
                    context.startActivity(intent);
                }
            });
        }
        return view;
    }

    // Elapsed time since the given timestamp, as "N days ago" or "N hours ago"; null if unparsable
    public String getTime(String mtime) {
        // Parsing uses the device's default time zone, so add_time must be in that zone and in
        // exactly this pattern. Anything else throws, and the method returns null.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date d1;
        String nowTime = null;
        try {
            d1 = df.parse(mtime);
            Date d2 = new Date(System.currentTimeMillis());
            long diff = d2.getTime() - d1.getTime();
            // Example: a diff of 90,000,000 ms gives days = 1 and hours = 1, so the result is
            // "1天前". A diff of 7,200,000 ms gives days = 0 and hours = 2, so the result is "2小时前".
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            if (days >= 1) {
                nowTime = days + "天前";
            } else {
                nowTime = hours + "小时前";
            }
        } catch (Exception e) {

        }
        return nowTime;
    }

    /**
     * Caches the row's child views so getView doesn't look them up again for a recycled row.
     */
    static class ViewHolder {
        TextView tv_play_title; //标题
        TextView tv_play_sum; //集数
        TextView tv_play_name;
        TextView tv_play_planting; //分享
        TextView tv_play_like; //点赞
        TextView tv_play_review; //评论
        TextView tv_play_renewal; //更新
        TextView tv_play_image;
        ImageView iv_play_image;
        TextView tv_type;
        RelativeLayout btn_sec_more;

    }
}
