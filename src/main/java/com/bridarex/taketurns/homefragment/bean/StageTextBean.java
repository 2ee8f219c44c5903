/*
 * Holds a paged result made of a status message and a page whose counters and item list are all
 * set from outside. The page type also declares a nested entry type with many fields, several
 * typed as Object. Those accept any value, including null, so a caller must check the runtime type
 * before using them. No method computes, copies or checks anything: each getter returns what the
 * matching setter last stored, with ints at 0 and references at null on a new object.
 */
package com.bridarex.taketurns.homefragment.bean;

import java.util.List;

public class StageTextBean {

    /**
     * Null until setPageBean. The page is the only route to the item list, so a null here means no
     * items can be reached.
     */
    private PageBeanBean pageBean;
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

    /**
     * Each counter holds only what was set, and none is derived. For example, after
     * setCurrentPage(2) and setPageSize(20), start stays 0 until setStart is called, and totalPage
     * keeps its own value whatever totalCount says.
     */
    public static class PageBeanBean {

        private int currentPage;
        private int pageSize;
        private int start;
        private int totalCount;
        private int totalPage;
        /**
         * Null until setList. The setter stores the given reference, so edits to that list
         * elsewhere appear here too.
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

        public List<StoryVideoBean> getList() {
            return list;
        }

        public void setList(List<StoryVideoBean> list) {
            this.list = list;
        }

        /**
         * Entry with many loosely typed fields. The Object-typed ones read null when unset, while
         * the int ones read 0, so "missing" looks different depending on the field's type.
         */
        public static class ListBean {

            /**
             * currentPage and pageSize are Object here, unlike the int counters of the enclosing
             * page. A value stored as an Integer must be read back with a cast or an instanceof
             * check, and an unset one is null rather than 0.
             */
            private Object currentPage;
            private Object pageSize;
            private int uuid;
            /**
             * uuid reads 0 when unset, but storyVideo_uuid, being Object, reads null, so code that
             * treats them as the same id must handle both forms.
             */
            private Object storyVideo_uuid;
            private int user_id;
            private String unickname;
            private int topic_id;
            private int topic_type_id;
            /**
             * video_url and frame_url are Object in this entry, so a string value has to be cast
             * before use, and a cast to String fails at runtime if something else was stored.
             */
            private Object video_url;
            private String story_type;
            private String content;
            private int kan_count;
            private int share_count;
            private int zan_count;
            private int ping_count;
            private int gz_count;
            /**
             * flag is text here, so comparisons need equals rather than ==, and an unset flag is
             * null.
             */
            private String flag;
            private String add_time;
            private Object frame_url;
            /**
             * Stored as an int with no range check, so any number, including negative ones, is
             * kept as given.
             */
            private int vedio_type;
            private String type_title;
            /**
             * type_key is a String in this entry, so numeric comparisons need parsing by the
             * caller, and parsing fails on null or non-numeric text.
             */
            private String type_key;
            /**
             * From here through video_count the fields are Object and nothing narrows them. Each
             * use needs a type check, and each getter may return null.
             */
            private Object movie;
            private Object topic;
            private Object hot;
            private Object vodeo;
            private Object topic_name;
            private Object type_key_title;
            private Object video_count;
            private String type_content;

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

            public Object getVideo_url() {
                return video_url;
            }

            public void setVideo_url(Object video_url) {
                this.video_url = video_url;
            }

            public String getStory_type() {
                return story_type;
            }

            public void setStory_type(String story_type) {
                this.story_type = story_type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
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

            public Object getFrame_url() {
                return frame_url;
            }

            public void setFrame_url(Object frame_url) {
                this.frame_url = frame_url;
            }

            public int getVedio_type() {
                return vedio_type;
            }

            public void setVedio_type(int vedio_type) {
                this.vedio_type = vedio_type;
            }

            public String getType_title() {
                return type_title;
            }

            public void setType_title(String type_title) {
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

            public Object getTopic_name() {
                return topic_name;
            }

            public void setTopic_name(Object topic_name) {
                this.topic_name = topic_name;
            }

            public Object getType_key_title() {
                return type_key_title;
            }

            public void setType_key_title(Object type_key_title) {
                this.type_key_title = type_key_title;
            }

            public Object getVideo_count() {
                return video_count;
            }

            public void setVideo_count(Object video_count) {
                this.video_count = video_count;
            }

            public String getType_content() {
                return type_content;
            }

            public void setType_content(String type_content) {
                this.type_content = type_content;
            }
        }
    }

    /**
     * Status and info are stored as given, with no check against allowed values and no default
     * text, so both are null until set.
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
}
