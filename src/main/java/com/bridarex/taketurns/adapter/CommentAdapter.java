/*
 * Provides rows for a list of comments: setData stores the list, getCount reports its size, and
 * getView inflates or reuses a row and fills in the avatar, the name and the text. Recycled rows
 * keep their view lookups in a CommentHolder stored as the view's tag. setData must be called
 * before the list asks for its count, because getCount reads the list directly.
 */
package com.bridarex.taketurns.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bridarex.taketurns.R;
import com.bridarex.taketurns.model.CommentListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 评论列表
 */
public class CommentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; setData swaps in the caller's list without copying it.
     */
    private List<CommentListBean> commentList;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CommentListBean> commentList) {
        this.commentList = commentList;
    }

    @Override
    public int getCount() {
        return commentList.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed by position, and every row reports id 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentHolder holder = null;
        // A new row is inflated and its child views looked up only once; a reused row gets them
        // back from its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.comment_list_item, null);
            holder = new CommentHolder();
            holder.headImg = (CircleImageView) convertView.findViewById(R.id.cli_head_img);
            holder.name = (TextView) convertView.findViewById(R.id.cli_name_tv);
            holder.content = (TextView) convertView.findViewById(R.id.cli_content_tv);
            convertView.setTag(holder);
        } else {
            holder = (CommentHolder) convertView.getTag();
        }
        // With no avatar URL, a recycled row drops the previous row's load and image and shows the
        // default one.
        if (commentList.get(position).getAvatar() != null) {
            Glide.with(context).load(commentList.get(position).getAvatar())
                    .into(holder.headImg);
        } else {
            Glide.clear(holder.headImg);
            holder.headImg.setImageResource(R.mipmap.login);
        }
        // Flag "0" marks the original poster, shown as 楼主 in blue in place of the nickname;
        // everyone else gets their nickname in red.
        if ("0".equals(commentList.get(position).getFlag())) {
            holder.name.setText("楼主");
            holder.name.setTextColor(Color.parseColor("#3385ff"));
        } else {
            holder.name.setText(commentList.get(position).getUser_nike_name());
            holder.name.setTextColor(Color.parseColor("#f23a58"));
        }
        // Comm_type "1" shows the text alone; any other type puts the replied-to user first, e.g.
        // reply name "A" and content "ok" show as "回复 A : ok".
        if ("1".equals(commentList.get(position).getComm_type())) {
            holder.content.setText(commentList.get(position).getContent());
        } else {
            holder.content.setText("回复 " + commentList.get(position).getReply_user_nike_name() + " : " + commentList.get(position).getContent());
        }
        return convertView;
    }

    /**
     * Caches the three child views of one row so getView doesn't look them up again on reuse.
     */
    public class CommentHolder {
        CircleImageView headImg;
        TextView name;
        TextView content;
    }
}
