/*
 * Holds a single movie record under movie plus a status message under msg, with plain getters and
 * setters and toString methods that print nested values. MovieBean carries descriptive strings,
 * int counters, a MovieTypeBean and two separate StoryVideoBean references, storyVideos and
 * storyVideo. The setters for urlImg, video_url and unickname take Object and cast it to String.
 * The getters for urlImg and video_url return Object, while getUnickname returns String.
 */
package com.bridarex.taketurns.findfragment.bean;

import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;

public class SecondaryBean {

    /**
     * Null until set; toString then prints movie=null.
     */
    private MovieBean movie;
    private MsgBean msg;


    public MovieBean getMovie() {
        return movie;
    }

    public void setMovie(MovieBean movie) {
        this.movie = movie;
    }

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Relies on MovieBean.toString for movie, but MsgBean defines no toString, so msg prints
        // in the default class-name-and-hash form, or as null when unset.
        return "SecondaryBean{" +
                "movie=" + movie +
                ", msg=" + msg +
                '}';
    }

    public static class MovieBean {

        /**
         * currentPage, pageSize, flag and topic_id are Object, so they can be null or any type and
         * need a type check before casting.
         */
        private Object currentPage;
        private Object pageSize;
        private int uuid;
        private String movie_brief;
        private int movie_type_id;
        private String movie_name;
        private String movie_type_name;
        private String movie_production;
        private String start_time;
        private String end_time;
        private String address;
        private String begin_time;
        private String movie_week;
        private String movie_desc;
        private Object flag;
        private String add_time;
        private MovieTypeBean movieType;
        /**
         * storyVideos and storyVideo are distinct single StoryVideoBean fields with their own
         * accessors; setting one leaves the other unchanged.
         */
        private StoryVideoBean storyVideos;
        /**
         * These int counters default to 0 when unset.
         */
        private int count;
        private int shareCount;
        private int xiCount;
        private int pingCount;
        /**
         * Declared String, but exposed only as Object through getUrlImg and setUrlImg.
         */
        private String urlImg;
        private StoryVideoBean storyVideo;
        private Object topic_id;
        private String sex;
        private String video_url;
        private String unickname;
        private String role_info;


        public String getRole_info() {
            return role_info;
        }

        public void setRole_info(String role_info) {
            this.role_info = role_info;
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

        public String getMovie_brief() {
            return movie_brief;
        }

        public void setMovie_brief(String movie_brief) {
            this.movie_brief = movie_brief;
        }

        public int getMovie_type_id() {
            return movie_type_id;
        }

        public void setMovie_type_id(int movie_type_id) {
            this.movie_type_id = movie_type_id;
        }

        public String getMovie_name() {
            return movie_name;
        }

        public void setMovie_name(String movie_name) {
            this.movie_name = movie_name;
        }

        public String getMovie_type_name() {
            return movie_type_name;
        }

        public void setMovie_type_name(String movie_type_name) {
            this.movie_type_name = movie_type_name;
        }

        public String getMovie_production() {
            return movie_production;
        }

        public void setMovie_production(String movie_production) {
            this.movie_production = movie_production;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getMovie_week() {
            return movie_week;
        }

        public void setMovie_week(String movie_week) {
            this.movie_week = movie_week;
        }

        public String getMovie_desc() {
            return movie_desc;
        }

        public void setMovie_desc(String movie_desc) {
            this.movie_desc = movie_desc;
        }

        public Object getFlag() {
            return flag;
        }

        public void setFlag(Object flag) {
            this.flag = flag;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public MovieTypeBean getMovieType() {
            return movieType;
        }

        public void setMovieType(MovieTypeBean movieType) {
            this.movieType = movieType;
        }

        public StoryVideoBean getStoryVideos() {
            return storyVideos;
        }

        public void setStoryVideos(StoryVideoBean storyVideos) {
            this.storyVideos = storyVideos;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public int getXiCount() {
            return xiCount;
        }

        public void setXiCount(int xiCount) {
            this.xiCount = xiCount;
        }

        public int getPingCount() {
            return pingCount;
        }

        public void setPingCount(int pingCount) {
            this.pingCount = pingCount;
        }

        /**
         * Returns the String field widened to Object; after a null check, cast it back with
         * (String) to use it as text.
         */
        public Object getUrlImg() {
            return urlImg;
        }

        /**
         * Casts its argument to String: null is stored as null, but a non-String value throws
         * ClassCastException before the field changes.
         */
        public void setUrlImg(Object urlImg) {
            this.urlImg = (String) urlImg;
        }

        public StoryVideoBean getStoryVideo() {
            return storyVideo;
        }

        public void setStoryVideo(StoryVideoBean storyVideo) {
            this.storyVideo = storyVideo;
        }

        public Object getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(Object topic_id) {
            this.topic_id = topic_id;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        /**
         * Widens the String field to Object, like getUrlImg.
         */
        public Object getVideo_url() {
            return video_url;
        }

        /**
         * Same cast rule as setUrlImg: a non-String, non-null argument throws ClassCastException
         * and leaves video_url unchanged.
         */
        public void setVideo_url(Object video_url) {
            this.video_url = (String) video_url;
        }

        public String getUnickname() {
            return unickname;
        }

        /**
         * Accepts Object while getUnickname returns String; the cast makes a non-String argument
         * throw ClassCastException.
         */
        public void setUnickname(Object unickname) {
            this.unickname = (String) unickname;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes even when null, so an unset movie_name
            // prints movie_name='null', while int and Object fields print unquoted, such as
            // count=0 or flag=null.
            return "MovieBean{" +
                    "currentPage=" + currentPage +
                    ", pageSize=" + pageSize +
                    ", uuid=" + uuid +
                    ", movie_brief='" + movie_brief + '\'' +
                    ", movie_type_id=" + movie_type_id +
                    ", movie_name='" + movie_name + '\'' +
                    ", movie_type_name='" + movie_type_name + '\'' +
                    ", movie_production='" + movie_production + '\'' +
                    ", start_time='" + start_time + '\'' +
                    ", end_time='" + end_time + '\'' +
                    ", address='" + address + '\'' +
                    ", begin_time='" + begin_time + '\'' +
                    ", movie_week='" + movie_week + '\'' +
                    ", movie_desc='" + movie_desc + '\'' +
                    ", flag=" + flag +
                    ", add_time='" + add_time + '\'' +
                    ", movieType=" + movieType +
                    ", storyVideos=" + storyVideos +
                    ", count=" + count +
                    ", shareCount=" + shareCount +
                    ", xiCount=" + xiCount +
                    ", pingCount=" + pingCount +
                    ", urlImg='" + urlImg + '\'' +
                    ", storyVideo=" + storyVideo +
                    ", topic_id=" + topic_id +
                    ", sex='" + sex + '\'' +
                    ", video_url='" + video_url + '\'' +
                    ", unickname='" + unickname + '\'' +
                    ", role_info='" + role_info + '\'' +
                    '}';
        }

        /**
         * A type label record whose type_info and color_info are Object rather than String, so
         * they may hold non-text values.
         */
        public static class MovieTypeBean {


            /**
             * uuid : 15
             * name : 2017年上海影视博览会
             * type_info : 参展超好玩
             * color : s
             * color_info : s
             */

            private int uuid;
            private String name;
            private Object type_info;
            private String color;
            private Object color_info;

            public int getUuid() {
                return uuid;
            }

            public void setUuid(int uuid) {
                this.uuid = uuid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Returns Object; check instanceof String before treating it as text.
             */
            public Object getType_info() {
                return type_info;
            }

            public void setType_info(Object type_info) {
                this.type_info = type_info;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public Object getColor_info() {
                return color_info;
            }

            public void setColor_info(Object color_info) {
                this.color_info = color_info;
            }

            @Override
            public String toString() {
                // Quotes name and color but prints type_info and color_info unquoted because they
                // are Object.
                return "MovieTypeBean{" +
                        "uuid=" + uuid +
                        ", name='" + name + '\'' +
                        ", type_info=" + type_info +
                        ", color='" + color + '\'' +
                        ", color_info=" + color_info +
                        '}';
            }
        }
    }

    /**
     * Has no toString of its own, which is why SecondaryBean.toString shows msg by identity rather
     * than by its fields.
     */
    public static class MsgBean {
        /**
         * status : 1
         * info : 查询成功
         */

        private String status;
        private String info;

        /**
         * Null if never set; compare with equals since status is a String.
         */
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
