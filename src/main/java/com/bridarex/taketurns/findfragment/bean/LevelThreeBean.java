/*
 * Holds one paged result: page fields and a list of StoryVideoBean records under pageBean, plus a
 * status message under msg. Every member is a plain field with a getter and setter. Nothing is
 * computed or checked, so values are exactly what was set, and unset objects stay null.
 * PageBeanBean.list uses StoryVideoBean, the element type ThreeRelAdapter binds. The nested
 * ListBean is a separate record type with its own flat copy of video fields.
 */
package com.bridarex.taketurns.findfragment.bean;

import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;

import java.util.List;

//3层数据的bean
public class LevelThreeBean {

    /**
     * Null until set, so a caller reaching getPageBean().getList() must null-check both levels.
     */
    private PageBeanBean pageBean;
    /**
     * Null until set; status inside it is a String, so compare it with equals, not numerically.
     */
    private MsgBean msg;

    public PageBeanBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBeanBean pageBean) {
        this.pageBean = pageBean;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public static class PageBeanBean {

        /**
         * Page fields are stored as given: nothing here derives totalPage from totalCount and
         * pageSize, or start from currentPage, so they agree only if the source made them agree.
         */
        private int currentPage;
        private int totalCount;
        private int pageSize;
        private int totalPage;
        private int start;
        /**
         * The element type is StoryVideoBean rather than ListBean, so these records can go
         * straight into ThreeRelAdapter.addData or addDatas.
         */
        private List<StoryVideoBean> list;

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        /**
         * Returns the stored reference, so edits to the returned list change this bean; null when
         * never set, which addData would not accept.
         */
        public List<StoryVideoBean> getList() {
            return list;
        }

        /**
         * Keeps the given reference, so later changes made by the caller to that list show through
         * here.
         */
        public void setList(List<StoryVideoBean> list) {
            this.list = list;
        }
        /**
         * A flat video record: counters are ints that default to 0, and the loosely typed fields
         * are Object, so they can hold any value and need a runtime type check before casting.
         */
        public static class ListBean {

            /**
             * Unlike the int page fields of PageBeanBean, these two are Object and may be null or
             * non-numeric.
             */
            private Object currentPage;
            private Object pageSize;
            private int uuid;
            private Object storyVideo_uuid;
            private int user_id;
            private String unickname;
            private int topic_id;
            private Object topic_type_id;
            private String video_url;
            private String story_type;
            private Object content;
            /**
             * These counters default to 0, so an unset value cannot be told apart from a real
             * zero.
             */
            private int kan_count;
            private int share_count;
            private int zan_count;
            private int ping_count;
            private int gz_count;
            private String flag;
            /**
             * Kept as a raw String; no parsing or format check happens here.
             */
            private String add_time;
            private String frame_url;
            private int vedio_type;
            private Object type_title;
            private Object type_key;
            private Object movie;
            private Object topic;
            private Object hot;
            private Object vodeo;

            /**
             * Returns Object, so numeric use needs an instanceof check before casting.
             */
            public Object getCurrentPage() {
                return currentPage;
            }

            public void setCurrentPage(Object currentPage) {
                this.currentPage = currentPage;
            }

            public Object getPageSize() {
                return pageSize;
            }

            public void setPageSize(Object pageSize) {
                this.pageSize = pageSize;
            }

            public int getUuid() {
                return uuid;
            }

            public void setUuid(int uuid) {
                this.uuid = uuid;
            }

            public Object getStoryVideo_uuid() {
                return storyVideo_uuid;
            }

            public void setStoryVideo_uuid(Object storyVideo_uuid) {
                this.storyVideo_uuid = storyVideo_uuid;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public String getUnickname() {
                return unickname;
            }

            public void setUnickname(String unickname) {
                this.unickname = unickname;
            }

            public int getTopic_id() {
                return topic_id;
            }

            public void setTopic_id(int topic_id) {
                this.topic_id = topic_id;
            }

            public Object getTopic_type_id() {
                return topic_type_id;
            }

            public void setTopic_type_id(Object topic_type_id) {
                this.topic_type_id = topic_type_id;
            }

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
                this.video_url = video_url;
            }

            public String getStory_type() {
                return story_type;
            }

            public void setStory_type(String story_type) {
                this.story_type = story_type;
            }

            public Object getContent() {
                return content;
            }

            public void setContent(Object content) {
                this.content = content;
            }

            public int getKan_count() {
                return kan_count;
            }

            public void setKan_count(int kan_count) {
                this.kan_count = kan_count;
            }

            public int getShare_count() {
                return share_count;
            }

            public void setShare_count(int share_count) {
                this.share_count = share_count;
            }

            public int getZan_count() {
                return zan_count;
            }

            public void setZan_count(int zan_count) {
                this.zan_count = zan_count;
            }

            public int getPing_count() {
                return ping_count;
            }

            public void setPing_count(int ping_count) {
                this.ping_count = ping_count;
            }

            public int getGz_count() {
                return gz_count;
            }

            public void setGz_count(int gz_count) {
                this.gz_count = gz_count;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getFrame_url() {
                return frame_url;
            }

            public void setFrame_url(String frame_url) {
                this.frame_url = frame_url;
            }

            public int getVedio_type() {
                return vedio_type;
            }

            public void setVedio_type(int vedio_type) {
                this.vedio_type = vedio_type;
            }

            public Object getType_title() {
                return type_title;
            }

            public void setType_title(Object type_title) {
                this.type_title = type_title;
            }

            public Object getType_key() {
                return type_key;
            }

            public void setType_key(Object type_key) {
                this.type_key = type_key;
            }

            public Object getMovie() {
                return movie;
            }

            public void setMovie(Object movie) {
                this.movie = movie;
            }

            public Object getTopic() {
                return topic;
            }

            public void setTopic(Object topic) {
                this.topic = topic;
            }

            public Object getHot() {
                return hot;
            }

            public void setHot(Object hot) {
                this.hot = hot;
            }

            public Object getVodeo() {
                return vodeo;
            }

            public void setVodeo(Object vodeo) {
                this.vodeo = vodeo;
            }
        }
    }

    /**
     * Same fields as SecondaryBean.MsgBean but a separate type, so instances of the two cannot be
     * assigned to each other.
     */
    public static class MsgBean {
        /**
         * status : 1
         * info : 查询成功
         */

        private String status;
        private String info;

        /**
         * Null if never set, so a check such as "1".equals(getStatus()) avoids a
         * NullPointerException.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
