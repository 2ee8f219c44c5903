package com.bridarex.taketurns.myfragment.bean;

import com.bridarex.taketurns.model.MsgBeanss;

/**
 * 修改资料的回应: only its msg is read, as MsgBeanss.
 */
public class SetPersonBean extends MsgBeanss {
}
