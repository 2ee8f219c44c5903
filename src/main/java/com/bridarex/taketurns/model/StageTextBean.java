/*
 * Holds a paged result plus a status message as plain mutable objects. The outer class pairs a
 * PageBeanBean with a MsgBean, and the page object carries paging counters and a list of
 * StoryTextBean entries. Every accessor stores or returns its field directly, with no checks,
 * copying or derived values, so ints start at 0 and references at null until set. A nested
 * ListBean declares a flat record whose field names match StoryTextBean's, but with several fields
 * typed Object, so moving data between the two needs explicit conversion.
 */
package com.bridarex.taketurns.model;

import java.util.List;

/**
 * Top-level container that only holds the two parts; neither part is created here, so a caller
 * must null-check getPageBean() and getMsg() before reading through them.
 */
public class StageTextBean {

    /**
     * Null until setPageBean is called; there is no default instance.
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
     * Status and info are stored as raw strings, and no value of status is interpreted anywhere in
     * this class, so any meaning given to it belongs to the caller.
     */
    public static class MsgBean {

        private String info;
        private String status;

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
     * The paging counters are independent fields. Nothing here computes totalPage from totalCount
     * and pageSize, or start from currentPage; for example, totalCount 45 with pageSize 10 leaves
     * totalPage at 0 unless it is set explicitly. Keeping the counters consistent is up to whoever
     * fills the object.
     */
    public static class PageBeanBean {

        private int currentPage;

        private int totalCount;
        private int pageSize;
        private int totalPage;
        private int start;
        /**
         * The element type is StoryTextBean from this package, not the nested ListBean below.
         */
        private List<StoryTextBean> list;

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
         * Returns the stored list itself, so changes made through the returned reference are seen
         * by every holder of this object; returns null if setList was never called.
         */
        public List<StoryTextBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference without copying, so later changes the caller makes to
         * that list show up here too.
         */
        public void setList(List<StoryTextBean> list) {
            this.list = list;
        }

        /**
         * Flat record with counters as ints and several descriptive fields as Object. Compared
         * with StoryTextBean, storyVideo_uuid, video_url, frame_url, topic_name, type_key_title,
         * video_count and movie_type_name are Object here but int or String there, so values
         * copied across must be cast or converted. It implements no interfaces and has no
         * toString.
         */
        public static class ListBean {
            /**
             * Typed Object, so it may hold any runtime type, and readers must check the type
             * before casting; the enclosing class keeps its currentPage as an int instead.
             */
            private Object currentPage;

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

            /**
             * Declared after its accessors; Java lets methods use a field that appears later in
             * the class body.
             */
            private Object pageSize;

            private int uuid;
            private Object video_url;
            private String flag;
            private Object frame_url;
            private int vedio_type;
            private String type_title;
            private String type_key;
            private Object movie;
            private Object topic;
            private Object hot;
            private Object vodeo;
            private Object topic_name;
            private Object type_key_title;
            private Object video_count;
            private String type_content;
            private String add_time;
            private String content;
            private int gz_count;
            private int kan_count;
            private int ping_count;
            private int share_count;
            /**
             * Object here, whereas StoryTextBean stores the same-named value as an int; an int
             * passed to setStoryVideo_uuid is autoboxed to Integer.
             */
            private Object storyVideo_uuid;
            private String story_type;
            private int topic_id;
            private int topic_type_id;
            private String unickname;
            private int user_id;
            private int zan_count;
            private Object movie_type_name;
            private Object movie_typec_color;

            /**
             * Counters and ids in this record are primitives, so a value that was never set reads
             * as 0 and cannot be told apart from a real 0.
             */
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

            /**
             * Returns whatever object was stored; StoryTextBean's matching accessor is
             * String-typed, so assigning one to the other needs a cast or a toString call.
             */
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

            /**
             * Like the other Object-typed accessors, this returns the value unconverted, or null
             * if it was never set.
             */
            public Object getMovie_typec_color() {
                return movie_typec_color;
            }

            public void setMovie_typec_color(Object movie_typec_color) {
                this.movie_typec_color = movie_typec_color;
            }

            public Object getMovie_type_name() {
                return movie_type_name;
            }

            public void setMovie_type_name(Object movie_type_name) {
                this.movie_type_name = movie_type_name;
            }
        }
    }
}
