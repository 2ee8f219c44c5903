/*
 * Holds one page of the movie list used for auditions: a status message, paging counters and, for
 * each movie, its brief, type, count and attached StoryVideoBean clips. Its classes expose only
 * getters.
 */
package com.bridarex.taketurns.findfragment.bean;

import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;
import java.util.List;

/**
 * 试戏的电影列表
 */
public class FindBean {
    /**
     * status and info are strings, so status codes are compared as text.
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

    /**
     * Paging counters as received; the class computes nothing from them, so comparing currentPage
     * with totalPage is left to the caller.
     */
    public static class PageBeanBean {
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

        public static class ListBean {
            private int uuid;
            private String movie_brief;
            private int movie_type_id;
            /**
             * count is a plain int next to storyVideos, and nothing here ties it to that list's
             * size.
             */
            private int count;
            /**
             * movieType carries the type's name and its colour, with the colour kept as a string.
             */
            private MovieTypeBean movieType;
            /**
             * Clips reuse the home tab's StoryVideoBean type.
             */
            private List<StoryVideoBean> storyVideos;

            public int getUuid() {
                return uuid;
            }

            public String getMovie_brief() {
                return movie_brief;
            }

            public int getMovie_type_id() {
                return movie_type_id;
            }

            public int getCount() {
                return count;
            }

            public MovieTypeBean getMovieType() {
                return movieType;
            }

            public List<StoryVideoBean> getStoryVideos() {
                return storyVideos;
            }

            public static class MovieTypeBean {
                private String name;
                private String color;

                public String getName() {
                    return name;
                }

                public String getColor() {
                    return color;
                }
            }
        }
    }
}
