package com.bridarex.taketurns.myfragment.bean;

import com.bridarex.taketurns.model.CommentBean;

/**
 * 一条评论下的回复: the same shape as model.CommentBean.
 */
public class ChattingBean extends CommentBean {
}
