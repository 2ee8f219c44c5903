/*
 * Holds the gift options for a reward and the user's gold: a status message, the gold count and a
 * list of tips, each with an id and its description.
 */
package com.bridarex.taketurns.model;

import java.util.List;

/**
 * 打赏的礼物和用户的金币
 */
public class RewardBean {
    private MsgBean msg;
    /**
     * glod is an int, so it reads 0 when the response has none.
     */
    private int glod;
    private List<TipListBean> tipList;

    public MsgBean getMsg() {
        return msg;
    }

    public int getGlod() {
        return glod;
    }

    public List<TipListBean> getTipList() {
        return tipList;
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

    public static class TipListBean {
        private int uuid;
        private String bi_info;

        public int getUuid() {
            return uuid;
        }

        public String getBi_info() {
            return bi_info;
        }
    }
}
