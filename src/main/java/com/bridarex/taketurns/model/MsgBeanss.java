/*
 * Holds a frame URL string, an int story video id and a nested status/info pair, and prints all of
 * them through toString overrides.
 */
package com.bridarex.taketurns.model;

public class MsgBeanss{
    private String frame_url;
    private int storyVideo_uuid;
    private MsgBean msg;

    public String getFrame_url() {
        return frame_url;
    }

    public void setFrame_url(String frame_url) {
        this.frame_url = frame_url;
    }

    public int getStoryVideo_uuid() {
        return storyVideo_uuid;
    }

    public void setStoryVideo_uuid(int storyVideo_uuid) {
        this.storyVideo_uuid = storyVideo_uuid;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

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

        @Override
        public String toString() {
            // Prints both strings in single quotes; a null field appears as the text null because
            // string concatenation turns a null reference into that word.
            return "MsgBean{" +
                    "status='" + status + '\'' +
                    ", info='" + info + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Nests msg through MsgBean.toString; with frame_url "a", storyVideo_uuid 5 and msg unset
        // the result is MsgBeanss{frame_url='a', storyVideo_uuid=5, msg=null}, with no exception.
        return "MsgBeanss{" +
                "frame_url='" + frame_url + '\'' +
                ", storyVideo_uuid=" + storyVideo_uuid +
                ", msg=" + msg +
                '}';
    }
}
