/*
 * Holds a reply with the gift income in gold and the money balance, both as ints, next to a msg
 * with status and info strings.
 */
package com.bridarex.taketurns.myfragment.bean;

/**
 * 礼物收入和余额
 */
public class PropertyBean {
    private MsgBean msg;
    private int income_glod;
    private int money;

    public MsgBean getMsg() {
        return msg;
    }

    public int getIncome_glod() {
        return income_glod;
    }

    public int getMoney() {
        return money;
    }

    public static class MsgBean {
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
