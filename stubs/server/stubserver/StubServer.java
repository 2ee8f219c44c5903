/*
 * Stand-in for the app's backend (the servers behind the placeholder hosts written in the code,
 * such as http://www.app-server.example/app/hopeful/topicList.action). Each endpoint is matched by
 * the last two parts of its path, whatever host or prefix (/app/, /api/, /service/) stands before.
 * POST form params (or query params) in; JSON out in the shapes the app's beans parse, with
 * msg {status "200", info} on success. State lives in Data, seeded from seed.json; every answer
 * is computed from it, and what the app posts is stored there. Any path under /files/ answers one
 * small placeholder picture.
 *
 * In-process: StubServer s = StubServer.start(); System.setProperty("okgo.server", s.url()); ... s.stop();
 * Alone: java -cp target/test-classes:<deps> stubserver.StubServer [port]   (default 8090)
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubserver.Data.Comment;
import stubserver.Data.Entry;
import stubserver.Data.Follow;
import stubserver.Data.Like;
import stubserver.Data.Movie;
import stubserver.Data.MovieType;
import stubserver.Data.Reward;
import stubserver.Data.Topic;
import stubserver.Data.TopicType;
import stubserver.Data.User;

public class StubServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final Data data;
    private final String base;
    private final byte[] png;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private StubServer(int port) throws IOException {
        data = Data.load();
        png = placeholderPng();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on a free port. */
    public static StubServer start() throws IOException {
        return new StubServer(0);
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** "http://127.0.0.1:PORT", the value for the okgo.server property. */
    public String url() {
        return base;
    }

    /** The live state, for tests that look at what was stored. */
    public Data data() {
        return data;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println(server.url());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.contains("/files/")) {
                send(ex, 200, "image/png", png);
                return;
            }
            String[] parts = path.split("/");
            String key = parts.length >= 2 ? parts[parts.length - 2] + "/" + parts[parts.length - 1] : path;
            key = key.replace(".action", "");
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            JsonElement out;
            synchronized (data) {
                out = route(key, p);
            }
            if (out == null) {
                send(ex, 404, "application/json;charset=utf-8", gson.toJson(msg("404", "no such endpoint: " + key)).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8", gson.toJson(msg("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement route(String key, Map<String, String> p) {
        switch (key) {
            case "login/thirdLogin": return thirdLogin(p);
            case "home/getUser": return getUser(p);
            case "home/updateUser": return updateUser(p);
            case "home/getUserMoney": return getUserMoney(p);
            case "home/saveFeedBack": return saveFeedBack(p);
            case "home/getUserZan": return getUserZan(p);
            case "home/getMyVideo": return getMyVideo(p);
            case "home/getMyMsg": return getMyMsg(p);
            case "home/getMyComment": return getMyComment(p);
            case "hopeful/topicList": return topicList(p);
            case "hopeful/selectTopicInfo": return selectTopicInfo(p);
            case "hopeful/getTypeVideo": return getTypeVideo(p);
            case "hopeful/authInfo": return authInfo(p);
            case "hopeful/updateOption": return updateOption(p);
            case "hopeful/deleteOpt": return deleteOpt(p);
            case "hopeful/saveComment": return saveComment(p);
            case "hopeful/getComment": return getComment(p);
            case "hopeful/saveComplainLog": return saveComplainLog(p);
            case "hopeful/saveVideo": return saveVideo(p);
            case "hopeful/getStoryVideoByCy": return storyVideoBy(p, false);
            case "hopeful/getStoryVideoByGz": return storyVideoBy(p, true);
            case "hopeful/tipList": return tipList(p);
            case "hopeful/saveReward": return saveReward(p);
            case "hopeful/getVirtual": return getVirtual(p);
            case "hopeful/getPay": return getPay();
            case "hopeful/zfbPay": return zfbPay(p);
            case "movie/getCarouselList": return getCarouselList();
            case "movie/selectMovieList": return selectMovieList(p);
            case "movie/selectMovieInfo": return selectMovieInfo(p);
            case "movie/selectMovieByTopiclList": return selectMovieByTopicList(p);
            case "token/getUpLoadToken": return upLoadToken();
            default: return null;
        }
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(k, v);
            } catch (IOException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    /** placeholder.png beside this class: the one picture served for every /files/ path. */
    private static byte[] placeholderPng() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("placeholder.png");
        try {
            return readAll(in);
        } finally {
            in.close();
        }
    }

    // ---------------------------------------------------------------- helpers

    private static String str(Map<String, String> p, String k) {
        String v = p.get(k);
        return v == null || v.equals("null") ? "" : v;
    }

    private static int num(Map<String, String> p, String k, int def) {
        try {
            return Integer.parseInt(str(p, k).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JsonObject msg(String status, String info) {
        JsonObject m = new JsonObject();
        m.addProperty("status", status);
        m.addProperty("info", info);
        JsonObject o = new JsonObject();
        o.add("msg", m);
        return o;
    }

    private static JsonObject ok() {
        return msg("200", "成功");
    }

    private String abs(String path) {
        if (path == null || path.isEmpty()) return null;
        return path.startsWith("http") ? path : base + "/" + path;
    }

    /** {currentPage, pageSize, start, totalCount, totalPage, list}: one page of the whole list. */
    private static JsonObject page(List<? extends JsonElement> all, int currentPage, int pageSize) {
        if (pageSize < 1) pageSize = 10;
        if (currentPage < 1) currentPage = 1;
        int start = (currentPage - 1) * pageSize;
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(all.size(), start + pageSize); i++) list.add(all.get(i));
        return pageBean(currentPage, pageSize, all.size(), list);
    }

    private static JsonObject pageBean(int currentPage, int pageSize, int total, JsonArray list) {
        JsonObject pb = new JsonObject();
        pb.addProperty("currentPage", currentPage);
        pb.addProperty("pageSize", pageSize);
        pb.addProperty("start", (currentPage - 1) * pageSize);
        pb.addProperty("totalCount", total);
        pb.addProperty("totalPage", (total + pageSize - 1) / pageSize);
        pb.add("list", list);
        return pb;
    }

    private JsonObject paged(List<? extends JsonElement> all, Map<String, String> p, int defSize) {
        JsonObject o = ok();
        o.add("pageBean", page(all, num(p, "currentPage", 1), num(p, "pageSize", defSize)));
        return o;
    }

    private static final Comparator<Entry> NEWEST = new Comparator<Entry>() {
        public int compare(Entry a, Entry b) {
            int c = b.add_time.compareTo(a.add_time);
            return c != 0 ? c : b.uuid - a.uuid;
        }
    };

    private static final Comparator<Entry> HOTTEST = new Comparator<Entry>() {
        public int compare(Entry a, Entry b) {
            return a.kan_count != b.kan_count ? b.kan_count - a.kan_count : NEWEST.compare(a, b);
        }
    };

    private List<JsonObject> entryList(List<Entry> entries) {
        List<JsonObject> out = new ArrayList<>();
        for (Entry e : entries) out.add(entryJson(e));
        return out;
    }

    /** An entry in StoryVideoBean's shape. */
    private JsonObject entryJson(Entry e) {
        User u = data.user(e.user_id);
        JsonObject o = new JsonObject();
        o.addProperty("uuid", e.uuid);
        o.addProperty("storyVideo_uuid", e.uuid);
        o.addProperty("user_id", e.user_id);
        o.addProperty("unickname", u == null ? "" : u.unickname);
        o.addProperty("avatar", u == null ? null : abs(u.avatar));
        o.addProperty("topic_id", e.topic_id);
        o.addProperty("topic_type_id", e.topic_type_id);
        o.addProperty("video_url", abs(e.video_url));
        o.addProperty("frame_url", abs(e.frame_url));
        o.addProperty("content", e.content);
        o.addProperty("story_type", e.story_type);
        o.addProperty("vedio_type", e.vedio_type);
        o.addProperty("kan_count", e.kan_count);
        o.addProperty("zan_count", data.likeCount(e.uuid));
        o.addProperty("ping_count", data.commentCount(e.uuid));
        o.addProperty("share_count", e.share_count);
        o.addProperty("gz_count", data.fansCount(e.user_id));
        o.addProperty("add_time", e.add_time);
        o.addProperty("flag", "1");
        int siblings = 0;
        if (e.vedio_type == 2) {
            Movie m = data.movie(e.topic_id);
            for (Entry x : data.entries) if (x.vedio_type == 2 && x.topic_id == e.topic_id) siblings++;
            if (m != null) {
                MovieType t = data.movieType(m.movie_type_id);
                o.addProperty("type_title", m.movie_brief);
                o.addProperty("type_content", m.role_info);
                o.addProperty("type_key_title", m.movie_brief);
                o.addProperty("topic_name", m.movie_name);
                o.addProperty("movie_type_name", t == null ? "" : t.name);
                o.addProperty("movie_typec_color", t == null ? "#888888" : t.color);
            }
        } else {
            Topic t = data.topic(e.topic_id);
            TopicType tt = data.topicType(e.topic_type_id);
            for (Entry x : data.entries) if (x.vedio_type == 1 && x.topic_type_id == e.topic_type_id) siblings++;
            if (tt != null) {
                o.addProperty("type_title", tt.type_title);
                o.addProperty("type_content", tt.type_content);
                o.addProperty("type_key", "" + tt.type_key);
                o.addProperty("type_key_title", tt.type_title);
            }
            if (t != null) o.addProperty("topic_name", t.tname);
        }
        o.addProperty("video_count", "" + siblings);
        return o;
    }

    /** A user in the shape of LogBean.UserBean / PersonalBean.UserBean, with counts. */
    private JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.uuid);
        o.addProperty("uuid", u.uuid);
        o.addProperty("uhiddenid", u.uhiddenid == null ? "" : u.uhiddenid);
        o.addProperty("uqqid", u.uqqid == null ? "" : u.uqqid);
        o.addProperty("openid", u.openid == null ? "" : u.openid);
        o.addProperty("unickname", u.unickname);
        o.addProperty("usignture", u.usignture == null ? "" : u.usignture);
        o.addProperty("add_time", u.add_time);
        o.addProperty("avatar", abs(u.avatar));
        o.addProperty("sex", u.sex);
        o.addProperty("birthday", u.birthday == null ? "" : u.birthday);
        o.addProperty("money", u.money);
        o.addProperty("phoneKey", u.phoneKey == null ? "" : u.phoneKey);
        o.addProperty("flag", 1);
        o.addProperty("credit", u.credit);
        o.addProperty("idCard", u.idCard);
        o.addProperty("loginType", u.loginType);
        o.addProperty("fansCount", data.fansCount(u.uuid));
        o.addProperty("gzCount", data.followCount(u.uuid));
        o.addProperty("guanzhuCount", data.followCount(u.uuid));
        o.addProperty("zanCount", data.likesReceived(u.uuid));
        o.addProperty("canyuCount", data.entryCount(u.uuid));
        return o;
    }

    private JsonObject commentJson(Comment c) {
        User u = data.user(c.user_id);
        Entry e = data.entry(c.video_id);
        JsonObject o = new JsonObject();
        o.addProperty("uuid", c.uuid);
        o.addProperty("comm_id", data.root(c));
        o.addProperty("video_id", c.video_id);
        o.addProperty("user_id", c.user_id);
        o.addProperty("user_nike_name", u == null ? "" : u.unickname);
        o.addProperty("avatar", u == null ? null : abs(u.avatar));
        o.addProperty("flag", e != null && e.user_id == c.user_id ? "0" : "1");
        o.addProperty("comm_type", c.comm_type);
        o.addProperty("content", c.content);
        o.addProperty("reply_user_id", c.reply_user_id);
        o.addProperty("reply_user_nike_name", c.reply_user_nike_name);
        o.addProperty("add_time", c.add_time);
        return o;
    }

    // ---------------------------------------------------------------- users

    private JsonElement thirdLogin(Map<String, String> p) {
        String uid = str(p, "uhiddenid");
        String loginType = str(p, "loginType").isEmpty() ? "1" : str(p, "loginType");
        User found = null;
        for (User u : data.users) {
            String id = "2".equals(loginType) ? u.uqqid : u.uhiddenid;
            if (!uid.isEmpty() && uid.equals(id)) found = u;
        }
        if (found == null) {
            found = new User();
            found.uuid = data.nextUserId();
            found.loginType = loginType;
            if ("2".equals(loginType)) {
                found.uqqid = uid;
                found.uhiddenid = "";
                found.openid = "";
            } else {
                found.uhiddenid = uid;
                found.uqqid = "";
                found.openid = str(p, "openid");
            }
            found.unickname = str(p, "unickname");
            found.avatar = str(p, "avatar").isEmpty() ? "files/avatar_" + found.uuid + ".png" : str(p, "avatar");
            found.sex = str(p, "sex").isEmpty() ? "1" : str(p, "sex");
            found.phoneKey = str(p, "phoneKey");
            found.usignture = "";
            found.birthday = "";
            found.add_time = Data.now();
            found.idCard = 100000 + found.uuid;
            found.credit = 100;
            data.users.add(found);
        }
        JsonObject o = msg("200", "登录成功");
        o.add("user", userJson(found));
        return o;
    }

    private JsonElement getUser(Map<String, String> p) {
        User u = data.user(num(p, "user_id", -1));
        if (u == null) return msg("201", "用户不存在");
        JsonObject o = ok();
        o.addProperty("count", unread(u.uuid));
        o.add("user", userJson(u));
        return o;
    }

    private JsonElement updateUser(Map<String, String> p) {
        User u = data.user(num(p, "user_id", -1));
        if (u == null) return msg("201", "用户不存在");
        u.uhiddenid = str(p, "uhiddenid");
        u.openid = str(p, "openid");
        return msg("200", "绑定成功");
    }

    private JsonElement getUserMoney(Map<String, String> p) {
        User u = data.user(num(p, "user_id", -1));
        if (u == null) return msg("201", "用户不存在");
        JsonObject o = ok();
        o.addProperty("income_glod", u.income_glod);
        o.addProperty("money", u.money);
        return o;
    }

    private JsonElement saveFeedBack(Map<String, String> p) {
        Data.Feedback f = new Data.Feedback();
        f.user_id = num(p, "user_id", 0);
        f.unickname = str(p, "unickname");
        f.content = str(p, "content");
        f.information = str(p, "information");
        f.add_time = Data.now();
        data.feedbacks.add(f);
        return msg("200", "提交成功");
    }

    /** opt_type 5 the users this user follows, 4 this user's fans, 2 the likes this user's entries received. */
    private JsonElement getUserZan(Map<String, String> p) {
        int user = num(p, "user_id", -1);
        int opt = num(p, "opt_type", 5);
        List<JsonObject> list = new ArrayList<>();
        if (opt == 2) {
            List<Like> got = new ArrayList<>();
            for (Like l : data.likes) {
                Entry e = data.entry(l.video_id);
                if (e != null && e.user_id == user) got.add(l);
            }
            Collections.sort(got, new Comparator<Like>() {
                public int compare(Like a, Like b) { return b.add_time.compareTo(a.add_time); }
            });
            for (Like l : got) {
                Entry e = data.entry(l.video_id);
                JsonObject o = person(data.user(l.user_id), l.user_id, l.add_time);
                o.addProperty("video_id", e.uuid);
                o.addProperty("story_type", e.story_type);
                o.addProperty("content", e.content);
                o.addProperty("frame_url", abs(e.frame_url));
                list.add(o);
            }
        } else {
            List<Follow> got = new ArrayList<>();
            for (Follow f : data.follows) if (opt == 4 ? f.video_user_id == user : f.user_id == user) got.add(f);
            Collections.sort(got, new Comparator<Follow>() {
                public int compare(Follow a, Follow b) { return b.add_time.compareTo(a.add_time); }
            });
            for (Follow f : got) {
                int other = opt == 4 ? f.user_id : f.video_user_id;
                list.add(person(data.user(other), other, f.add_time));
            }
        }
        return paged(list, p, 8);
    }

    /** A row of AttentionBean: who, and when in epoch ms. */
    private JsonObject person(User u, int id, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", id);
        o.addProperty("unickname", u == null ? "" : u.unickname);
        o.addProperty("avatar", u == null ? null : abs(u.avatar));
        o.addProperty("sex", u == null ? "1" : u.sex);
        o.addProperty("usignture", u == null ? "" : u.usignture);
        o.addProperty("add_time", Data.millis(time));
        return o;
    }

    /** vedio_type 1 stage entries, 2 trial videos, 0 all; with jiechaCount and shixiCount. */
    private JsonElement getMyVideo(Map<String, String> p) {
        int user = num(p, "user_id", -1);
        int type = num(p, "vedio_type", 0);
        List<Entry> mine = new ArrayList<>();
        int jiecha = 0, shixi = 0;
        for (Entry e : data.entries) {
            if (e.user_id != user) continue;
            if (e.vedio_type == 1) jiecha++; else shixi++;
            if (type == 0 || e.vedio_type == type) mine.add(e);
        }
        Collections.sort(mine, NEWEST);
        JsonObject o = paged(entryList(mine), p, 3);
        o.addProperty("jiechaCount", jiecha);
        o.addProperty("shixiCount", shixi);
        return o;
    }

    /** Comments, replies and rewards from others on this user's entries or addressed to this user. */
    private List<JsonObject> messages(int user) {
        List<Object[]> rows = new ArrayList<>(); // {uuid, time, JsonObject}
        for (Comment c : data.comments) {
            Entry e = data.entry(c.video_id);
            if (e == null || c.user_id == user || (e.user_id != user && c.reply_user_id != user)) continue;
            JsonObject o = message(c.uuid, c.user_id, e, c.comm_type);
            o.addProperty("comm_id", data.root(c));
            o.addProperty("content", c.content);
            o.add("gold", null);
            rows.add(new Object[]{c.uuid, c.add_time, o});
        }
        for (Reward r : data.rewards) {
            Entry e = data.entry(r.video_id);
            if (e == null || e.user_id != user) continue;
            Data.Tip t = data.tip(r.tip_id);
            JsonObject o = message(r.uuid, r.user_id, e, "3");
            o.addProperty("comm_id", r.uuid);
            o.addProperty("content", "打赏了" + (t == null ? "" : t.bi_info) + "金币");
            o.addProperty("gold", t == null ? "0" : t.bi_info);
            rows.add(new Object[]{r.uuid, r.add_time, o});
        }
        Collections.sort(rows, new Comparator<Object[]>() {
            public int compare(Object[] a, Object[] b) {
                int c = ((String) b[1]).compareTo((String) a[1]);
                return c != 0 ? c : (Integer) b[0] - (Integer) a[0];
            }
        });
        List<JsonObject> out = new ArrayList<>();
        for (Object[] r : rows) out.add((JsonObject) r[2]);
        return out;
    }

    private JsonObject message(int uuid, int from, Entry e, String commType) {
        User u = data.user(from);
        JsonObject o = new JsonObject();
        o.addProperty("uuid", uuid);
        o.addProperty("video_id", e.uuid);
        o.addProperty("user_id", from);
        o.addProperty("user_nike_name", u == null ? "" : u.unickname);
        o.addProperty("avatar", u == null ? null : abs(u.avatar));
        o.addProperty("flag", e.user_id == from ? "0" : "1");
        o.addProperty("sex", u == null ? "1" : u.sex);
        o.addProperty("story_type", e.story_type);
        o.addProperty("comm_type", commType);
        JsonObject sv = entryJson(e);
        o.addProperty("name", sv.has("type_title") ? sv.get("type_title").getAsString() : "");
        o.addProperty("frame_url", abs(e.frame_url));
        o.add("storyVideo", sv);
        return o;
    }

    private int unread(int user) {
        Integer seen = data.msgSeen.get(user);
        int n = 0;
        for (JsonObject m : messages(user)) if (seen == null || m.get("uuid").getAsInt() > seen) n++;
        return n;
    }

    private JsonElement getMyMsg(Map<String, String> p) {
        int user = num(p, "user_id", -1);
        List<JsonObject> list = messages(user);
        int max = data.msgSeen.containsKey(user) ? data.msgSeen.get(user) : 0;
        for (JsonObject m : list) max = Math.max(max, m.get("uuid").getAsInt());
        data.msgSeen.put(user, max);
        return paged(list, p, 20);
    }

    /** The thread under one comment: the comment, then its replies, oldest first. */
    private JsonElement getMyComment(Map<String, String> p) {
        int id = num(p, "comment_id", -1);
        List<JsonObject> list = new ArrayList<>();
        for (Comment c : data.comments) if (c.uuid == id || c.comm_id == id) list.add(commentJson(c));
        return paged(list, p, 20);
    }

    // ---------------------------------------------------------------- topics and entries

    /** One topic of story_type per page, or the one given by topic_uuid. */
    private JsonElement topicList(Map<String, String> p) {
        String storyType = str(p, "story_type").isEmpty() ? "1" : str(p, "story_type");
        List<Topic> ts = new ArrayList<>();
        for (Topic t : data.topics) if (storyType.equals(t.story_type)) ts.add(t);
        int page = num(p, "currentPage", 1);
        int wanted = num(p, "topic_uuid", -1);
        for (int i = 0; i < ts.size(); i++) if (ts.get(i).topic_uuid == wanted) page = i + 1;
        if (page < 1 || page > ts.size()) page = 1;
        JsonArray list = new JsonArray();
        if (!ts.isEmpty()) list.add(topicJson(ts.get(page - 1)));
        JsonObject o = ok();
        o.add("pageBean", pageBean(page, 1, ts.size(), list));
        return o;
    }

    private JsonObject topicJson(Topic t) {
        JsonObject o = new JsonObject();
        o.addProperty("topic_uuid", t.topic_uuid);
        o.addProperty("tname", t.tname);
        o.addProperty("tcontent", t.tcontent);
        o.addProperty("add_time", t.add_time);
        o.addProperty("flag", t.flag);
        o.addProperty("stage", t.stage);
        JsonArray types = new JsonArray();
        for (TopicType tt : t.topicTypes) {
            List<Entry> es = stageEntries(t.topic_uuid, tt.topicType_uuid, t.story_type);
            Collections.sort(es, NEWEST);
            JsonObject ty = new JsonObject();
            ty.addProperty("topicType_uuid", tt.topicType_uuid);
            ty.addProperty("topic_id", t.topic_uuid);
            ty.addProperty("type_key", tt.type_key);
            ty.addProperty("type_title", tt.type_title);
            ty.addProperty("type_value", tt.type_value);
            ty.addProperty("type_content", tt.type_content);
            ty.addProperty("add_time", tt.add_time);
            ty.addProperty("storyVideoCount", es.size());
            JsonArray vs = new JsonArray();
            for (JsonObject e : entryList(es.subList(0, Math.min(8, es.size())))) vs.add(e);
            ty.add("storyVideos", vs);
            types.add(ty);
        }
        o.add("topicTypes", types);
        return o;
    }

    private List<Entry> stageEntries(int topic, int type, String storyType) {
        List<Entry> es = new ArrayList<>();
        for (Entry e : data.entries) {
            if (e.vedio_type == 1 && e.topic_type_id == type && (topic <= 0 || e.topic_id == topic)
                    && (storyType.isEmpty() || storyType.equals(e.story_type))) es.add(e);
        }
        return es;
    }

    /** The entries of one stage, hot 2 by views, 1 newest first. */
    private JsonElement selectTopicInfo(Map<String, String> p) {
        List<Entry> es = stageEntries(num(p, "topic_id", 0), num(p, "topic_type_id", -1), str(p, "story_type"));
        Collections.sort(es, num(p, "hot", 2) == 1 ? NEWEST : HOTTEST);
        return paged(entryList(es), p, 9);
    }

    /** The entries of the same stage (or the same movie's trial) as the entry video_id. */
    private JsonElement getTypeVideo(Map<String, String> p) {
        Entry e = data.entry(num(p, "video_id", -1));
        if (e == null) return msg("201", "作品不存在");
        List<Entry> es = new ArrayList<>();
        for (Entry x : data.entries) {
            boolean same = e.vedio_type == 2 ? x.vedio_type == 2 && x.topic_id == e.topic_id
                    : x.vedio_type == 1 && x.topic_type_id == e.topic_type_id && e.story_type.equals(x.story_type);
            if (same) es.add(x);
        }
        Collections.sort(es, NEWEST);
        JsonObject o = ok();
        JsonArray vs = new JsonArray();
        for (JsonObject x : entryList(es)) vs.add(x);
        o.add("videos", vs);
        return o;
    }

    private JsonElement authInfo(Map<String, String> p) {
        User u = data.user(num(p, "user_id", -1));
        if (u == null) return msg("201", "用户不存在");
        JsonObject user = userJson(u);
        user.addProperty("gz", data.follows(num(p, "vedio_user_id", -1), u.uuid));
        JsonObject o = ok();
        o.add("user", user);
        return o;
    }

    /** opt_type 1 view, 2 like, 3 share, 4 follow; answers the viewer's guanzhu, zan, tousu. */
    private JsonElement updateOption(Map<String, String> p) {
        int user = num(p, "user_id", -1);
        int opt = num(p, "opt_type", 1);
        Entry e = data.entry(num(p, "video_id", -1));
        int author = num(p, "video_user_id", e == null ? -1 : e.user_id);
        if (e != null && opt == 1) e.kan_count++;
        if (e != null && opt == 3) e.share_count++;
        if (e != null && opt == 2 && !data.liked(user, e.uuid)) {
            Like l = new Like();
            l.user_id = user;
            l.video_id = e.uuid;
            l.add_time = Data.now();
            data.likes.add(l);
        }
        if (opt == 4 && user != author && data.user(author) != null && !data.follows(user, author)) {
            Follow f = new Follow();
            f.user_id = user;
            f.video_user_id = author;
            f.add_time = Data.now();
            data.follows.add(f);
        }
        if (opt == 1 || opt == 3) {
            Data.Option o = new Data.Option();
            o.user_id = user;
            o.video_id = e == null ? 0 : e.uuid;
            o.opt_type = opt;
            o.add_time = Data.now();
            data.options.add(o);
        }
        JsonObject o = ok();
        o.addProperty("guanzhu", data.follows(user, author));
        o.addProperty("zan", e != null && data.liked(user, e.uuid));
        o.addProperty("tousu", e != null && data.complained(user, e.uuid));
        return o;
    }

    /** opt_type 2 unlike video_id, 4 unfollow video_user_id. */
    private JsonElement deleteOpt(Map<String, String> p) {
        int user = num(p, "user_id", -1);
        int opt = num(p, "opt_type", 2);
        if (opt == 2) {
            int video = num(p, "video_id", -1);
            for (Iterator<Like> it = data.likes.iterator(); it.hasNext(); ) {
                Like l = it.next();
                if (l.user_id == user && l.video_id == video) it.remove();
            }
        } else if (opt == 4) {
            int other = num(p, "video_user_id", -1);
            for (Iterator<Follow> it = data.follows.iterator(); it.hasNext(); ) {
                Follow f = it.next();
                if (f.user_id == user && f.video_user_id == other) it.remove();
            }
        }
        return ok();
    }

    /**
     * comm_type 1: a comment on the entry video_id. comm_type 2: a reply in the thread of comm_id;
     * without comm_id (as ReplyCommentActivity posts it) video_id names the comment replied to.
     */
    private JsonElement saveComment(Map<String, String> p) {
        Comment c = new Comment();
        c.uuid = data.nextMessageId();
        c.user_id = num(p, "user_id", -1);
        c.comm_type = "2".equals(str(p, "comm_type")) ? "2" : "1";
        c.content = str(p, "content");
        c.video_id = num(p, "video_id", -1);
        if (c.comm_type.equals("2")) {
            Comment to = data.comment(num(p, "comm_id", -1));
            if (to == null) to = data.comment(c.video_id);
            if (to == null) return msg("201", "评论不存在");
            c.comm_id = data.root(to);
            c.video_id = to.video_id;
            c.reply_user_id = num(p, "reply_user_id", to.user_id);
            User r = data.user(c.reply_user_id);
            c.reply_user_nike_name = str(p, "reply_user_nike_name").isEmpty() && r != null ? r.unickname : str(p, "reply_user_nike_name");
        }
        if (data.entry(c.video_id) == null) return msg("201", "作品不存在");
        c.add_time = Data.now();
        data.comments.add(c);
        return msg("200", "评论成功");
    }

    /** An entry's comments, newest first, each followed by its replies. */
    private JsonElement getComment(Map<String, String> p) {
        int video = num(p, "video_id", -1);
        List<Comment> tops = new ArrayList<>();
        for (Comment c : data.comments) if (c.video_id == video && c.comm_id == 0) tops.add(c);
        Collections.reverse(tops);
        List<JsonObject> list = new ArrayList<>();
        for (Comment top : tops) {
            list.add(commentJson(top));
            for (Comment c : data.comments) if (c.comm_id == top.uuid) list.add(commentJson(c));
        }
        return paged(list, p, 20);
    }

    private JsonElement saveComplainLog(Map<String, String> p) {
        Data.Complaint c = new Data.Complaint();
        c.user_id = num(p, "user_id", -1);
        c.video_id = num(p, "video_id", -1);
        c.content_id = num(p, "content_id", 0);
        c.add_time = Data.now();
        data.complaints.add(c);
        return msg("200", "举报成功");
    }

    /** A new entry by the user: video or text (story_type), stage or trial (vedio_type). */
    private JsonElement saveVideo(Map<String, String> p) {
        Entry e = new Entry();
        e.uuid = data.nextEntryId();
        e.user_id = num(p, "user_id", -1);
        e.topic_id = num(p, "topic_id", 0);
        e.topic_type_id = num(p, "topic_type_id", 0);
        e.story_type = "2".equals(str(p, "story_type")) ? "2" : "1";
        e.vedio_type = num(p, "vedio_type", 1) == 2 ? 2 : 1;
        e.content = str(p, "content");
        e.video_url = str(p, "video_url").isEmpty() ? null : str(p, "video_url");
        e.frame_url = str(p, "frame_url").isEmpty() ? null : str(p, "frame_url");
        e.add_time = Data.now();
        if (data.user(e.user_id) == null) return msg("201", "用户不存在");
        data.entries.add(e);
        JsonObject o = msg("200", "发布成功");
        o.addProperty("storyVideo_uuid", e.uuid);
        o.addProperty("frame_url", abs(e.frame_url));
        return o;
    }

    /** Entries the user took part in (byFollowed false) or of the users they follow (true). */
    private JsonElement storyVideoBy(Map<String, String> p, boolean byFollowed) {
        int user = num(p, "user_id", -1);
        List<Entry> es = new ArrayList<>();
        for (Entry e : data.entries) if (byFollowed ? data.follows(user, e.user_id) : e.user_id == user) es.add(e);
        Collections.sort(es, NEWEST);
        return paged(entryList(es), p, 5);
    }

    // ---------------------------------------------------------------- gold

    private JsonElement tipList(Map<String, String> p) {
        User u = data.user(num(p, "user_id", -1));
        JsonObject o = ok();
        o.addProperty("glod", u == null ? 0 : u.money);
        o.add("tipList", gson.toJsonTree(data.tips));
        return o;
    }

    /** Moves the tip's gold from the user to the entry's author; "-102" when the user has too little. */
    private JsonElement saveReward(Map<String, String> p) {
        User u = data.user(num(p, "user_id", -1));
        Data.Tip t = data.tip(num(p, "tip_id", -1));
        Entry e = data.entry(num(p, "video_id", -1));
        if (u == null || t == null || e == null) return msg("201", "参数错误");
        int gold = Integer.parseInt(t.bi_info);
        JsonObject o;
        if (u.money < gold) {
            o = msg("-102", "金币不足");
        } else {
            u.money -= gold;
            User author = data.user(e.user_id);
            if (author != null) author.income_glod += gold;
            Reward r = new Reward();
            r.uuid = data.nextMessageId();
            r.user_id = u.uuid;
            r.video_id = e.uuid;
            r.tip_id = t.uuid;
            r.add_time = Data.now();
            data.rewards.add(r);
            o = msg("200", "打赏成功");
        }
        o.addProperty("money", u.money);
        return o;
    }

    private JsonElement getVirtual(Map<String, String> p) {
        User u = data.user(num(p, "user_id", -1));
        JsonObject o = ok();
        o.addProperty("money", u == null ? 0 : u.money);
        o.add("virtuals", gson.toJsonTree(data.virtuals));
        return o;
    }

    private JsonElement getPay() {
        JsonObject o = ok();
        o.add("pays", gson.toJsonTree(data.pays));
        return o;
    }

    /** A Ping++-like charge for the package and channel; the app hands the raw body to Pingpp. */
    private JsonElement zfbPay(Map<String, String> p) {
        Data.Virtual v = null;
        for (Data.Virtual x : data.virtuals) if (x.uuid == num(p, "virtual_uuid", -1)) v = x;
        if (v == null) return msg("201", "充值项不存在");
        String channel = str(p, "channel");
        long now = System.currentTimeMillis();
        String orderNo = "" + now + num(p, "user_id", 0);
        JsonObject credential = new JsonObject();
        credential.addProperty("object", "credential");
        if ("wx".equals(channel)) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appId", "wx_stub_app");
            wx.addProperty("partnerId", "1000000001");
            wx.addProperty("prepayId", "wx" + orderNo);
            wx.addProperty("nonceStr", Long.toHexString(now));
            wx.addProperty("timeStamp", now / 1000);
            wx.addProperty("packageValue", "Sign=WXPay");
            // The sign is the current time times 31 in hex, not a signature made by WeChat Pay,
            // which a real Ping++ charge for the wx channel carries; the appId and partnerId are
            // fixed values, so this credential cannot complete a real WeChat payment.
            wx.addProperty("sign", Long.toHexString(now * 31));
            credential.add(channel, wx);
        } else if ("alipay".equals(channel)) {
            JsonObject ali = new JsonObject();
            // The orderInfo holds only the service, the order number and the fee, with no partner,
            // seller or sign fields, which a real Alipay mobile orderInfo includes; the Alipay SDK
            // cannot pay against it.
            ali.addProperty("orderInfo", "service=\"mobile.securitypay.pay\"&out_trade_no=\"" + orderNo + "\"&total_fee=\"" + v.price + "\"");
            credential.add(channel, ali);
        } else {
            credential.addProperty(channel, base + "/pay/" + orderNo);
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", "ch_" + orderNo);
        c.addProperty("object", "charge");
        c.addProperty("created", now / 1000);
        c.addProperty("livemode", false);
        c.addProperty("paid", false);
        c.addProperty("app", "app_stub");
        c.addProperty("channel", channel);
        c.addProperty("order_no", orderNo);
        c.addProperty("amount", (int) Math.round(Double.parseDouble(v.price) * 100));
        c.addProperty("currency", "cny");
        c.addProperty("subject", v.glod + "金币");
        c.addProperty("body", str(p, "nike_name"));
        c.add("credential", credential);
        data.charges.add(c);
        return c;
    }

    // ---------------------------------------------------------------- movies

    private JsonElement getCarouselList() {
        JsonArray list = new JsonArray();
        for (Data.Carousel c : data.carousels) {
            JsonObject o = new JsonObject();
            o.addProperty("img", abs(c.img));
            o.addProperty("type", c.type);
            o.addProperty("url", c.url == null || c.url.isEmpty() ? "" : abs(c.url));
            o.addProperty("title", c.title);
            o.addProperty("topic_id", c.topic_id);
            list.add(o);
        }
        JsonObject o = ok();
        o.add("carouses", list);
        return o;
    }

    private List<Entry> trials(int movie) {
        List<Entry> es = new ArrayList<>();
        for (Entry e : data.entries) if (e.vedio_type == 2 && e.topic_id == movie) es.add(e);
        return es;
    }

    private JsonObject movieTypeJson(int id) {
        MovieType t = data.movieType(id);
        JsonObject o = new JsonObject();
        o.addProperty("uuid", id);
        o.addProperty("name", t == null ? "" : t.name);
        o.addProperty("type_info", t == null ? "" : t.type_info);
        o.addProperty("color", t == null ? "#888888" : t.color);
        o.add("color_info", null);
        return o;
    }

    /** Movies, newest first, each with its type and up to 8 newest trial videos. */
    private JsonElement selectMovieList(Map<String, String> p) {
        List<Movie> ms = new ArrayList<>(data.movies);
        Collections.sort(ms, new Comparator<Movie>() {
            public int compare(Movie a, Movie b) { return b.add_time.compareTo(a.add_time); }
        });
        List<JsonObject> list = new ArrayList<>();
        for (Movie m : ms) {
            List<Entry> es = trials(m.uuid);
            Collections.sort(es, NEWEST);
            JsonObject o = new JsonObject();
            o.addProperty("uuid", m.uuid);
            o.addProperty("movie_brief", m.movie_brief);
            o.addProperty("movie_name", m.movie_name);
            o.addProperty("movie_type_id", m.movie_type_id);
            o.addProperty("count", es.size());
            o.add("movieType", movieTypeJson(m.movie_type_id));
            JsonArray vs = new JsonArray();
            for (JsonObject e : entryList(es.subList(0, Math.min(8, es.size())))) vs.add(e);
            o.add("storyVideos", vs);
            list.add(o);
        }
        return paged(list, p, 9);
    }

    /** One movie in full (topic_id is the movie's uuid), with its most viewed trial video as sample. */
    private JsonElement selectMovieInfo(Map<String, String> p) {
        Movie m = data.movie(num(p, "topic_id", -1));
        if (m == null) return msg("201", "影片不存在");
        List<Entry> es = trials(m.uuid);
        Collections.sort(es, HOTTEST);
        int shares = 0, likes = 0, comments = 0;
        for (Entry e : es) {
            shares += e.share_count;
            likes += data.likeCount(e.uuid);
            comments += data.commentCount(e.uuid);
        }
        User owner = data.user(m.user_id);
        JsonObject sample = es.isEmpty() ? new JsonObject() : entryJson(es.get(0));
        JsonObject o = new JsonObject();
        o.addProperty("uuid", m.uuid);
        o.addProperty("topic_id", m.uuid);
        o.addProperty("movie_brief", m.movie_brief);
        o.addProperty("movie_type_id", m.movie_type_id);
        o.addProperty("movie_name", m.movie_name);
        o.addProperty("movie_type_name", data.movieType(m.movie_type_id) == null ? "" : data.movieType(m.movie_type_id).name);
        o.addProperty("movie_production", m.movie_production);
        o.addProperty("start_time", m.start_time);
        o.addProperty("end_time", m.end_time);
        o.addProperty("address", m.address);
        o.addProperty("begin_time", m.begin_time);
        o.addProperty("movie_week", m.movie_week);
        o.addProperty("movie_desc", m.movie_desc);
        o.addProperty("role_info", m.role_info);
        o.addProperty("sex", m.sex);
        o.addProperty("flag", 1);
        o.addProperty("add_time", m.add_time);
        o.addProperty("urlImg", abs(m.urlImg));
        o.addProperty("unickname", owner == null ? "" : owner.unickname);
        o.addProperty("video_url", sample.has("video_url") ? sample.get("video_url").getAsString() : null);
        o.addProperty("count", es.size());
        o.addProperty("shareCount", shares);
        o.addProperty("xiCount", likes);
        o.addProperty("pingCount", comments);
        o.add("movieType", movieTypeJson(m.movie_type_id));
        o.add("storyVideo", sample);
        o.add("storyVideos", sample);
        JsonObject out = ok();
        out.add("movie", o);
        return out;
    }

    /** A movie's trial videos, hot 2 by views, 1 newest first. */
    private JsonElement selectMovieByTopicList(Map<String, String> p) {
        List<Entry> es = trials(num(p, "topic_id", -1));
        Collections.sort(es, num(p, "hot", 2) == 1 ? NEWEST : HOTTEST);
        return paged(entryList(es), p, 9);
    }

    // ---------------------------------------------------------------- upload token

    /** accessKey:base64url(hmac-sha1(secretKey, encodedPutPolicy)):encodedPutPolicy, as Qiniu's cloud takes it. */
    private JsonElement upLoadToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", data.qiniu.bucket);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        Base64.Encoder b64 = Base64.getUrlEncoder();
        String encoded = b64.encodeToString(gson.toJson(policy).getBytes(StandardCharsets.UTF_8));
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(data.qiniu.secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            String sign = b64.encodeToString(mac.doFinal(encoded.getBytes(StandardCharsets.UTF_8)));
            JsonObject o = ok();
            o.addProperty("token", data.qiniu.accessKey + ":" + sign + ":" + encoded);
            return o;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
