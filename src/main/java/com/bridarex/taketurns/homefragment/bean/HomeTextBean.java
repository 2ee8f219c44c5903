/*
 * Holds a paged result as a tree of mutable holders. The top object has a status message and a
 * page; the page has counters and a list of topic entries; each entry has a list of topic types;
 * each type has a list of story video entries. Nothing here computes or checks a value, so each
 * field holds exactly what its setter last received. Int fields read 0 and reference fields read
 * null until set. Callers walk down through getPageBean, getList, getTopicTypes and
 * getStoryVideos, and must allow for null at every step because no list is created by default.
 */
package com.bridarex.taketurns.homefragment.bean;

import java.util.List;

public class HomeTextBean {

    /**
     * Null on a new object until setMsg is called; getMsg then returns that same instance rather
     * than a copy, so changes made through it are seen by every holder of this object.
     */
    private MsgBean msg;
    /**
     * Callers must check this for null before reading counters or the list, because nothing here
     * builds a default page.
     */
    private PageBeanBean pageBean;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public PageBeanBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBeanBean pageBean) {
        this.pageBean = pageBean;
    }

    /**
     * Status and info are plain strings, checked against no set of allowed values. Any test on
     * status, for example with equals, is left to callers, and a missing value simply stays null.
     */
    public static class MsgBean {

        private String info;
        private String status;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * The page counters are independent fields, and none is derived from another. For example,
     * setting totalCount to 25 and pageSize to 10 on a new object leaves totalPage at 0 until
     * setTotalPage is called with a value.
     */
    public static class PageBeanBean {

        private int currentPage;
        private int pageSize;
        /**
         * Set only through setStart; it is not worked out from currentPage and pageSize, so it can
         * disagree with them.
         */
        private int start;
        private int totalCount;
        private int totalPage;
        /**
         * Stays null until setList is called, so an unset page and an empty page differ: null here
         * versus an empty list.
         */
        private List<ListBean> list;

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        /**
         * Returns the stored list itself, so a caller that adds or removes items changes this
         * page's contents.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's reference without copying; later edits to that list by the caller
         * show through getList.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One entry of the page list. Its int fields default to 0, so a topic_uuid that was never
         * set reads as 0 and cannot be told apart here from a real 0.
         */
        public static class ListBean {

            /**
             * Kept as text with no parsing, so any ordering or date handling happens in callers.
             */
            private String add_time;
            private int flag;
            private int stage;
            private String tcontent;
            private String tname;
            private int topic_uuid;
            /**
             * Null until setTopicTypes is called; callers iterating it must check for null first.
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

            /**
             * storyVideoCount is a stored number that is not tied to the size of storyVideos, and
             * the two are set separately. For example, storyVideoCount can read 3 while
             * storyVideos is still null or holds a different number of items.
             */
            public static class TopicTypesBean {

                private String add_time;
                private int storyVideoCount;
                /**
                 * topic_id sits beside this id, but nothing here checks that topic_id equals the
                 * enclosing entry's topic_uuid.
                 */
                private int topicType_uuid;
                private int topic_id;
                private String type_content;
                private int type_key;
                private String type_title;
                private String type_value;
                /**
                 * The same reference handed to setStoryVideos is returned by getStoryVideos, with
                 * no copy and no default list.
                 */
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

                public List<StoryVideoBean> getStoryVideos() {
                    return storyVideos;
                }

                public void setStoryVideos(List<StoryVideoBean> storyVideos) {
                    this.storyVideos = storyVideos;
                }

                /**
                 * The counter fields are plain ints with no bounds, so negative or overflowed
                 * values are kept as given. topic_id and topic_type_id are stored without any
                 * check against the enclosing topic_uuid or topicType_uuid.
                 */
                public static class StoryVideosBean {

                    private String add_time;
                    private String content;
                    private int gz_count;
                    private int kan_count;
                    private int ping_count;
                    private int share_count;
                    private int storyVideo_uuid;
                    private String story_type;
                    private int topic_id;
                    private int topic_type_id;
                    private String unickname;
                    /**
                     * user_id is an int and reads 0 when unset, while unickname beside it reads
                     * null, so a check for a missing author has to test each field its own way.
                     */
                    private int user_id;
                    private int zan_count;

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

                    public int getZan_count() {
                        return zan_count;
                    }

                    public void setZan_count(int zan_count) {
                        this.zan_count = zan_count;
                    }
                }
            }
        }
    }
}
