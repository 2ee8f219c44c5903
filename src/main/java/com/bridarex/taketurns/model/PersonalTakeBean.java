/*
 * Holds a status/info block and one page of StoryVideoBean results together with its paging
 * numbers. The outer object's pageBean field points to a PageBeanBean, whose list field carries
 * the items and whose int fields describe the page; callers set them through setters and read them
 * back unchanged. No paging value is derived from another here, so the numbers are only as
 * consistent as whoever sets them. The nested ListBean is a separate flat per-item record with the
 * same accessor pattern.
 */
package com.bridarex.taketurns.model;

import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;

import java.util.List;

public class PersonalTakeBean {
    private MsgBean msg;
    /**
     * Null until setPageBean is called, so getPageBean().getList() on an unfilled instance throws
     * a NullPointerException; check the page object first.
     */
    private PageBeanBean pageBean;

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

    /**
     * A separate static type from the MsgBean classes in the other beans despite identical fields,
     * so instances are not interchangeable between them.
     */
    public static class MsgBean {
        private String status;
        private String info;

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

    /**
     * Paging record: all five numbers are primitive ints that read 0 when unset, and none is
     * computed from another. If a caller sets totalCount 45 and pageSize 10, getTotalPage still
     * returns 0 until setTotalPage(5) is called explicitly, and start stays 0 unless set as well.
     */
    public static class PageBeanBean {
        private int currentPage;
        private int totalCount;
        /**
         * A pageSize of 0 is what an unfilled page reports, so any division by it done by a caller
         * must guard against zero first.
         */
        private int pageSize;
        private int totalPage;
        private int start;
        /**
         * Items of the page, typed StoryVideoBean from the homefragment bean package; may be null
         * when unset or empty when a page has no items, and its size is not checked against
         * pageSize.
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
         * Returns the stored list itself, not a copy, so changes a caller makes to it alter this
         * page's contents.
         */
        public List<StoryVideoBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference; later edits to that list through the caller show up
         * here.
         */
        public void setList(List<StoryVideoBean> list) {
            this.list = list;
        }

        /**
         * Flat record for one item with a get/set pair per field. Compared with
         * HomeTextBean.VideosBean it types video_url, frame_url, type_key, topic_name and
         * type_key_title as String and content and type_title as Object, and adds
         * movie_typec_color, movie_type_name and avatar, so code moving values between the two
         * must convert types by hand.
         */
        public static class ListBean {
            /**
             * currentPage and pageSize on an item are Object and may be null, separate from the
             * int paging fields of the enclosing PageBeanBean.
             */
            private Object currentPage;
            private Object pageSize;
            /**
             * uuid reads 0 when unset because it is a primitive, while storyVideo_uuid is Object
             * and reads null, so only the latter distinguishes missing from zero.
             */
            private int uuid;
            private Object storyVideo_uuid;
            private int user_id;
            private String unickname;
            private int topic_id;
            private int topic_type_id;
            private String video_url;
            private String story_type;
            /**
             * content is Object, so a reader expecting text must check for a String before
             * casting.
             */
            private Object content;
            /**
             * Counters are primitive ints stored without range checks; unset ones read 0.
             */
            private int kan_count;
            private int share_count;
            private int zan_count;
            private int ping_count;
            private int gz_count;
            /**
             * flag is a String here, unlike the int flag in PersonalBean.UserBean.
             */
            private String flag;
            private String add_time;
            private String frame_url;
            /**
             * vedio_type is an int defaulting to 0; its accessors keep the vedio spelling.
             */
            private int vedio_type;
            private Object type_title;
            private String type_key;
            private Object movie;
            private Object topic;
            private Object hot;
            private Object vodeo;
            private String topic_name;
            private String type_key_title;
            private Object video_count;
            private Object type_content;
            /**
             * movie_typec_color is Object and keeps this spelling in its accessors,
             * getMovie_typec_color and setMovie_typec_color.
             */
            private Object movie_typec_color;
            private String movie_type_name;
            /**
             * avatar is a plain String with no format check; null when unset.
             */
            private String avatar;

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

            public int getTopic_type_id() {
                return topic_type_id;
            }

            public void setTopic_type_id(int topic_type_id) {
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

            public String getType_key() {
                return type_key;
            }

            public void setType_key(String type_key) {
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

            public String getTopic_name() {
                return topic_name;
            }

            public void setTopic_name(String topic_name) {
                this.topic_name = topic_name;
            }

            public String getType_key_title() {
                return type_key_title;
            }

            public void setType_key_title(String type_key_title) {
                this.type_key_title = type_key_title;
            }

            public Object getVideo_count() {
                return video_count;
            }

            public void setVideo_count(Object video_count) {
                this.video_count = video_count;
            }

            public Object getType_content() {
                return type_content;
            }

            public void setType_content(Object type_content) {
                this.type_content = type_content;
            }

            public Object getMovie_typec_color() {
                return movie_typec_color;
            }

            public void setMovie_typec_color(Object movie_typec_color) {
                this.movie_typec_color = movie_typec_color;
            }

            public String getMovie_type_name() {
                return movie_type_name;
            }

            public void setMovie_type_name(String movie_type_name) {
                this.movie_type_name = movie_type_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
