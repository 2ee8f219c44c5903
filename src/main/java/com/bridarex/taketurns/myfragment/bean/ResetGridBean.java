/*
 * Holds the reply that lists pay channels: msg with status and info strings, and pays, where each
 * entry pairs a pay_type code with a display name.
 */
package com.bridarex.taketurns.myfragment.bean;

import java.util.List;

/**
 * 支付渠道
 */
public class ResetGridBean {
    private MsgBean msg;
    private List<PaysBean> pays;

    public MsgBean getMsg() {
        return msg;
    }

    public List<PaysBean> getPays() {
        return pays;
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

    public static class PaysBean {
        /**
         * The code that identifies the channel; ResetGridAdapter shows only name on its cells.
         */
        private String pay_type;
        private String name;

        public String getPay_type() {
            return pay_type;
        }

        public String getName() {
            return name;
        }
    }
}
