/*
 * Holds one paged result: two int counts, a MsgBean status and info pair, and a PageBeanBean with
 * the paging numbers and a list of StoryVideoBean. The list can go straight into
 * PlayMyListAdapter's addList or addLists. The nested ListBean is a separate row type, and
 * PageBeanBean's list doesn't use it. It has a getter for every field PlayMyListAdapter reads from
 * a StoryVideoBean. All members are plain getters and setters, and nothing is checked or derived.
 */
package com.bridarex.taketurns.myfragment.bean;

import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;

import java.util.List;

public class PlayMyBean {

    /**
     * Both counts stay 0 until set.
     */
    private int jiechaCount;
    private int shixiCount;
    /**
     * Null until set, so callers check it before reaching for getList.
     */
    private PageBeanBean pageBean;
    private MsgBean msg;

    public int getJiechaCount() {
        return jiechaCount;
    }

    public void setJiechaCount(int jiechaCount) {
        this.jiechaCount = jiechaCount;
    }

    public int getShixiCount() {
        return shixiCount;
    }

    public void setShixiCount(int shixiCount) {
        this.shixiCount = shixiCount;
    }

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
     * Paging numbers are stored as given; totalPage is not computed from totalCount and pageSize
     * here.
     */
    public static class PageBeanBean {

        private int currentPage;
        private int totalCount;
        private int pageSize;
        private int totalPage;
        private int start;
        /**
         * Typed as StoryVideoBean, matching PlayMyListAdapter's addList and addLists parameters.
         * It is null until set, and ArrayList.addAll throws on null, so callers check the list
         * before handing it to the adapter.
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
         * A static nested row type. It can be created independently and isn't referenced by
         * PageBeanBean's list field.
         */
        public static class ListBean {

            /**
             * Object-typed fields accept any value, and callers cast what they read.
             */
            private Object currentPage;
            private Object pageSize;
            private int uuid;
            private Object storyVideo_uuid;
            private int user_id;
            private String unickname;
            /**
             * topic_id and topic_type_id are ints. PlayMyListAdapter puts the same pair into its
             * Bundle extras with putInt.
             */
            private int topic_id;
            private int topic_type_id;
            private String video_url;
            /**
             * A String: PlayMyListAdapter treats "2" as a text story and anything else as one with
             * a frame image.
             */
            private String story_type;
            private String content;
            private int kan_count;
            private int share_count;
            private int zan_count;
            private int ping_count;
            private int gz_count;
            /**
             * Kept as a String here, unlike UserBean's int flag in PersonalBean.
             */
            private String flag;
            /**
             * Stored raw. PlayMyListAdapter.getTime expects this kind of value in "yyyy-MM-dd
             * HH:mm:ss" and returns null otherwise.
             */
            private String add_time;
            private String frame_url;
            /**
             * An int: PlayMyListAdapter checks it against 1 to choose between the stage layout and
             * the trial layout.
             */
            private int vedio_type;
            private Object type_title;
            /**
             * A String, to which PlayMyListAdapter appends a suffix for the stage label.
             */
            private String type_key;
            private Object movie;
            private String topic;
            private Object hot;
            private Object vodeo;
            private String topic_name;
            private String type_key_title;
            /**
             * Like the other counts, it is an int that PlayMyListAdapter turns into a String
             * before setText.
             */
            private int video_count;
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

            public String getVideo_url() {
                return video_url;
            }

            public void setVideo_url(String video_url) {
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

            public String getFrame_url() {
                return frame_url;
            }

            public void setFrame_url(String frame_url) {
                this.frame_url = frame_url;
            }

            public int getVedio_type() {
                return vedio_type;
            }

            public void setVedio_type(int vedio_type) {
                this.vedio_type = vedio_type;
            }

            public Object getType_title() {
                return type_title;
            }

            public void setType_title(Object type_title) {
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

            public String getTopic() {
                return topic;
            }

            public void setTopic(String topic) {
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

            public void setTopic_name(String topic_name) {
                this.topic_name = topic_name;
            }

            public String getType_key_title() {
                return type_key_title;
            }

            public void setType_key_title(String type_key_title) {
                this.type_key_title = type_key_title;
            }

            public int getVideo_count() {
                return video_count;
            }

            public void setVideo_count(int video_count) {
                this.video_count = video_count;
            }
        }
    }

    /**
     * Same shape as PersonalBean.MsgBean but a separate class, so the two can't be swapped for
     * each other.
     */
    public static class MsgBean {

        private String info;
        /**
         * A String, so callers compare it with equals.
         */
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
}
