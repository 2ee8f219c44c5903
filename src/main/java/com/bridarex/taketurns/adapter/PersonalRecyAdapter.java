/*
 * Shows a person's story entries as a RecyclerView list with two row layouts, chosen by each
 * entry's vedio_type: 1 uses personal_recy_item and anything else resolves to person_text_item.
 * addList replaces the entries and addLists appends to them, and both redraw every row.
 * onBindViewHolder fills in counts, titles and a "days ago" label from getTime. It also wires two
 * tap targets per row: the outer area opens a stage or secondary screen, and the inner content
 * opens a try-read or try-play screen. A tap on the row root goes to the optional
 * OnItemClickListener, which gets the position stored in the row's tag during binding.
 */
package com.bridarex.taketurns.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.bridarex.taketurns.widget.CircleTextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonalRecyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    /**
     * View type codes returned by getItemViewType; onCreateViewHolder tests only for BEST_TYPE, so
     * every other value, TRY_PLAY included, gets the text layout.
     */
    private final int BEST_TYPE = 0;
    private final int TRY_PLAY = 1;
    /**
     * Backing list for every row; addAll copies the caller's elements in, so the caller's list
     * object itself is never kept.
     */
    private List<StoryVideoBean> partakeList = new ArrayList<>();
    private Context mContext;
    /**
     * Optional; while it is null, taps on the row root do nothing in onClick.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public PersonalRecyAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces all rows with the given ones; passing an empty list clears the view.
     */
    public void addList(List<StoryVideoBean> listBeanList) {
        partakeList.clear();
        partakeList.addAll(listBeanList);
        notifyDataSetChanged();

    }

    /**
     * Appends after the current rows, for example for a next page; notifyDataSetChanged still
     * rebinds every row, not just the new ones.
     */
    public void addLists(List<StoryVideoBean> listBeanList) {
        partakeList.addAll(listBeanList);
        notifyDataSetChanged();

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Both layouts register this adapter as the row root's click listener, so onClick below
        // reports the tap with the tag set at the end of onBindViewHolder.
        if (viewType == BEST_TYPE) {
            View inflate = View.inflate(mContext, R.layout.personal_recy_item, null);
            inflate.setOnClickListener(this);
            holder = new PersonalRecyViewHolder(inflate);

        } else {
            View inflate = View.inflate(mContext, R.layout.person_text_item, null);
            inflate.setOnClickListener(this);
            holder = new PersonalTextViewHolder(inflate);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Branches on the holder class rather than on vedio_type; the two stay in step only
        // through getItemViewType and onCreateViewHolder.
        if (holder instanceof PersonalRecyViewHolder) {
            // The literal is compared against the value, as in the click handlers, so a missing
            // story type shows the text layout.
            if ("1".equals(partakeList.get(position).getStory_type())) {
                ((PersonalRecyViewHolder) holder).mPerText.setVisibility(View.GONE);
                ((PersonalRecyViewHolder) holder).mPersonalRecyImgConver.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(partakeList.get(position).getFrame_url()).into(((PersonalRecyViewHolder) holder).mPersonalRecyImgConver);
                ((PersonalRecyViewHolder) holder).mTvBrower.setText("被播放：");
            } else {
                ((PersonalRecyViewHolder) holder).mPerText.setVisibility(View.VISIBLE);
                ((PersonalRecyViewHolder) holder).mPersonalRecyImgConver.setVisibility(View.GONE);
                ((PersonalRecyViewHolder) holder).mPerText.setText(""+partakeList.get(position).getContent());
                ((PersonalRecyViewHolder) holder).mTvBrower.setText("被查看：");
            }

            // Relative age from add_time, e.g. an entry added 36 hours ago shows "1天前"; if parsing
            // fails, getTime returns null.
            String time = getTime(partakeList.get(position).getAdd_time());
            ((PersonalRecyViewHolder) holder).mPerRecyTvTime.setText(time);
            ((PersonalRecyViewHolder) holder).mPerRecyTvBrowerCon.setText(partakeList.get(position).getKan_count() + "");
            ((PersonalRecyViewHolder) holder).mPerRecyTvCommentCon.setText(partakeList.get(position).getPing_count() + "");
            ((PersonalRecyViewHolder) holder).mPerRecyTvLikedCon.setText(partakeList.get(position).getZan_count() + "");

            ((PersonalRecyViewHolder) holder).mTvPersonalStage.setText(partakeList.get(position).getType_key_title());
            ((PersonalRecyViewHolder) holder).mPerRecyTvStageName.setText(partakeList.get(position).getType_key()+ "阶段");
            ((PersonalRecyViewHolder) holder).mPerRecyTvName.setText(partakeList.get(position).getTopic_name());
            ((PersonalRecyViewHolder) holder).mNum.setText(partakeList.get(position).getVideo_count());

            ((PersonalRecyViewHolder) holder).mRelaPersonalItem.setOnClickListener(new View.OnClickListener() {
                // Outer area: vedio_type 1 opens the stage screen, StageVideoActivity for
                // story_type "1" and StageTextActivity otherwise, with topic_id and topic_type_id;
                // any other type opens SecondaryActivity with the topic id under "uuid". Every
                // path sends lastpage "personal".
                @Override
                public void onClick(View v) {
                    // position is the value captured when this row was bound, and the entry is
                    // read from the list at tap time.
                    StoryVideoBean listBean = partakeList.get(position);
                    Intent intent=new Intent();
                    if (listBean.getVedio_type()==1){
                        if ("1".equals(listBean.getStory_type()) ) {
                            intent.setClass(mContext, StageVideoActivity.class);
                            intent.putExtra("topic_id",listBean.getTopic_id());
                            intent.putExtra("topic_type_id",listBean.getTopic_type_id());
                            intent.putExtra("lastpage","personal");
                        } else {
                            intent.setClass(mContext, StageTextActivity.class);
                            intent.putExtra("topic_id",listBean.getTopic_id());
                            intent.putExtra("topic_type_id",listBean.getTopic_type_id());
                            intent.putExtra("lastpage","personal");
                        }
                    }else{
                        intent.setClass(mContext, SecondaryActivity.class);
                        intent.putExtra("uuid",listBean.getTopic_id());
                        intent.putExtra("lastpage","personal");
                    }
                    mContext.startActivity(intent);

                }
            });

            ((PersonalRecyViewHolder) holder).mPersonalRecyRelaContent.setOnClickListener(new View.OnClickListener() {
                // Inner content area: story_type "2" opens TryReadActivity with the whole bean and
                // type_title; anything else, a missing type included, opens TryPlayActivity with
                // type_title as stageName.
                @Override
                public void onClick(View v) {
                    StoryVideoBean listBean = partakeList.get(position);
                    if ("2".equals(listBean.getStory_type())) {
                        Intent intent = new Intent(mContext, TryReadActivity.class);
                        intent.putExtra("storyTextBean", listBean);
                        intent.putExtra("title", partakeList.get(position).getType_title());
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, TryPlayActivity.class);
                        Log.e("zzz", "list");
                        intent.putExtra("storyVideoBean", listBean);
                        intent.putExtra("stageName", partakeList.get(position).getType_title());
                        intent.putExtra("lastpage","personal");
                        mContext.startActivity(intent);
                    }
                }
            });

        } else if (holder instanceof PersonalTextViewHolder) {
            // Second layout: cover image, a colored type badge and counts. Color.parseColor
            // accepts forms such as #RRGGBB or #AARRGGBB and throws IllegalArgumentException for
            // other strings, which nothing here catches.
            Glide.with(mContext).load(partakeList.get(position).getFrame_url()).into(((PersonalTextViewHolder) holder).mIvConver);

            ((PersonalTextViewHolder) holder).mIvPerTextItem.setText(partakeList.get(position).getMovie_type_name());
            ((PersonalTextViewHolder) holder).mIvPerTextItem.setBackgroundColor(Color.parseColor(partakeList.get(position).getMovie_typec_color().toString()));

            ((PersonalTextViewHolder) holder).mPerTextRecyTvCommentCon.setText(partakeList.get(position).getPing_count() + "");
            ((PersonalTextViewHolder) holder).mPerTextRecyTvLikedCon.setText(partakeList.get(position).getZan_count() + "");
            ((PersonalTextViewHolder) holder).mPerTextRecyTvBrowerCon.setText(partakeList.get(position).getKan_count() + "");
            ((PersonalTextViewHolder) holder).mTvPerTextStage.setText(partakeList.get(position).getType_key_title());
            ((PersonalTextViewHolder) holder).mPerTextRecyTvStageName.setText( "试戏");
            ((PersonalTextViewHolder) holder).mPerTextRecyTvName.setText(partakeList.get(position).getTopic_name());
            ((PersonalTextViewHolder) holder).mPerNum.setText(partakeList.get(position).getVideo_count() + "");

            ((PersonalTextViewHolder) holder).mRelaPersonalItem.setOnClickListener(new View.OnClickListener() {
                // Routes the same way as the first layout's outer area, and logs the two ids
                // first.
                @Override
                public void onClick(View v) {
                    StoryVideoBean listBean = partakeList.get(position);
                    Log.e("zzz", listBean.getTopic_id() + "--------" + listBean.getTopic_type_id());
                    Intent intent=new Intent();
                    if (listBean.getVedio_type()==1){
                        if ("1".equals(listBean.getStory_type()) ) {
                            intent.setClass(mContext, StageVideoActivity.class);
                            intent.putExtra("topic_id",listBean.getTopic_id());
                            intent.putExtra("topic_type_id",listBean.getTopic_type_id());
                            intent.putExtra("lastpage","personal");
                        } else {
                            intent.setClass(mContext, StageTextActivity.class);
                            intent.putExtra("topic_id",listBean.getTopic_id());
                            intent.putExtra("topic_type_id",listBean.getTopic_type_id());
                            intent.putExtra("lastpage","personal");
                        }
                    }else{
                        intent.setClass(mContext, SecondaryActivity.class);
                        intent.putExtra("uuid",listBean.getTopic_id());
                        intent.putExtra("lastpage","personal");
                    }
                    mContext.startActivity(intent);
                }
            });

            ((PersonalTextViewHolder) holder).mPerTextRecyRelaContent.setOnClickListener(new View.OnClickListener() {
                // Same as the first layout's content tap, except that stageName comes from
                // topic_name instead of type_title.
                @Override
                public void onClick(View v) {
                    StoryVideoBean listBean = partakeList.get(position);
                    if ("2".equals(listBean.getStory_type())) {
                        Intent intent = new Intent(mContext, TryReadActivity.class);
                        intent.putExtra("storyTextBean", listBean);
                        intent.putExtra("title", partakeList.get(position).getType_title());
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, TryPlayActivity.class);
                        Log.e("zzz", "list" + listBean.toString());
                        intent.putExtra("storyVideoBean", listBean);
                        intent.putExtra("stageName", partakeList.get(position).getTopic_name());
                        intent.putExtra("lastpage","personal");
                        mContext.startActivity(intent);
                    }
                }
            });
        }
        // Set on every bind, so a recycled view reports its current position when onClick reads
        // the tag back.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // partakeList is created with the adapter and never reassigned in this class, so this
        // returns the list size.
        return partakeList == null ? 0 : partakeList.size();
    }

    @Override
    public void onClick(View v) {
        // Only the row root carries this listener; taps inside the two inner layouts are handled
        // by their own listeners set in onBindViewHolder and do not reach here.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }

    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // For a vedio_type other than 1 or 2, the position itself is returned: type 3 at position
        // 4 gives 4 and the text layout, while the same type at position 0 gives 0 and the first
        // layout.
        if (partakeList.get(position).getVedio_type() == 1) {
            position =  BEST_TYPE;
        } else if (partakeList.get(position).getVedio_type() == 2) {
            position =  TRY_PLAY;
        }
        return position;
    }

    /**
     * Holds the views of personal_recy_item; the fields are looked up once per inflated row so
     * that binding does not search the tree again.
     */
    public class PersonalRecyViewHolder extends RecyclerView.ViewHolder {

        public TextView mTvPersonalStage;
        public RelativeLayout mRelaPersonalItem;
        public ImageView mPersonalRecyImgConver;
        public TextView mPerRecyTvStageName;
        public TextView mPerRecyTvName;
        public TextView mPerRecyTvBrowerCon;
        public TextView mPerRecyTvLikedCon;
        public TextView mPerRecyTvCommentCon;
        public final RelativeLayout mPersonalRecyRelaContent;
        public TextView mPerText;
        public TextView mTvBrower;
        public TextView mPerRecyTvTime;
        public TextView mNum;

        public PersonalRecyViewHolder(View itemView) {
            super(itemView);
            mTvPersonalStage = (TextView) itemView.findViewById(R.id.tv_personal_stage);
            mRelaPersonalItem = (RelativeLayout) itemView.findViewById(R.id.rela_personal_item);
            mPersonalRecyImgConver = (ImageView) itemView.findViewById(R.id.personal_recy_img_conver);
            // Shows the story content in place of the cover image when story_type is not "1";
            // onBindViewHolder toggles the two views' visibility.
            mPerText = (TextView) itemView.findViewById(R.id.per_recy_tv_conver);
            mPerRecyTvStageName = (TextView) itemView.findViewById(R.id.per_recy_tv_stage_name);
            mPerRecyTvName = (TextView) itemView.findViewById(R.id.per_recy_tv_name);
            mPerRecyTvBrowerCon = (TextView) itemView.findViewById(R.id.per_recy_tv_brower_con);
            mPerRecyTvLikedCon = (TextView) itemView.findViewById(R.id.per_recy_tv_liked_con);
            mPerRecyTvCommentCon = (TextView) itemView.findViewById(R.id.per_recy_tv_comment_con);
            mPerRecyTvTime = (TextView) itemView.findViewById(R.id.per_recy_tv_time);
            mTvBrower = (TextView) itemView.findViewById(R.id.per_recy_tv_brower);
            mNum = (TextView) itemView.findViewById(R.id.tv_personal_num);
            mPersonalRecyRelaContent = (RelativeLayout) itemView.findViewById(R.id.personal_recy_rela_content);

        }
    }

    public class PersonalTextViewHolder extends RecyclerView.ViewHolder {

        public final CircleTextView mIvPerTextItem;
        public final RelativeLayout mRelaPerTextItem;
        public final TextView mPerTextRecyTvStageName;
        public final TextView mPerTextRecyTvName;
        public final TextView mPerTextRecyTvBrowerCon;
        public final TextView mPerTextRecyTvLikedCon;
        public final TextView mPerTextRecyTvCommentCon;
        public final ImageView mIvConver;
        public final RelativeLayout mPerTextRecyRelaContent;
        public final TextView mTvPerTextStage;
        public final TextView mPerNum;
        public final TextView mTvPerTextNum;
        public final RelativeLayout mRelaPersonalItem;


        /**
         * mTvPerTextNum and mPerNum are found by the same id, as are mRelaPerTextItem and
         * mRelaPersonalItem, so each pair refers to one view.
         */
        public PersonalTextViewHolder(View itemView) {
            super(itemView);
            mIvPerTextItem = (CircleTextView) itemView.findViewById(R.id.iv_per_text_item);
            mTvPerTextStage = (TextView) itemView.findViewById(R.id.tv_per_text_stage);
            mRelaPerTextItem = (RelativeLayout) itemView.findViewById(R.id.rela_per_text_item);
            mTvPerTextNum = (TextView) itemView.findViewById(R.id.tv_per_text_num);
            mPerTextRecyTvStageName = (TextView) itemView.findViewById(R.id.per_text_recy_tv_stage_name);
            mPerTextRecyTvName = (TextView) itemView.findViewById(R.id.per_text_recy_tv_name);
            mPerTextRecyTvBrowerCon = (TextView) itemView.findViewById(R.id.per_text_recy_tv_brower_con);
            mPerTextRecyTvLikedCon = (TextView) itemView.findViewById(R.id.per_text_recy_tv_liked_con);
            mPerTextRecyTvCommentCon = (TextView) itemView.findViewById(R.id.per_text_recy_tv_comment_con);
            mIvConver = (ImageView) itemView.findViewById(R.id.per_recy_iv_conver);
            mPerNum = (TextView) itemView.findViewById(R.id.tv_per_text_num);
            mRelaPersonalItem = (RelativeLayout) itemView.findViewById(R.id.rela_per_text_item);
            mPerTextRecyRelaContent = (RelativeLayout) itemView.findViewById(R.id.per_text_recy_rela_content);
        }
    }

    /**
     * Receives the tapped row view and the position that onBindViewHolder stored in its tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Parses time as "yyyy-MM-dd HH:mm:ss" in the device's default time zone, subtracts it from
     * now and converts the difference to whole days with a "天前" suffix.
     */
    public String  getTime(String time) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;
        String timeNum = null;
        try {
            d1 = df.parse(time);
        Date d2 = new Date(System.currentTimeMillis());
        //毫秒ms
        long diff = d2.getTime() - d1.getTime();
        // Integer division truncates, e.g. a difference of 129,600,000 ms (36 hours) gives 1; a
        // time less than a day in the future gives 0.
        long days = diff / (1000 * 60 * 60 * 24);
        timeNum=days+"天前";
        } catch (Exception e) {
        }
        // Stays null when time is null or does not match the pattern, because the exception is
        // swallowed.
        return timeNum;
    }
}
