package com.bridarex.taketurns.myfragment.bean;

import com.bridarex.taketurns.model.MsgBeanss;

/**
 * 反馈的回应: only its msg is read, as MsgBeanss.
 */
public class FeedBackBean extends MsgBeanss {
}
