/*
 * Holds one page of the user's messages: a status message, paging counters and entries. Each entry
 * describes a comment, reply or reward, with its sender, the gold amount and the StoryVideoBean it
 * concerns. Only the entry class is Serializable, so a single entry can be passed to another
 * screen while the page wrapper cannot.
 */
package com.bridarex.taketurns.model;

import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;
import java.io.Serializable;
import java.util.List;

/**
 * 我的消息: 评论, 回复和打赏 (comm_type 1, 2, 3)
 */
public class MyMsgBean {
    /**
     * status is kept as text, so callers compare status codes as strings.
     */
    private MsgBean msg;
    private PageBeanBean pageBean;

    public MsgBean getMsg() {
        return msg;
    }

    public PageBeanBean getPageBean() {
        return pageBean;
    }

    public static class MsgBean {
        private String status;
        private String info;

        public String getStatus() {
            return status;
        }

        public String getInfo() {
            return info;
        }
    }

    public static class PageBeanBean {
        /**
         * Counters are kept as received and are not checked against the list's size.
         */
        private int currentPage;
        private int pageSize;
        private int start;
        private int totalCount;
        private int totalPage;
        private List<ListBean> list;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getStart() {
            return start;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Java serialization also writes storyVideo, so StoryVideoBean must be Serializable as
         * well, or writing an entry throws NotSerializableException.
         */
        public static class ListBean implements Serializable {
            private int uuid;
            private int comm_id;
            private int video_id;
            private int user_id;
            private String user_nike_name;
            private String avatar;
            /**
             * flag, story_type and comm_type are strings, compared as text such as "1", "2" or
             * "3".
             */
            private String flag;
            private String story_type;
            private String comm_type;
            /**
             * gold is a string, not a number, and needs parsing before any arithmetic.
             */
            private String gold;
            private String name;
            private String content;
            private String sex;
            /**
             * frame_url sits on the entry itself, beside the one inside storyVideo.
             */
            private String frame_url;
            private StoryVideoBean storyVideo;

            public int getUuid() {
                return uuid;
            }

            public int getComm_id() {
                return comm_id;
            }

            public int getVideo_id() {
                return video_id;
            }

            public int getUser_id() {
                return user_id;
            }

            public String getUser_nike_name() {
                return user_nike_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getFlag() {
                return flag;
            }

            public String getStory_type() {
                return story_type;
            }

            public String getComm_type() {
                return comm_type;
            }

            public String getGold() {
                return gold;
            }

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }

            public String getSex() {
                return sex;
            }

            public String getFrame_url() {
                return frame_url;
            }

            public StoryVideoBean getStoryVideo() {
                return storyVideo;
            }
        }
    }
}
