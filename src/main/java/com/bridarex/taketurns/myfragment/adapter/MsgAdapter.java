/*
 * Feeds a RecyclerView of notices about the user's stories. Each row shows the sender's avatar and
 * name, a sex icon, what the sender did, and either a video frame or the story's text. When flag
 * is "0", the name is replaced by a fixed "楼主" label in blue. onBindViewHolder picks the video or
 * text form from story_type, and both helpers apply comm_type: "3" shows a gold amount, "2" a
 * reply, and anything else a comment. Each item view's tag holds its position, which onClick
 * passes to the registered OnItemClickListener.
 */
package com.bridarex.taketurns.myfragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bridarex.taketurns.R;
import com.bridarex.taketurns.activity.PersonalActivity;
import com.bridarex.taketurns.findfragment.activity.TryPlayActivity;
import com.bridarex.taketurns.model.MyMsgBean;
import com.bridarex.taketurns.utils.TextUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MsgHolder> implements View.OnClickListener {
    private final Context context;
    private List<MyMsgBean.PageBeanBean.ListBean> list;
    private OnItemClickListener mOnItemClickListener = null;

    public MsgAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and does not notify; changes show only after the caller
     * notifies the adapter.
     */
    public void setData(List<MyMsgBean.PageBeanBean.ListBean> list) {
        this.list = list;
    }

    @Override
    public MsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent. One click listener, the adapter itself, is shared by every
        // row and tells rows apart by their tag.
        View view = View.inflate(context, R.layout.msg_recy_item, null);
        view.setOnClickListener(this);
        return new MsgHolder(view);
    }

    @Override
    public void onBindViewHolder(MsgHolder holder, int position) {
        // Each bind rewrites the fields it uses, except the avatar: when getAvatar() is null, the
        // recycled view keeps its old image.
        final MyMsgBean.PageBeanBean.ListBean listBean = list.get(position);
        // 设置头像
        if (listBean.getAvatar() != null) {
            Glide.with(context).load(listBean.getAvatar()).into(holder.mMriHeadImg);
        }
        // 设置名字
        if ("0".equals(listBean.getFlag())) {
            holder.mMriNameTv.setText("楼主");
            holder.mMriNameTv.setTextColor(Color.parseColor("#3385ff"));
        } else {
            holder.mMriNameTv.setText(listBean.getUser_nike_name());
            holder.mMriNameTv.setTextColor(Color.parseColor("#f23a58"));
        }
        // 视频微评和文字微评
        if ("1".equals(listBean.getStory_type())) {
            videoComment(holder, listBean);
        } else {
            textComment(holder, listBean);
        }
        // The tag is refreshed on every bind so a recycled view reports its current position in
        // onClick.
        holder.itemView.setTag(position);

        // 点击头像
        holder.mMriHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PersonalActivity.class);
                intent.putExtra("user_id", listBean.getUser_id() + "");
                context.startActivity(intent);
            }
        });
        // 点击视频重播
        holder.mMriVideoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens TryPlayActivity with the row's story video and that video's type_title as
                // the stage name.
                Intent intent = new Intent(context, TryPlayActivity.class);
                intent.putExtra("storyVideoBean", listBean.getStoryVideo());
                intent.putExtra("stageName", listBean.getStoryVideo().getType_title());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 文字评论的事
     *
     * @param holder
     * @param listBean
     */
    private void textComment(MsgHolder holder, MyMsgBean.PageBeanBean.ListBean listBean) {
        // Shows the text view and hides the video image. Both are set because holders are recycled
        // between text and video rows.
        holder.mMriTextTv.setVisibility(View.VISIBLE);
        holder.mMriVideoImg.setVisibility(View.GONE);
        //comm_type=3代表打赏，2代表回复，其余为评论
        if (listBean.getComm_type().equals("3")) {
            // A reward row clears the action label and shows getGold() in the content view.
            // parseColor reads the eight-digit value as alpha 0x66 followed by RGB.
            holder.mMriRewardTv.setText("");
            holder.mMriComTv.setText(listBean.getGold().toString());
            holder.mMriComTv.setTextColor(Color.parseColor("#66face15"));
        } else {
            // Reply rows read "回复了:" (replied) and other comments read "评论了:" (commented), each
            // followed by getName(); the content uses the my_text colour.
            if (listBean.getComm_type().equals("2")) {
                holder.mMriRewardTv.setText("回复了:" + listBean.getName());
            } else {
                holder.mMriRewardTv.setText("评论了:" + listBean.getName());
            }
            holder.mMriComTv.setText(listBean.getContent());
            holder.mMriComTv.setTextColor(context.getResources().getColor(R.color.my_text));
        }
        // 设置性别
        if ("1".equals(listBean.getSex())) {
            // Sex "1" shows the man drawable; any other value, including null, shows the woman
            // drawable.
            holder.mMriSexImg.setImageResource(R.drawable.man);
        } else {
            holder.mMriSexImg.setImageResource(R.drawable.woman);
        }
        // When the story content is null, the text already in the view is left as it is.
        if (listBean.getStoryVideo().getContent() != null) {
            holder.mMriTextTv.setText(listBean.getStoryVideo().getContent());
        }
    }

    /**
     * 视频微评的事
     *
     * @param holder
     * @param listBean
     */
    public void videoComment(MsgHolder holder, MyMsgBean.PageBeanBean.ListBean listBean) {
        // Same as textComment, except that it shows the video image and hides the text view.
        holder.mMriTextTv.setVisibility(View.GONE);
        holder.mMriVideoImg.setVisibility(View.VISIBLE);
        //comm_type=3代表打赏，2代表回复，其余为评论
        if ("3".equals(listBean.getComm_type())) {
            holder.mMriRewardTv.setText("");
            holder.mMriComTv.setText(listBean.getGold().toString());
            holder.mMriComTv.setTextColor(Color.parseColor("#66face15"));
        } else {
            if ("2".equals(listBean.getComm_type())) {
                holder.mMriRewardTv.setText("回复了:" + listBean.getName());
            } else {
                holder.mMriRewardTv.setText("评论了:" + listBean.getName());
            }
            holder.mMriComTv.setText(listBean.getContent());
            holder.mMriComTv.setTextColor(context.getResources().getColor(R.color.my_text));
        }
        // 设置性别
        if ("1".equals(listBean.getSex())) {
            holder.mMriSexImg.setImageResource(R.drawable.man);
        } else {
            holder.mMriSexImg.setImageResource(R.drawable.woman);
        }
        // The frame is loaded only for a non-empty frame_url; otherwise the image view keeps what
        // it already held.
        if (!TextUtil.isEmpty(listBean.getFrame_url())) {
            Glide.with(context).load(listBean.getFrame_url()).into(holder.mMriVideoImg);
        }
    }

    @Override
    public int getItemCount() {
        // setData must be called before the adapter is attached, because list starts null and its
        // size is read directly.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag set in onBindViewHolder is an Integer and is unboxed here. Clicks do nothing
            // while no listener is set.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public class MsgHolder extends RecyclerView.ViewHolder {
        public final CircleImageView mMriHeadImg;
        public final TextView mMriNameTv;
        public final ImageView mMriSexImg;
        public final TextView mMriComTv;
        public final TextView mMriRewardTv;
        public final TextView mMriTimeTv;
        public final ImageView mMriVideoImg;
        public final TextView mMriTextTv;

        public MsgHolder(View itemView) {
            super(itemView);
            mMriHeadImg = (CircleImageView) itemView.findViewById(R.id.mri_head_img);
            mMriNameTv = (TextView) itemView.findViewById(R.id.mri_name_tv);
            mMriComTv = (TextView) itemView.findViewById(R.id.mri_com_tv);
            mMriTimeTv = (TextView) itemView.findViewById(R.id.mri_time_tv);
            mMriSexImg = (ImageView) itemView.findViewById(R.id.mri_sex_img);
            mMriRewardTv = (TextView) itemView.findViewById(R.id.mri_reward_tv);
            mMriVideoImg = (ImageView) itemView.findViewById(R.id.mri_video_img);
            mMriTextTv = (TextView) itemView.findViewById(R.id.mri_text_tv);
        }
    }
}
