package com.bridarex.taketurns.homefragment.bean;

import com.bridarex.taketurns.model.HomeTextBean;

/**
 * 同一阶段的视频: the same shape as model.HomeTextBean.
 */
public class HomePlayVideoBean extends HomeTextBean {
}
