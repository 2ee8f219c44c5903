/*
 * Stand-in for the app's backend: its data. The records the backend keeps (users, topics with their
 * stages, entries, movies, carousels, tips, top-up packages, pay channels, follows, likes,
 * comments, rewards and what the app posts), held in memory and seeded from seed.json on the
 * test classpath. Times are "yyyy-MM-dd HH:mm:ss" strings; paths such as "files/x.png" are made
 * absolute by StubServer when it answers.
 */
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Data {

    public static class Qiniu { String accessKey, secretKey, bucket; }

    public static class User {
        int uuid, money, income_glod, idCard, credit;
        String unickname, loginType, uhiddenid, uqqid, openid, avatar, sex, usignture, birthday, add_time, phoneKey;
    }

    public static class Topic {
        int topic_uuid, flag, stage;
        String story_type, tname, tcontent, add_time;
        List<TopicType> topicTypes;
    }

    public static class TopicType {
        int topicType_uuid, type_key;
        String type_value, type_title, type_content, add_time;
    }

    public static class MovieType { int uuid; String name, color, type_info; }

    public static class Movie {
        int uuid, movie_type_id, user_id;
        String movie_name, movie_brief, movie_production, start_time, end_time, address, begin_time,
                movie_week, movie_desc, role_info, sex, add_time, urlImg;
    }

    /** A stage entry (vedio_type 1: topic_id, topic_type_id) or a trial video (2: topic_id = movie uuid). */
    public static class Entry {
        int uuid, user_id, topic_id, topic_type_id, vedio_type, kan_count, share_count;
        String story_type, content, video_url, frame_url, add_time;
    }

    public static class Carousel { String img, type, url, title; int topic_id; }
    public static class Tip { int uuid; String bi_info; }
    public static class Virtual { int uuid, glod; String price; }
    public static class Pay { String pay_type, name; }
    public static class Follow { int user_id, video_user_id; String add_time; }
    public static class Like { int user_id, video_id; String add_time; }

    /** comm_type "1" a comment on an entry, "2" a reply in the thread of comment comm_id. */
    public static class Comment {
        int uuid, video_id, user_id, comm_id, reply_user_id;
        String comm_type, content, reply_user_nike_name, add_time;
    }

    public static class Reward { int uuid, user_id, video_id, tip_id; String add_time; }
    public static class Complaint { int user_id, video_id, content_id; String add_time; }
    public static class Option { int user_id, video_id, opt_type; String add_time; }
    public static class Feedback { int user_id; String unickname, content, information, add_time; }

    Qiniu qiniu;
    List<User> users = new ArrayList<>();
    List<Topic> topics = new ArrayList<>();
    List<MovieType> movieTypes = new ArrayList<>();
    List<Movie> movies = new ArrayList<>();
    List<Entry> entries = new ArrayList<>();
    List<Carousel> carousels = new ArrayList<>();
    List<Tip> tips = new ArrayList<>();
    List<Virtual> virtuals = new ArrayList<>();
    List<Pay> pays = new ArrayList<>();
    List<Follow> follows = new ArrayList<>();
    List<Like> likes = new ArrayList<>();
    List<Comment> comments = new ArrayList<>();
    List<Reward> rewards = new ArrayList<>();
    List<Complaint> complaints = new ArrayList<>();
    List<Option> options = new ArrayList<>();
    List<Feedback> feedbacks = new ArrayList<>();
    List<Object> charges = new ArrayList<>();
    /** Per user, the highest message uuid already listed by getMyMsg (the rest count as unread). */
    Map<Integer, Integer> msgSeen = new HashMap<>();

    public static Data load() {
        Reader in = new InputStreamReader(Data.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8);
        return new Gson().fromJson(in, Data.class);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    User user(int id) {
        for (User u : users) if (u.uuid == id) return u;
        return null;
    }

    Entry entry(int id) {
        for (Entry e : entries) if (e.uuid == id) return e;
        return null;
    }

    Topic topic(int id) {
        for (Topic t : topics) if (t.topic_uuid == id) return t;
        return null;
    }

    TopicType topicType(int id) {
        for (Topic t : topics) for (TopicType tt : t.topicTypes) if (tt.topicType_uuid == id) return tt;
        return null;
    }

    Movie movie(int id) {
        for (Movie m : movies) if (m.uuid == id) return m;
        return null;
    }

    MovieType movieType(int id) {
        for (MovieType t : movieTypes) if (t.uuid == id) return t;
        return null;
    }

    Comment comment(int id) {
        for (Comment c : comments) if (c.uuid == id) return c;
        return null;
    }

    Tip tip(int id) {
        for (Tip t : tips) if (t.uuid == id) return t;
        return null;
    }

    boolean follows(int user, int followed) {
        for (Follow f : follows) if (f.user_id == user && f.video_user_id == followed) return true;
        return false;
    }

    boolean liked(int user, int entry) {
        for (Like l : likes) if (l.user_id == user && l.video_id == entry) return true;
        return false;
    }

    boolean complained(int user, int entry) {
        for (Complaint c : complaints) if (c.user_id == user && c.video_id == entry) return true;
        return false;
    }

    int fansCount(int user) {
        int n = 0;
        for (Follow f : follows) if (f.video_user_id == user) n++;
        return n;
    }

    int followCount(int user) {
        int n = 0;
        for (Follow f : follows) if (f.user_id == user) n++;
        return n;
    }

    int likeCount(int entry) {
        int n = 0;
        for (Like l : likes) if (l.video_id == entry) n++;
        return n;
    }

    int commentCount(int entry) {
        int n = 0;
        for (Comment c : comments) if (c.video_id == entry) n++;
        return n;
    }

    /** Likes received on all entries of this user. */
    int likesReceived(int user) {
        int n = 0;
        for (Like l : likes) {
            Entry e = entry(l.video_id);
            if (e != null && e.user_id == user) n++;
        }
        return n;
    }

    int entryCount(int user) {
        int n = 0;
        for (Entry e : entries) if (e.user_id == user) n++;
        return n;
    }

    /** The comment that opens the thread this comment belongs to. */
    int root(Comment c) {
        return c.comm_id == 0 ? c.uuid : c.comm_id;
    }

    int nextUserId() {
        int max = 0;
        for (User u : users) max = Math.max(max, u.uuid);
        return max + 1;
    }

    int nextEntryId() {
        int max = 0;
        for (Entry e : entries) max = Math.max(max, e.uuid);
        return max + 1;
    }

    /** Comments and rewards share one sequence: both are messages listed by getMyMsg. */
    int nextMessageId() {
        int max = 0;
        for (Comment c : comments) max = Math.max(max, c.uuid);
        for (Reward r : rewards) max = Math.max(max, r.uuid);
        return max + 1;
    }
}
