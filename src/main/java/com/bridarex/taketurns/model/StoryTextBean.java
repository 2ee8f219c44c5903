/*
 * Holds one story record as a StoryVideoBean subtype. Each accessor is overridden to read or write
 * a private field declared here, so code holding a StoryVideoBean reference reaches these fields
 * through dynamic dispatch. Most counters are ints, text fields are Strings, and a few loosely
 * typed values are Object, with one setter taking Object and casting it to String. It is
 * Serializable, serves as the element type of StageTextBean's page list, and toString gives a
 * one-line dump of most fields.
 */
package com.bridarex.taketurns.model;

import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;

import java.io.Serializable;

/**
 * Because the class is Serializable, Java serialization can write an instance only if each
 * Object-typed field (currentPage, pageSize, movie, topic, hot, vodeo, movie_typec_color) holds
 * null or a serializable value at that moment; otherwise writeObject throws
 * NotSerializableException.
 */
public class StoryTextBean  extends StoryVideoBean implements Serializable {


    /**
     * These fields are private to this class, so they are separate from any state StoryVideoBean
     * keeps; only the accessors below read and write them.
     */
    private Object currentPage;
    private Object pageSize;
    private int uuid;
    private String video_url;
    private String flag;
    private String frame_url;
    private int vedio_type;
    private String type_title;
    private String type_key;
    private Object movie;
    private Object topic;
    private Object hot;
    private Object vodeo;
    private String topic_name;
    private String type_key_title;
    private String video_count;
    private String type_content;
    private String add_time;
    private String content;
    private int gz_count;
    private int kan_count;
    private int ping_count;
    private int share_count;
    /**
     * An int here, while StageTextBean.ListBean keeps the same name as Object; a value that was
     * never set reads as 0.
     */
    private int storyVideo_uuid;
    private String story_type;
    private int topic_id;
    private int topic_type_id;
    private String unickname;
    private int user_id;
    private int zan_count;
    private String movie_type_name;
    private Object movie_typec_color;

    /**
     * The overrides below all follow one pattern: they return or assign the local field with no
     * validation, so nulls and negative counts are stored as given.
     */
    @Override
    public Object getCurrentPage() {
        return currentPage;
    }

    @Override
    public void setCurrentPage(Object currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public Object getPageSize() {
        return pageSize;
    }

    @Override
    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public int getUuid() {
        return uuid;
    }

    @Override
    public void setUuid(int uuid) {
        this.uuid = uuid;
    }

    @Override
    public int getStoryVideo_uuid() {
        return storyVideo_uuid;
    }

    @Override
    public void setStoryVideo_uuid(int storyVideo_uuid) {
        this.storyVideo_uuid = storyVideo_uuid;
    }

    @Override
    public int getUser_id() {
        return user_id;
    }

    @Override
    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    @Override
    public String getUnickname() {
        return unickname;
    }

    @Override
    public void setUnickname(String unickname) {
        this.unickname = unickname;
    }

    @Override
    public int getTopic_id() {
        return topic_id;
    }

    @Override
    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    @Override
    public int getTopic_type_id() {
        return topic_type_id;
    }

    @Override
    public void setTopic_type_id(int topic_type_id) {
        this.topic_type_id = topic_type_id;
    }

    /**
     * video_url is String-typed here, so the setter takes only a String; a caller holding
     * ListBean's Object video_url must convert it first.
     */
    @Override
    public String getVideo_url() {
        return video_url;
    }

    @Override
    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    @Override
    public String getStory_type() {
        return story_type;
    }

    @Override
    public void setStory_type(String story_type) {
        this.story_type = story_type;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int getKan_count() {
        return kan_count;
    }

    @Override
    public void setKan_count(int kan_count) {
        this.kan_count = kan_count;
    }

    @Override
    public int getShare_count() {
        return share_count;
    }

    @Override
    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    @Override
    public int getZan_count() {
        return zan_count;
    }

    @Override
    public void setZan_count(int zan_count) {
        this.zan_count = zan_count;
    }

    @Override
    public int getPing_count() {
        return ping_count;
    }

    @Override
    public void setPing_count(int ping_count) {
        this.ping_count = ping_count;
    }

    @Override
    public int getGz_count() {
        return gz_count;
    }

    @Override
    public void setGz_count(int gz_count) {
        this.gz_count = gz_count;
    }

    @Override
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    @Override
    public String getAdd_time() {
        return add_time;
    }

    @Override
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    @Override
    public String getFrame_url() {
        return frame_url;
    }

    @Override
    public void setFrame_url(String frame_url) {
        this.frame_url = frame_url;
    }

    @Override
    public int getVedio_type() {
        return vedio_type;
    }

    public void setVedio_type(int vedio_type) {
        this.vedio_type = vedio_type;
    }

    @Override
    public String getType_title() {
        return type_title;
    }

    @Override
    public void setType_title(String type_title) {
        this.type_title = type_title;
    }

    @Override
    public String getType_key() {
        return type_key;
    }

    public void setType_key(String type_key) {
        this.type_key = type_key;
    }

    @Override
    public Object getMovie() {
        return movie;
    }

    @Override
    public void setMovie(Object movie) {
        this.movie = movie;
    }

    @Override
    public Object getTopic() {
        return topic;
    }

    @Override
    public void setTopic(Object topic) {
        this.topic = topic;
    }

    @Override
    public Object getHot() {
        return hot;
    }

    @Override
    public void setHot(Object hot) {
        this.hot = hot;
    }

    @Override
    public Object getVodeo() {
        return vodeo;
    }

    @Override
    public void setVodeo(Object vodeo) {
        this.vodeo = vodeo;
    }

    @Override
    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    /**
     * Returns the String stored by the casting setter below.
     */
    @Override
    public String getType_key_title() {
        return type_key_title;
    }

    @Override
    public void setType_key_title(Object type_key_title) {
        this.type_key_title = (String) type_key_title;
    }

    @Override
    public String getVideo_count() {
        return video_count;
    }

    /**
     * video_count is stored as text rather than a number, so a caller doing arithmetic on it must
     * parse it and handle a null or non-numeric value.
     */
    @Override
    public void setVideo_count(String video_count) {
        this.video_count = video_count;
    }

    @Override
    public String getType_content() {
        return type_content;
    }

    @Override
    public void setType_content(String type_content) {
        this.type_content = type_content;
    }

    /**
     * movie_typec_color stays Object-typed, so it is returned unconverted.
     */
    @Override
    public Object getMovie_typec_color() {
        return movie_typec_color;
    }

    @Override
    public void setMovie_typec_color(Object movie_typec_color) {
        this.movie_typec_color = movie_typec_color;
    }

    @Override
    public String getMovie_type_name() {
        return movie_type_name;
    }

    @Override
    public void setMovie_type_name(String movie_type_name) {
        this.movie_type_name = movie_type_name;
    }

    /**
     * Concatenates every field except movie_type_name and movie_typec_color. Some String fields,
     * such as flag and content, are wrapped in single quotes, while video_url, frame_url,
     * topic_name, type_key_title and video_count are not. Object fields print through their own
     * toString, or as null; for example, uuid 3 and flag "A" appear as uuid=3 and flag='A'.
     */
    @Override
    public String toString() {
        return "StoryTextBean{" +
                "currentPage=" + currentPage +
                ", pageSize=" + pageSize +
                ", uuid=" + uuid +
                ", video_url=" + video_url +
                ", flag='" + flag + '\'' +
                ", frame_url=" + frame_url +
                ", vedio_type=" + vedio_type +
                ", type_title='" + type_title + '\'' +
                ", type_key='" + type_key + '\'' +
                ", movie=" + movie +
                ", topic=" + topic +
                ", hot=" + hot +
                ", vodeo=" + vodeo +
                ", topic_name=" + topic_name +
                ", type_key_title=" + type_key_title +
                ", video_count=" + video_count +
                ", type_content='" + type_content + '\'' +
                ", add_time='" + add_time + '\'' +
                ", content='" + content + '\'' +
                ", gz_count=" + gz_count +
                ", kan_count=" + kan_count +
                ", ping_count=" + ping_count +
                ", share_count=" + share_count +
                ", storyVideo_uuid=" + storyVideo_uuid +
                ", story_type='" + story_type + '\'' +
                ", topic_id=" + topic_id +
                ", topic_type_id=" + topic_type_id +
                ", unickname='" + unickname + '\'' +
                ", user_id=" + user_id +
                ", zan_count=" + zan_count +
                '}';
    }
}
