package com.bridarex.taketurns.model;

/**
 * 浏览的回应: the same shape as ShareBean.
 */
public class LookBean extends ShareBean {
}
