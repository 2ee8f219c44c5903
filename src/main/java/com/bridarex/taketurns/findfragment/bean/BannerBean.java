/*
 * Holds one banner response: a status message and the list of carousel entries, each giving an
 * image, a type, a link, a title and a topic id. Values are exposed through getters only.
 */
package com.bridarex.taketurns.findfragment.bean;

import java.util.List;

/**
 * 轮播图: type 1 网页, 2 电影, 3 话题
 */
public class BannerBean {
    private MsgBean msg;
    private List<CarousesBean> carouses;

    public MsgBean getMsg() {
        return msg;
    }

    public List<CarousesBean> getCarouses() {
        return carouses;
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

    public static class CarousesBean {
        private String img;
        /**
         * The type is kept as a string, so callers compare text such as "1", not numbers.
         */
        private String type;
        private String url;
        private String title;
        /**
         * An int, so it reads 0 when the entry carries no topic.
         */
        private int topic_id;

        public String getImg() {
            return img;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public int getTopic_id() {
            return topic_id;
        }
    }
}
