/*
 * Holds one topic entry as plain fields, each with a getter and setter: a time string, two int
 * codes, two text fields, an int id and a list of topic types. Nothing is validated or derived, so
 * int fields read 0 and the others read null until set.
 */
package com.bridarex.taketurns.homefragment.bean;

import java.util.List;

public class ListBean {

    private String add_time;
    private int flag;
    private int stage;
    private String tcontent;
    private String tname;
    private int topic_uuid;
    /**
     * Null until setTopicTypes; the setter keeps the caller's list reference rather than a copy.
     */
    private List<TopicTypesBean> topicTypes;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public String getTcontent() {
        return tcontent;
    }

    public void setTcontent(String tcontent) {
        this.tcontent = tcontent;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public int getTopic_uuid() {
        return topic_uuid;
    }

    public void setTopic_uuid(int topic_uuid) {
        this.topic_uuid = topic_uuid;
    }

    public List<TopicTypesBean> getTopicTypes() {
        return topicTypes;
    }

    public void setTopicTypes(List<TopicTypesBean> topicTypes) {
        this.topicTypes = topicTypes;
    }


}
