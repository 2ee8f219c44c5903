/*
 * Holds one page of comments: a status message plus paging counters and the page's CommentListBean
 * entries, all exposed through getters only.
 */
package com.bridarex.taketurns.model;

import java.util.List;

/**
 * 一页评论
 */
public class CommentBean {
    /**
     * status is kept as text, so success checks compare strings.
     */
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

    public static class PageBeanBean {
        /**
         * currentPage and totalPage are passed through as received for the caller's load-more
         * test.
         */
        private int currentPage;
        private int pageSize;
        private int start;
        private int totalCount;
        private int totalPage;
        /**
         * Each entry may be a comment or a reply; CommentListBean says which.
         */
        private List<CommentListBean> list;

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

        public List<CommentListBean> getList() {
            return list;
        }
    }
}
