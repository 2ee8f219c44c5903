/*
 * Feeds a RecyclerView with story and video entries, each row showing a stage label, an avatar,
 * either a cover image or a text preview, counters and the age of the entry in days. addList
 * replaces the entries and addLists appends to them, and both redraw every row. Tapping the row's
 * main area opens a stage page or a trial page chosen by vedio_type and story_type, while the
 * cover image opens TryPlayActivity and the text preview opens TryReadActivity. A tap on the root
 * view goes to an optional OnItemClickListener, which gets the position stored in the view's tag.
 */
package com.bridarex.taketurns.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.TryReadActivity;
import com.bridarex.taketurns.findfragment.activity.SecondaryActivity;
import com.bridarex.taketurns.findfragment.activity.TryPlayActivity;
import com.bridarex.taketurns.homefragment.activity.StageTextActivity;
import com.bridarex.taketurns.homefragment.activity.StageVideoActivity;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonalAtteAdapter extends RecyclerView.Adapter<PersonalAtteAdapter.PersonalAtteHolder> implements View.OnClickListener{
    /**
     * Starts empty and is changed only by addList and addLists, so it is never null here.
     */
    private List<StoryVideoBean> list = new ArrayList<>();
    public Context context;
    private LayoutInflater inflater;
    private OnItemClickListener mOnItemClickListener = null;

    public PersonalAtteAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void addList(List<StoryVideoBean> listBeanList) {
        // Clearing first makes this a replacement: passing 10 entries after 20 leaves 10 rows.
        list.clear();
        this.list.addAll(listBeanList);
        notifyDataSetChanged();
    }

    public void addLists(List<StoryVideoBean> listBeanList) {
        // Appends without clearing, e.g. 10 entries after 10 gives 20 rows.
        this.list.addAll(listBeanList);
        notifyDataSetChanged();
    }

    @Override
    public PersonalAtteHolder onCreateViewHolder( ViewGroup viewGroup, int i) {
        View v=inflater.inflate(R.layout.personal_atte_item, viewGroup,false);
        PersonalAtteHolder holder=new PersonalAtteHolder(v);
        // The adapter itself handles taps on the root view and reads the position from the tag set
        // in onBindViewHolder.
        v.setOnClickListener(this);

        return holder;
    }

    @Override
    public void onBindViewHolder(PersonalAtteHolder holder, final int i) {

        // Vedio_type 1 shows the stage key, e.g. type_key 2 gives "2阶段"; every other type is
        // labelled "试戏".
        if (list.get(i).getVedio_type() == 1) {
            holder.mStageName.setText(list.get(i).getType_key() + "阶段");
        } else {
            holder.mStageName.setText("试戏");
        }
        Glide.with(context).load(list.get(i).getAvatar()).into(holder.mItem);
        // Both views have their visibility set on every bind because holders are recycled: a null
        // frame_url shows the text preview, and anything else shows the cover image.
        if (list.get(i).getFrame_url()==null){
            holder.mImage.setVisibility(View.GONE);
            holder.mTvCon.setVisibility(View.VISIBLE);
            holder.mTvCon.setText(list.get(i).getContent());
        }else {
            holder.mImage.setVisibility(View.VISIBLE);
            holder.mTvCon.setVisibility(View.GONE);
            Glide.with(context).load(list.get(i).getFrame_url()).into(holder.mImage);
        }
        holder.mstage.setText(list.get(i).getUnickname());
        holder.mTopic.setText(list.get(i).getType_key_title());
        holder.mNum.setText(list.get(i).getVideo_count());
        holder.mName.setText(list.get(i).getTopic_name());
        // Appending "" turns the counts into strings, so setText prints the number rather than
        // treating an int as a resource id.
        holder.mBrower.setText(list.get(i).getKan_count()+"");
        holder.mLiked.setText(list.get(i).getZan_count()+"");
        holder.mCon.setText(list.get(i).getPing_count()+"");

        String time = getTime(list.get(i).getAdd_time());
        holder.mTime.setText(time);
        // Read back as an Integer by onClick when the root view is tapped.
        holder.itemView.setTag(i);

        // The listeners are replaced on every bind and capture the bound position i, so a tap uses
        // the entry that was at i when the row was last bound.
        holder.mRelaPersonalItemAtten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoryVideoBean listBean = list.get(i);
                Log.e("zzz", listBean.getTopic_id() + "--------" + listBean.getTopic_type_id());

                Intent intent = new Intent();
                // vedio_type 为 1 时打开剧本阶段页，否则打开试戏页
                if (listBean.getVedio_type()==1){

                    // story_type 为 "1" 时打开视频阶段页，否则打开文本阶段页
                    if ("1".equals(listBean.getStory_type())) {
                        intent.setClass(context, StageVideoActivity.class);
                        intent.putExtra("topic_id", listBean.getTopic_id());
                        intent.putExtra("topic_type_id", listBean.getTopic_type_id());
                        // Each branch passes the same topic ids, plus "personal" as lastpage.
                        intent.putExtra("lastpage", "personal");
                    } else {
                        intent.setClass(context, StageTextActivity.class);
                        intent.putExtra("topic_id", listBean.getTopic_id());
                        intent.putExtra("topic_type_id", listBean.getTopic_type_id());
                        intent.putExtra("lastpage", "personal");
                    }
                }else {
                    intent.setClass(context, SecondaryActivity.class);
                    // The trial page gets the topic id under the key "uuid" rather than
                    // "topic_id".
                    intent.putExtra("uuid", listBean.getTopic_id());
                    intent.putExtra("lastpage", "personal");
                }
                context.startActivity(intent);

            }
        });

        holder.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("zzz", "1111");
                Intent intent = new Intent(context, TryPlayActivity.class);
                // The whole bean goes into the Intent as an extra, so StoryVideoBean must be
                // Serializable or Parcelable for this putExtra to apply.
                intent.putExtra("storyVideoBean", list.get(i));
                intent.putExtra("stageName", list.get(i).getTopic_name());
                context.startActivity(intent);
            }
        });

        holder.mTvCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("zzz", "222");
                Intent intent = new Intent(context, TryReadActivity.class);
                // The same bean is passed under a different key, "storyTextBean", for the text
                // page.
                intent.putExtra("storyTextBean", list.get(i));
                intent.putExtra("title", list.get(i).getTopic_name());
                intent.putExtra("lastpage", "personal");
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }


    @Override
    public void onClick(View v) {
        if (mOnItemClickListener!=null){
            // A listener is optional; with none set, taps on the root view do nothing.
            mOnItemClickListener.onItemClick(v, (Integer)v.getTag());
        }
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        mOnItemClickListener=listener;
    }

    /**
     * Receives the tapped root view and its bound position.
     */
    public interface OnItemClickListener{
        //参数（视图组件，点击的位置）
        void onItemClick(View view,int position);
    }
    /**
     * Holds the child views of one row, looked up once per inflated row.
     */
    public class PersonalAtteHolder extends RecyclerView.ViewHolder{
        private final ImageView mItem;
        private final ImageView mImage;
        private final TextView mstage;
        private final TextView mTopic;
        private final TextView mNum;
        private final TextView mStageName;
        private final TextView mName;
        private final TextView mBrower;
        private final TextView mLiked;
        private final TextView mCon;
        private final TextView mTime;
        public final RelativeLayout mRelaPersonalItemAtten;
        public final TextView mTvCon;

        public PersonalAtteHolder( View itemView) {
            super(itemView);

            mItem = (ImageView) itemView.findViewById(R.id.iv_portrait_item_atten);
            mImage = (ImageView) itemView.findViewById(R.id.personal_recy_img_conver_atten);
            mstage = (TextView) itemView.findViewById(R.id.tv_personal_stage_atten);
            mTopic = (TextView) itemView.findViewById(R.id.tv_personal_topic);
            mNum = (TextView) itemView.findViewById(R.id.tv_personal_num_atten);
            mStageName = (TextView) itemView.findViewById(R.id.per_recy_tv_stage_name_atten);
            mName = (TextView) itemView.findViewById(R.id.per_recy_tv_name_atten);
            mBrower = (TextView) itemView.findViewById(R.id.per_recy_tv_brower_con_atten);
            mLiked = (TextView) itemView.findViewById(R.id.per_recy_tv_liked_con_atten);
            mCon = (TextView) itemView.findViewById(R.id.per_recy_tv_comment_con_atten);
            mTime = (TextView) itemView.findViewById(R.id.per_recy_tv_time_atten);
            mTvCon = (TextView) itemView.findViewById(R.id.personal_recy_tv_conver_atten);
            mRelaPersonalItemAtten = (RelativeLayout) itemView.findViewById(R.id.rela_personal_item_atten);
        }
    }
    /**
     * Parses add_time in the device's default time zone and returns the whole days between then
     * and now, followed by 天前. Unparseable text is caught and gives null, so the row's time view
     * is left empty.
     */
    public String getTime(String time) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = df.parse(time);
            Date d2 = new Date(System.currentTimeMillis());
            long diff = d2.getTime() - d1.getTime();//这样得到的差值是毫秒级别
            // The divisor is 86,400,000 ms and the division truncates toward zero, e.g. 71 hours
            // gives 2 and so "2天前", and anything under a day gives "0天前".
            long days = diff / (1000 * 60 * 60 * 24);

            return days + "天前";
        } catch (Exception e) {
        }
        return null;
    }
}
