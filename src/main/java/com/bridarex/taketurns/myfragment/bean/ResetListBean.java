/*
 * Holds the recharge reply: msg with status and info, a money int, and the list of packages. Each
 * package has an id, its gold amount and its price.
 */
package com.bridarex.taketurns.myfragment.bean;

import java.util.List;

/**
 * 充值套餐: glod 金币数, price 价格(元)
 */
public class ResetListBean {
    private MsgBean msg;
    private int money;
    private List<VirtualsBean> virtuals;

    public MsgBean getMsg() {
        return msg;
    }

    public int getMoney() {
        return money;
    }

    public List<VirtualsBean> getVirtuals() {
        return virtuals;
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

    public static class VirtualsBean {
        private int uuid;
        private int glod;
        /**
         * The price is kept as the string the reply sends, so ResetListAdapter prints it after ¥
         * without any number formatting.
         */
        private String price;

        public int getUuid() {
            return uuid;
        }

        public int getGlod() {
            return glod;
        }

        public String getPrice() {
            return price;
        }
    }
}
