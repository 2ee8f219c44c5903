/*
 * Gathers the app's string constants: a base service address, default share text and links,
 * request path fragments in ServiceConstant, and lookup key names in APPlacationAcer. SetUrl turns
 * a key/value map into query text with no leading '?', and Param is a plain key/value pair. The
 * nested classes hold only compile-time constants, so their fields are read as
 * Constant.ServiceConstant.X or Constant.APPlacationAcer.X without creating any instance.
 */
package com.bridarex.taketurns.utils;

import java.util.Iterator;
import java.util.Map;

public class Constant {
    /**
     * Final base address ending in '/'; the ServiceConstant paths carry no leading slash, so plain
     * concatenation such as JHC_SERVICE + LOGIN_URL yields exactly one separator between them.
     */
    public static final String JHC_SERVICE="https://www.api-host.example/service/";

    /**
     * Unlike the final constants, url, text, title and imageurl are mutable statics: any code can
     * reassign them at runtime, and every later reader gets whatever value was last assigned, not
     * necessarily the one written here.
     */
    public static String url="https://www.api-host.example/service/transmit.html?";
    /**
     * Since url ends in '?', url + SHARE_URL_UUID + an id such as "42" gives url followed by
     * uuid=42 as its single query parameter.
     */
    public static final String SHARE_URL_UUID="uuid=";
    public static String text="接话茬短视频";
    public static String title="接话茬短视频社区";
    public static String imageurl="http://dev.umeng.com/images/tab2_1.png";

    /**
     * Non-static inner class, yet its static fields are allowed because each is a compile-time
     * constant String; callers read them through the class name and never instantiate it. The
     * values are relative request paths, mostly ending in .action.
     */
    public class ServiceConstant{
        /**
         * 获取上传凭证
         */
        public static final String TOKEN_URL="token/getUpLoadToken.action";
        /**
         * 登录
         */
        public static final String LOGIN_URL="login/thirdLogin.action";

        /**
         * 首页地址
         */
        public static final String HOME_URL="hopeful/topicList.action";

        /**
         * Same path as HOME_URL; the two are separate constants, so editing one leaves the other
         * on the old path. STAGE_DETAIL likewise repeats HOME_SECONDARY_URL.
         */
        public static final String HOME_TEXT_URL="hopeful/topicList.action";
        /**
         *版本更新
         */
        public static final String UP_DATA="version/getVersion.action";


        /**
         * 首页-文字长微视频详情信息
         */
        public static final String HOME_SECONDARY_URL="hopeful/selectTopicInfo.action";
        /**
         * 进入个人中心
         */
        public static final String PERSONAL_URL="setPerson?";
        /**
         * 获取个人信息(指定用户id)通用
         */
        public static final String PERSONALVIDEO_URL="hopeful/authInfo.action";
        /**
         * 评论和获取留言
         */
        public static final String COMMENT_URL="hopeful/saveComment.action";
        /**
         * 删除赞和转发
         */
        public static final String DELETELIKEORSHARE_URL="hopeful/deleteOpt.action";
        /**
         * 点赞和转发
         */
        public static final String LIKEORSHARE_URL="hopeful/updateOption.action";
        /**
         * 我的参与
         */
        public static final String PERSONAL_TAKEPART="hopeful/getStoryVideoByCy.action";
        /**
         * 我的关注
         */
        public static final String PERSONAL_ATTENTION="hopeful/getStoryVideoByGz.action";
        /**
         * 话题的评论列表
         */
        public static final String CURRENTCOMMENT_URL="hopeful/getComment.action";
        /**
         * 我的
         */
        public static final String MY_PERSONAL_URL="home/getUser.action";
        /**
         * 我的财产
         */
        public static final String MY_PROPERTY_URL="home/getUserMoney.action";
        /**
         * 我的兑换余额
         */
        public static final String MY_AMOUNT_URL="home/saveCashLog.action";
        /**
         * 我的作品
         */
        public static final String MY_PLAY_URL="home/getMyVideo.action";
        /**
         * 我的关注
         */
        public static final String MY_ATTEN_FANS="home/getUserZan.action";
        /**
         * 意见反馈
         */
        public static final String MY_FEED_BACK="home/saveFeedBack.action";
        /**
         * 我的私信
         */
        public static final String MESSAGE_URL="home/getMyMsg.action";

        /**
         * 私信聊天
         */
        public static final String CHATTING_URL="home/getMyComment.action";

        /**
         * 话题详情
         */
        public static final String STAGE_DETAIL="hopeful/selectTopicInfo.action";

        /**
               *参与视频
               */
        public static final String  ADD_VIDEO_WORD="hopeful/saveVideo.action";
        /**
         * 不同类型的视频
         */
        public static final String  DIFVIDEOLIST="hopeful/getTypeVideo.action";

        /**
         * 打赏列表
         */
        public static final String  REWARDLIST="hopeful/tipList.action";

        /**
         * 现代微视频、发现影院、发现歌手
         */
        public static final String  RESET_LIST_URL="hopeful/getVirtual.action";

        /**
		 *获取领红包方式
		 */
        public static final String  RESET_WAY_URL="hopeful/getPay.action";

        /**
         * 现代微视频、发现影院、发现歌手类型轮播图
         */
        public static final String  FIND_BANNER_URL="movie/getCarouselList.action";

        /**
         * 现代微视频、发现影院、发现歌手具体标题列表
         */
        public static final String  FIND_URL="movie/selectMovieList.action";

        /**
         * 现代微视频、发现影院、发现歌手类型页二级列表选集列表
         */
        public static final String  FIND_SECONDARY_URL="movie/selectMovieInfo.action";

        /**
         * 现代微视频、发现影院、发现歌手类型页二级列表选集中不同话题下的选集
         */
        public static final String  FIND_THREE_URL="movie/selectMovieByTopiclList.action";

        /**
         * 打赏接口
         */
        public static final String  REWARD_URL="hopeful/saveReward.action";

        /**
         * 支付宝支付
         */
        public static final String  RESET_ALIPAY_URL="hopeful/zfbPay.action";

        /**
         * 举报
         */
        public static final String  REPORT_URL="hopeful/saveComplainLog.action";

    }
    /**
     * Key names for values the app stores or passes along, as the field comments describe; the
     * string values, not the field names, are what get matched, and every value here is distinct,
     * so a new key must use an unused string or it will collide with an existing entry.
     */
    public class APPlacationAcer{
        /**
          *限制数据加载中进入页面
         */
        public static final String VIDEO_VIEW_OPRIATION="video_view_opriation";
        /**
         * 记录视频浏览时间
         */
        public static final String VIDEO_VIEW_LONG_TIME="video_view_long_time";
        /**
         * 视频播放完成提交
         */
        public static final String VIDEO_COMPLETE_COMMIT="video_complete_commit";
        /**
         *当前页
         */
        public static final String CURRENTPAGE="currentPage";
        /**
         *评论当前
         */
        public static final String CUREENTPOSITION="currentPostion";
        /**
         *首次登陆的图片
         */
        public static final String FIRST_LOGIN_IMAGEVIEW="first_login_imageview";

        /**
         *登陆之后存储用户头像
         */
        public static final String LOGIN_USER_IMAGE="login_user_image";

        /**
         *登陆之后存储用户名
         */
        public static final String LOGIN_USER_NAME="login_user_name";

        /**
         *登陆之后存储用户第一次登陆
         */
        public static final String LOGIN_USER_FIRST_LOGN="login_user_first_logn";

        /**
         *登陆之后存储用户是否设置手势
         */
        public static final String LOGIN_USER_GESTURE="login_user_gesture";
        /**
         *登陆之后存储用户id
         */
        public static final String LOGIN_USER_ID="login_user_id";


        public static final String MOBLE_PHONE_NUMBER="moble_phone_number";

       /**
        * 已经缓存过的视频状态
        */
        public static final String BUFFER_VIDEO_STATUE="buffer_video_statue";

        //首页播放
        public static final String HOME_PLAYVIDEO="home";

        /**
         *存储类型的key
         */
        public static final String TYPE_KEY="typeKey";
        /**
         *存储类型的title
         */
        public static final String TYPE_TITLE="title";
        /**
         *传递的视频的id
         */
        public static final String VIDEO_ID="video_id";
        /**
         *传递的话题id
         */
        public static final String TOPIC_ID="topic_id";
        /**
         *传递的话题种类id
         */
        public static final String TOPIC_TYPE_ID="topic_type_id";
        /**
         *上课的时间
         */
        public static final String CLASS_COURSE_TIME="class_course_time";
        /**
         *存储video的bean
         */
        public static final String VIDEOBEAN="videobean";
        /**
         *存储storytextbean的bean
         */
        public static final String STORYTEXTBEAN="storytextbean";
    }



    /**
     * 将参数拼接成 key=value&key=value 形式的字符串
     */
    public static String SetUrl(Map<String, String> params)
    {
        // Starts empty, so an empty map returns "" rather than null; a null map fails with
        // NullPointerException at entrySet().
        String url = "";
        // Pairs come out in the map's own iteration order: insertion order for a LinkedHashMap,
        // unspecified for a HashMap. Keys and values are appended as given, with no URL encoding,
        // and a null value is written as the text null by string concatenation.
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        int i = 0;
        while (it.hasNext())
        {
            Map.Entry<String, String> entry = it.next();
            // Only the first pair omits the '&' separator; for example {a=1, b=2} in that order
            // gives a=1 then &b=2, for a=1&b=2.
            if (i == 0)
                url += entry.getKey() + "=" + entry.getValue();
            else
                url += "&" + entry.getKey() + "=" + entry.getValue();
            i++;
        }
        return url;
    }
    public static final String EXTRA_NAME = "extra_data";
    public static final String EXTRA_FILE_NAME = "extra_file_name";

    /**
     * Static nested, so it can be created as new Constant.Param(k, v) without an outer instance;
     * both fields are public and mutable, and the constructor stores its arguments unchecked,
     * nulls included.
     */
    public static class Param
    {
        public String key;
        public String value;

        public Param(String k, String v)
        {
            key = k;
            value = v;
        }
    }

}
