/*
 * Holds one topic type's own fields together with the StoryVideoBean records that belong to it and
 * a stored count of them.
 */
package com.bridarex.taketurns.homefragment.bean;

import java.util.List;

public class TopicTypesBean  {

    private String add_time;
    /**
     * Stored, not derived from storyVideos, so the count and the list are set independently and
     * nothing here keeps them equal.
     */
    private int storyVideoCount;
    private int topicType_uuid ;
    private int topic_id;       // 题目Id
    private String type_content; // 类型内容
    /**
     * An int here, while StoryVideoBean keeps type_key as a String.
     */
    private int type_key;
    private String type_title; // 类型标题
    private String type_value; // 视频类型
    private List<StoryVideoBean> storyVideos;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getStoryVideoCount() {
        return storyVideoCount;
    }

    public void setStoryVideoCount(int storyVideoCount) {
        this.storyVideoCount = storyVideoCount;
    }

    public int getTopicType_uuid() {
        return topicType_uuid;
    }

    public void setTopicType_uuid(int topicType_uuid) {
        this.topicType_uuid = topicType_uuid;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(int topic_id) {
        this.topic_id = topic_id;
    }

    public String getType_content() {
        return type_content;
    }

    public void setType_content(String type_content) {
        this.type_content = type_content;
    }

    public int getType_key() {
        return type_key;
    }

    public void setType_key(int type_key) {
        this.type_key = type_key;
    }

    public String getType_title() {
        return type_title;
    }

    public void setType_title(String type_title) {
        this.type_title = type_title;
    }

    public String getType_value() {
        return type_value;
    }

    public void setType_value(String type_value) {
        this.type_value = type_value;
    }

    /**
     * Returns the stored list reference itself, so changes made through it affect this bean; it is
     * null until set.
     */
    public List<StoryVideoBean> getStoryVideos() {
        return storyVideos;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setStoryVideos(List<StoryVideoBean> storyVideos) {
        this.storyVideos = storyVideos;
    }

}
