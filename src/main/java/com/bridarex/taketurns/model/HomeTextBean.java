/*
 * Holds a status/info block and a list of StoryVideoBean items, with one getter and one setter per
 * field and no logic beyond storing and returning references. Callers fill an instance through its
 * setters and later read the same references back; nothing is validated, copied or computed on the
 * way. The nested VideosBean is a separate flat record built and read the same way, and MsgBean
 * groups the status and info strings under the msg field.
 */
package com.bridarex.taketurns.model;

import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so every instance starts with msg and videos
 * set to null and must be filled through the setters before the getters return anything useful.
 */
public class HomeTextBean {
    /**
     * Stays null until setMsg is called, so a caller reading getMsg().getStatus() on an unfilled
     * instance gets a NullPointerException.
     */
    private MsgBean msg;
    /**
     * The list is held by reference: setVideos stores the caller's list itself, so adding to or
     * clearing that list later changes what getVideos returns.
     */
    private List<StoryVideoBean> videos;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public List<StoryVideoBean> getVideos() {
        return videos;
    }

    public void setVideos(List<StoryVideoBean> videos) {
        this.videos = videos;
    }

    /**
     * Static nested class, so it can be built without an outer instance; although its fields match
     * the MsgBean classes nested in the other model beans, each is its own type and values cannot
     * be assigned from one to another.
     */
    public static class MsgBean {
        /**
         * Both strings default to null and no set of allowed status values is enforced here; any
         * check against a particular status is up to the caller.
         */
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
     * Flat record for a single video entry with a get/set pair per field. Fields typed Object
     * accept any value, so a reader must check the runtime type before casting; unset int fields
     * read as 0 and unset String or Object fields as null.
     */
    public static class VideosBean {
        /**
         * Paging values are typed Object here, unlike the int fields of the same names in
         * PersonalTakeBean.PageBeanBean, so they can hold null.
         */
        private Object currentPage;
        private Object pageSize;
        /**
         * uuid is a primitive int that reads 0 when unset, while storyVideo_uuid is Object and can
         * be null, so only the second can tell an absent value from zero.
         */
        private int uuid;
        private Object storyVideo_uuid;
        private int user_id;
        private String unickname;
        private int topic_id;
        private int topic_type_id;
        private Object video_url;
        private String story_type;
        private String content;
        /**
         * The counters are primitive ints with no range check: an unset counter reads 0, the same
         * as a genuine zero, and negative values are stored as given.
         */
        private int kan_count;
        private int share_count;
        private int zan_count;
        private int ping_count;
        private int gz_count;
        private String flag;
        /**
         * add_time is kept as a raw String; no parsing happens here, so any ordering by time has
         * to parse it first.
         */
        private String add_time;
        private Object frame_url;
        private int vedio_type;
        private String type_title;
        private Object type_key;
        private Object movie;
        private Object topic;
        private Object hot;
        private Object vodeo;
        private Object topic_name;
        private Object type_key_title;
        private Object video_count;
        private Object type_content;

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

        public Object getType_content() {
            return type_content;
        }

        public void setType_content(Object type_content) {
            this.type_content = type_content;
        }
    }
}
