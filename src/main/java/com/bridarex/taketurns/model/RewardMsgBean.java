/*
 * Holds the outcome of a reward: a status message and the money count returned with it.
 */
package com.bridarex.taketurns.model;

/**
 * 打赏的结果: status -102 为金币不足
 */
public class RewardMsgBean {
    private MsgBean msg;
    private int money;

    public MsgBean getMsg() {
        return msg;
    }

    public int getMoney() {
        return money;
    }

    public static class MsgBean {
        /**
         * Kept as text, so a check for -102 compares the string "-102".
         */
        private String status;
        private String info;

        public String getStatus() {
            return status;
        }

        public String getInfo() {
            return info;
        }
    }
}
