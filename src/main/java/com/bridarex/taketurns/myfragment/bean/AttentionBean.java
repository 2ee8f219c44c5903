/*
 * Holds one page of a user list as parsed from a server reply. msg carries the status and info
 * strings, and pageBean carries the paging counters and the rows. Each ListBean row is a user with
 * nickname, avatar, sex and signature, plus the entry's time and story fields.
 */
package com.bridarex.taketurns.myfragment.bean;

import java.util.List;

/**
 * 关注, 粉丝和得赞的列表; add_time 为毫秒
 */
public class AttentionBean {
    private MsgBean msg;
    private PageBeanBean pageBean;

    public MsgBean getMsg() {
        return msg;
    }

    public PageBeanBean getPageBean() {
        return pageBean;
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

    /**
     * Paging block: currentPage, pageSize, start, totalCount and totalPage come as sent. Nothing
     * here checks them against each other or against the size of list.
     */
    public static class PageBeanBean {
        private int currentPage;
        private int pageSize;
        private int start;
        private int totalCount;
        private int totalPage;
        /**
         * Stays null when the reply has no list, as the field has no initial value.
         */
        private List<ListBean> list;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getStart() {
            return start;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int user_id;
            private String unickname;
            private String avatar;
            private String sex;
            private String usignture;
            /**
             * Kept as a long, because a millisecond count for any recent time exceeds the int
             * range.
             */
            private long add_time;
            private String story_type;
            private String content;
            private String frame_url;

            public int getUser_id() {
                return user_id;
            }

            public String getUnickname() {
                return unickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getSex() {
                return sex;
            }

            public String getUsignture() {
                return usignture;
            }

            public long getAdd_time() {
                return add_time;
            }

            public String getStory_type() {
                return story_type;
            }

            public String getContent() {
                return content;
            }

            public String getFrame_url() {
                return frame_url;
            }
        }
    }
}
