/*
 * Holds one story video record as plain fields behind getters and setters: who posted it, its
 * topic and type labels, media URLs, counters and several untyped Object values. Some setters take
 * Object and cast to the field's declared type, so a caller may pass an untyped value, but it must
 * already be of that type. The class is Serializable, so the whole record serializes only if every
 * value in its Object fields is serializable too. TopicTypesBean holds a list of these records.
 */
package com.bridarex.taketurns.homefragment.bean;

import java.io.Serializable;

/**
 * user_id;发表者id
 * topic_id;题目编号ID
 * unickname:发表者昵称
 * topic_type_id:视频类型
 */
public class StoryVideoBean implements Serializable{

    /**
     * Typed as Object, so any value assigned is stored and returned unchanged, and readers must
     * cast it themselves.
     */
    private Object currentPage;
    private Object pageSize;
    /**
     * Two separate int ids, each 0 until a setter assigns it; nothing here links one to the other.
     */
    private int uuid;
    private int storyVideo_uuid;
    private int user_id;
    private String unickname;
    private int topic_id;
    private int topic_type_id;
    private String video_url;
    private String story_type;
    private String content;
    /**
     * Plain int counters that default to 0. Their setters overwrite the value and nothing here
     * increments them or checks their range.
     */
    private int kan_count;
    private int share_count;
    private int zan_count;
    private int ping_count;
    private int gz_count;
    private String add_time;
    /**
     * Declared as String, but its getter and setter expose it as Object.
     */
    private String flag;
    private String frame_url;
    /**
     * A primitive int, so it can never be null; its setter unboxes whatever it is given.
     */
    private int vedio_type;
    private String type_title;
    private String type_content;
    private String type_key;
    /**
     * These Object fields take any value, which must be serializable for the bean to serialize.
     */
    private Object movie;
    private Object topic;
    private Object hot;
    private Object vodeo;
    private String topic_name;
    private String type_key_title;
    /**
     * Kept as text, unlike the int counters above, so it must be parsed before any arithmetic.
     */
    private String video_count;
    private String avatar;
    private Object movie_typec_color;
    private String movie_type_name;


    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFrame_url() {
        return frame_url;
    }

    public void setFrame_url(String frame_url) {
        this.frame_url = frame_url;
    }

    public int getGz_count() {
        return gz_count;
    }

    public void setGz_count(int gz_count) {
        this.gz_count = gz_count;
    }

    public int getKan_count() {
        return kan_count;
    }

    public void setKan_count(int kan_count) {
        this.kan_count = kan_count;
    }

    public int getPing_count() {
        return ping_count;
    }

    public void setPing_count(int ping_count) {
        this.ping_count = ping_count;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public int getStoryVideo_uuid() {
        return storyVideo_uuid;
    }

    public void setStoryVideo_uuid(int storyVideo_uuid) {
        this.storyVideo_uuid = storyVideo_uuid;
    }

    public String getStory_type() {
        return story_type;
    }

    public void setStory_type(String story_type) {
        this.story_type = story_type;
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

    public String getUnickname() {
        return unickname;
    }

    public void setUnickname(String unickname) {
        this.unickname = unickname;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getZan_count() {
        return zan_count;
    }

    public void setZan_count(int zan_count) {
        this.zan_count = zan_count;
    }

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

    /**
     * Returns the String field widened to Object, so callers must cast back to String to use it as
     * text.
     */
    public Object getFlag() {
        return flag;
    }

    /**
     * The cast requires a String or null; any other type throws ClassCastException here, before
     * the field changes.
     */
    public void setFlag(Object flag) {
        this.flag = (String) flag;
    }

    public int getVedio_type() {
        return vedio_type;
    }

    /**
     * The cast unboxes through Integer. For example, Integer 2 stores 2, null throws
     * NullPointerException and a Long throws ClassCastException.
     */
    public void setVedio_type(Object vedio_type) {
        this.vedio_type = (int) vedio_type;
    }

    public String getType_title() {
        return type_title;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }

    public String getType_content() {
        return type_content;
    }

    public void setType_content(String type_content) {
        this.type_content = type_content;
    }

    /**
     * Like getFlag, this returns the String field as Object.
     */
    public Object getType_key() {
        return type_key;
    }

    /**
     * The argument must be a String or null, or the cast throws ClassCastException.
     */
    public void setType_key(Object type_key) {
        this.type_key = (String) type_key;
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

    /**
     * The argument must be a String or null, or the cast throws ClassCastException.
     */
    public void setTopic_name(Object topic_name) {
        this.topic_name = (String) topic_name;
    }

    public String getType_key_title() {
        return type_key_title;
    }

    /**
     * The argument must be a String or null, or the cast throws ClassCastException.
     */
    public void setType_key_title(Object type_key_title) {
        this.type_key_title = (String) type_key_title;
    }

    public String getVideo_count() {
        return video_count;
    }

    public void setVideo_count(String video_count) {
        this.video_count = video_count;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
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

    @Override
    public String toString() {
        // Builds a single-line dump of every field. String fields are wrapped in single quotes, so
        // a null one prints as 'null', while Object fields print through their own toString.
        return "StoryVideoBean{" +
                "currentPage=" + currentPage +
                ", pageSize=" + pageSize +
                ", uuid=" + uuid +
                ", storyVideo_uuid=" + storyVideo_uuid +
                ", user_id=" + user_id +
                ", unickname='" + unickname + '\'' +
                ", topic_id=" + topic_id +
                ", topic_type_id=" + topic_type_id +
                ", video_url='" + video_url + '\'' +
                ", story_type='" + story_type + '\'' +
                ", content='" + content + '\'' +
                ", kan_count=" + kan_count +
                ", share_count=" + share_count +
                ", zan_count=" + zan_count +
                ", ping_count=" + ping_count +
                ", gz_count=" + gz_count +
                ", flag='" + flag + '\'' +
                ", add_time='" + add_time + '\'' +
                ", frame_url='" + frame_url + '\'' +
                ", vedio_type=" + vedio_type +
                ", type_title='" + type_title + '\'' +
                ", type_content='" + type_content + '\'' +
                ", type_key='" + type_key + '\'' +
                ", movie=" + movie +
                ", topic=" + topic +
                ", hot=" + hot +
                ", vodeo=" + vodeo +
                ", topic_name='" + topic_name + '\'' +
                ", type_key_title='" + type_key_title + '\'' +
                ", video_count='" + video_count + '\'' +
                ", avatar='" + avatar + '\'' +
                ", movie_typec_color=" + movie_typec_color +
                ", movie_type_name='" + movie_type_name + '\'' +
                '}';
    }
}
