/*
 * One comment or reply as received, with the author's id, name and avatar, the text and a
 * replied-to name.
 */
package com.bridarex.taketurns.model;

/**
 * 一条评论或回复: comm_type 1 评论, 2 回复; flag 0 为楼主.
 */
public class CommentListBean {
    /**
     * comm_id and user_id are ints, so they read 0 when absent.
     */
    private int comm_id;
    private int user_id;
    private String user_nike_name;
    private String avatar;
    /**
     * flag and comm_type are strings, so checks like "0" or "2" compare text.
     */
    private String flag;
    private String comm_type;
    private String content;
    private String reply_user_nike_name;

    public int getComm_id() {
        return comm_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_nike_name() {
        return user_nike_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFlag() {
        return flag;
    }

    public String getComm_type() {
        return comm_type;
    }

    public String getContent() {
        return content;
    }

    public String getReply_user_nike_name() {
        return reply_user_nike_name;
    }
}
