/*
 * Robolectric tests of the text-story screens. Each test starts the stub server and signs in as
 * user 1 through preferences. It then drives the reader, the stage grid, the writer and a user's
 * page, and checks both what the screen shows and the rows the server stored, which rows, get and
 * where read by reflection. likeFollowReport, commentAndReply and shareAndReward run the same
 * checks on ReadWordActivity's pager page and on TryReadActivity's window. Every check that waits
 * for a server answer goes through waitFor or settle, which run the main looper so the replies
 * arrive.
 */
package com.bridarex.taketurns;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridarex.taketurns.activity.EditVideoActivity;
import com.bridarex.taketurns.activity.HomeActivity;
import com.bridarex.taketurns.activity.PersonalActivity;
import com.bridarex.taketurns.activity.PreviewActivity;
import com.bridarex.taketurns.activity.ReadWordActivity;
import com.bridarex.taketurns.activity.TryReadActivity;
import com.bridarex.taketurns.activity.WriteScreenActivity;
import com.bridarex.taketurns.homefragment.activity.StageTextActivity;
import com.bridarex.taketurns.model.HomeTextBean;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;
import com.bridarex.taketurns.myfragment.activity.PlayMyActivity;
import com.bridarex.taketurns.myfragment.activity.ResetMyActivity;
import com.bridarex.taketurns.utils.PreferencesUtil;
import com.bridarex.taketurns.widget.ViewPager;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

import static com.bridarex.taketurns.Screens.settle;
import static com.bridarex.taketurns.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading, writing, comments, share, reward and report of text stories. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TextsTest {

    /** 雨夜来信·开端 (topic 4, stage 20): 24 texts; 1062 is 北辰's (user 13, not followed by 小茬). */
    private static final int TOPIC = 4;
    private static final int STAGE = 20;
    private static final int ENTRY = 1062;

    /**
     * Started anew in setUp and stopped in tearDown; several tests also stop it mid-test to make a
     * request fail.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // backend also sets the okgo.server property. Tests change that property later to go
        // offline and set it back to this server's url.
        server = Screens.backend();
        Context context = RuntimeEnvironment.getApplication();
        // The app acts as user 1, so where() filters on user_id 1 and the balance checks read
        // users row uuid 1.
        PreferencesUtil.putPreferences("user_id", "1", context);
        PreferencesUtil.putPreferences("unickname", "小茬", context);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads a private list field of the server's data object by name. A wrong name throws
     * NoSuchFieldException instead of giving an empty list, so a typo fails the test.
     */
    private List<?> rows(String list) throws Exception {
        Field f = server.data().getClass().getDeclaredField(list);
        f.setAccessible(true);
        return (List<?>) f.get(server.data());
    }

    /**
     * Returns the field boxed. Callers compare with equals, so an int expectation only matches a
     * field stored as Integer, and "2" only matches a String.
     */
    private static Object get(Object row, String field) throws Exception {
        Field f = row.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(row);
    }

    /** The stored rows with these field values (name, value, name, value...). */
    private List<Object> where(String list, Object... kv) throws Exception {
        // kv holds name, value pairs. An empty kv keeps every row, and an odd length throws
        // ArrayIndexOutOfBoundsException. Example: where("likes", "user_id", 1, "video_id", 1062)
        // keeps rows whose user_id equals Integer 1 and whose video_id equals Integer 1062.
        List<Object> out = new ArrayList<>();
        for (Object row : rows(list)) {
            boolean all = true;
            for (int i = 0; i < kv.length; i += 2) {
                // &= does not short-circuit, so every named field is read on every row and must
                // exist there, or get throws.
                all &= kv[i + 1].equals(get(row, (String) kv[i]));
            }
            if (all) {
                out.add(row);
            }
        }
        return out;
    }

    private int count(String list, Object... kv) throws Exception {
        return where(list, kv).size();
    }

    /**
     * Gives the first match and throws IndexOutOfBoundsException when nothing matches, so a
     * missing row fails the test here.
     */
    private Object row(String list, String field, Object value) throws Exception {
        return where(list, field, value).get(0);
    }

    /**
     * Seeds server data directly with a blocking form POST on the test thread, without going
     * through the app. params alternate name and value.
     */
    private String post(String path, String... params) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            body.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + path).post(body.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    /** Other users' comments on the entry, as the app posts them. */
    private void comments(int entry, int n) throws Exception {
        for (int i = 1; i <= n; i++) {
            // Cycles the author through users 2 to 11: i=1 gives 3, i=10 gives 2, i=23 gives 5. So
            // comment 23 is by user 5, the user the reply in commentAndReply targets.
            int user = 2 + i % 10;
            post("/app/hopeful/saveComment.action", "user_id", "" + user, "user_nike_name", "u" + user,
                    "video_id", "" + entry, "comm_type", "1", "content", "评论" + i);
        }
    }

    /**
     * Any root that is not an Activity or Dialog is cast to View, so another type throws
     * ClassCastException. An id not found under the root gives a NullPointerException on
     * performClick.
     */
    private static void click(Object root, int id) {
        (root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id)).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Takes the popup Robolectric recorded last for the application and asserts it is still
     * showing, so a popup that already closed fails here.
     */
    private static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    /**
     * Builds a fresh row from the adapter rather than taking an on-screen child, so positions that
     * are not laid out can be clicked. The position is also passed as the id.
     */
    private static void clickItem(AdapterView<?> list, int position) {
        View item = list.getAdapter().getView(position, null, list);
        list.performItemClick(item, position, position);
    }

    /**
     * Only the most recent toast is seen; an earlier one replaced before the check is lost.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void waitForToast(final String text) throws Exception {
        // Polls the latest toast until it equals text. It gives up after waitFor's ten seconds.
        waitFor(() -> text.equals(toast()));
    }

    /** An entry as the home list hands it to the reader (the same StoryVideoBean). */
    private StoryVideoBean homeEntry(int uuid) throws Exception {
        // Fetches the list with the same request and Gson model the app uses. findFirst().get()
        // throws NoSuchElementException if the uuid is not in the answer.
        String s = post("/app/hopeful/getTypeVideo.action", "video_id", "" + uuid);
        return new Gson().fromJson(s, HomeTextBean.class).getVideos().stream().filter(e -> e.getUuid() == uuid).findFirst().get();
    }

    /** The reader from the home list: ScriptTextAdapter's extras. */
    private ReadWordActivity reader(StoryVideoBean entry) {
        // The ids go in as Strings, as the home list passes them. setup() runs the activity
        // through create, start and resume.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadWordActivity.class);
        intent.putExtra("topic_id", "" + TOPIC);
        intent.putExtra("topic_type_id", "" + STAGE);
        intent.putExtra("title", "雨夜来信·开端");
        intent.putExtra("textBean", entry);
        intent.putExtra("lastPage", "home");
        return Robolectric.buildActivity(ReadWordActivity.class, intent).setup().get();
    }

    /** The page the reader shows. */
    private static View shownPage(final ReadWordActivity reader) throws Exception {
        final ViewPager pager = (ViewPager) reader.findViewById(R.id.read_viewpager);
        // Pages are built after the pager's adapter arrives, so this waits for both the adapter
        // and the current page's view.
        waitFor(() -> pager.getAdapter() != null && pageAt(reader, pager.getCurrentItem()) != null);
        return pageAt(reader, pager.getCurrentItem());
    }

    private static View pageAt(ReadWordActivity reader, int i) {
        // Looks the page up by the tag form FragmentPagerAdapter gives its fragments. It returns
        // null while that position has no fragment or the fragment has no view yet.
        Fragment f = reader.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.read_viewpager + ":" + i);
        return f == null ? null : f.getView();
    }

    /** Like and unlike, follow and unfollow, report: the same page in ReadViewFragment and TryReadActivity. */
    private void likeFollowReport(final View page, int entry, int author) throws Exception {
        // The count shown before the tap is the baseline. The first tap must raise it by exactly
        // one and store one like row. The second tap must bring back the same text and leave no
        // row.
        final String likes = text(page, R.id.bottombar_tv_like);
        click(page, R.id.bottombar_rela_like);
        waitFor(() -> !likes.equals(text(page, R.id.bottombar_tv_like)));
        assertEquals(Integer.parseInt(likes) + 1, Integer.parseInt(text(page, R.id.bottombar_tv_like)));
        assertEquals(1, count("likes", "user_id", 1, "video_id", entry));
        click(page, R.id.bottombar_rela_like);
        waitFor(() -> likes.equals(text(page, R.id.bottombar_tv_like)));
        assertEquals(0, count("likes", "user_id", 1, "video_id", entry));

        assertTrue(page.findViewById(R.id.video_tv_add).isShown());
        click(page, R.id.video_tv_add);
        // Following changes no text to wait for, so settle lets the request return before the
        // button is checked.
        settle();
        assertFalse(page.findViewById(R.id.video_tv_add).isShown());
        assertEquals(1, count("follows", "user_id", 1, "video_user_id", author));
        // Once the author is followed, tapping the attention area unfollows; the toast marks the
        // answer's arrival.
        click(page, R.id.video_attention_rela);
        waitForToast("取消关注");
        assertEquals(0, count("follows", "user_id", 1, "video_user_id", author));

        click(page, R.id.bottombar_rela_report);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reporting with no reason chosen gives a toast and leaves the dialog open.
        click(dialog, R.id.simple_tv_report);
        assertEquals("未选中举报内容，请选择后举报", toast());
        // The reason at list position 3 is stored with content_id 4, and the dialog must close
        // after the report succeeds.
        clickItem((AdapterView<?>) dialog.findViewById(R.id.simple_list), 3);
        click(dialog, R.id.simple_tv_report);
        waitFor(() -> !dialog.isShowing());
        assertEquals(1, count("complaints", "user_id", 1, "video_id", entry, "content_id", 4));
        // A second report on the same entry is refused by a toast.
        click(page, R.id.bottombar_rela_report);
        assertEquals("该视频已经被举报，不能再次举报", toast());
    }

    /** The comments panel with 25 comments: two pages, a comment, a reply to the fourth row. */
    private void commentAndReply(final View page, int entry) throws Exception {
        // With 25 comments the first load fills 20 rows. The adapter counts one extra row before
        // and one after them, hence 1 + 20 + 1.
        comments(entry, 25);
        click(page, R.id.bottombar_rela_comment);
        final AdapterView<?> list = (AdapterView<?>) page.findViewById(R.id.popup_list);
        waitFor(() -> "25条评论".equals(text(page, R.id.popup_title_tv)));
        final ListAdapter adapter = (ListAdapter) list.getAdapter();
        assertEquals(1 + 20 + 1, adapter.getCount());
        // 查看更多: the second and last page, then nothing more
        adapter.getView(adapter.getCount() - 1, null, list).performClick();
        // The second page adds the remaining 5, giving 27. Tapping the last row again only toasts,
        // and after settle the count stays the same.
        waitFor(() -> adapter.getCount() == 1 + 25 + 1);
        adapter.getView(adapter.getCount() - 1, null, list).performClick();
        assertEquals("没有更多评论了", toast());
        settle();
        assertEquals(1 + 25 + 1, adapter.getCount());
        // Position 25 is the oldest comment, so the list runs newest first.
        assertEquals("评论1", ((TextView) adapter.getView(25, null, list).findViewById(R.id.cli_content_tv)).getText().toString());

        // The input line opens an edit popup. Sending raises the title count from 25 to 26 and
        // stores the comment for user 1.
        click(page, R.id.popup_comment_et);
        View edit = popup();
        ((EditText) edit.findViewById(R.id.et_simple)).setText("写得真好");
        click(edit, R.id.edit_send);
        waitFor(() -> "26条评论".equals(text(page, R.id.popup_title_tv)));
        assertEquals(1, count("comments", "user_id", 1, "video_id", entry, "content", "写得真好"));

        // the fourth row is 评论23 (newest first, after 小茬's), by 米粒
        clickItem(list, 4);
        // Position 1 is user 1's new comment, and 2, 3 and 4 are comments 25, 24 and 23. The hint
        // names the author of comment 23, user 5.
        edit = popup();
        assertEquals("@米粒", ((EditText) edit.findViewById(R.id.et_simple)).getHint().toString());
        ((EditText) edit.findViewById(R.id.et_simple)).setText("同意");
        click(edit, R.id.edit_send);
        waitForToast("回复成功");
        Object reply = row("comments", "content", "同意");
        // A reply is stored with comm_type "2", and its comm_id is the uuid of the comment
        // answered.
        assertEquals("2", get(reply, "comm_type"));
        assertEquals(get(row("comments", "content", "评论23"), "uuid"), get(reply, "comm_id"));
        assertEquals("米粒", get(reply, "reply_user_nike_name"));
    }

    /** Share to WeChat, then a reward of 10 gold, then 500 with too little gold and the way to top up. */
    private void shareAndReward(final Activity activity, final View page, int entry) throws Exception {
        // The same row object is read again after the share, so the check sees the count the
        // server raised in place.
        Object stored = row("entries", "uuid", entry);
        int shares = (Integer) get(stored, "share_count");
        final String shown = text(page, R.id.bottombar_tv_transmit);
        click(page, R.id.bottombar_rela_transmit);
        // Grid item 2 is the share target; the shown share count must go up by one.
        clickItem((AdapterView<?>) popup().findViewById(R.id.share_grid), 2);
        waitFor(() -> !shown.equals(text(page, R.id.bottombar_tv_transmit)));
        assertEquals(Integer.parseInt(shown) + 1, Integer.parseInt(text(page, R.id.bottombar_tv_transmit)));
        assertEquals(shares + 1, get(stored, "share_count"));

        click(page, R.id.bottombar_rela_reward);
        final View reward = popup();
        // Opening the reward popup loads user 1's balance of 290 and a grid of eight gifts.
        waitFor(() -> "290".equals(text(reward, R.id.reward_tv_money)));
        AdapterView<?> gifts = (AdapterView<?>) reward.findViewById(R.id.reward_grid);
        waitFor(() -> gifts.getChildCount() == 8);
        // Gift at position 2 is stored as tip_id 3 and costs 10: the balance goes from 290 to 280
        // on screen and on the server.
        gifts.performItemClick(gifts.getChildAt(2), 2, 2);
        click(reward, R.id.reward_tv_but);
        waitFor(() -> "280".equals(text(reward, R.id.reward_tv_money)));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("打赏成功", text(result.getWindow().getDecorView(), R.id.pay_tv_title));
        assertEquals(280, get(row("users", "uuid", 1), "money"));
        assertEquals(1, count("rewards", "user_id", 1, "video_id", entry, "tip_id", 3));

        // Gift at position 7 costs more than the 280 left. The balance stays at 280, and the
        // dialog's confirm button starts ResetMyActivity.
        gifts.performItemClick(gifts.getChildAt(7), 7, 7);
        click(reward, R.id.reward_tv_but);
        // The success dialog is still the latest until the failure dialog appears, so this waits
        // for a different dialog object.
        waitFor(() -> ShadowDialog.getLatestDialog() != result);
        View fail = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("余额不足", text(fail, R.id.pay_tv_title));
        assertEquals(280, get(row("users", "uuid", 1), "money"));
        click(fail, R.id.pay_tv_determine);
        assertEquals(ResetMyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // 7. Reading a text
    @Test
    public void readerCountsTheViewLikesFollowsAndReports() throws Exception {
        // The view count is read before the reader opens. After settle it has gone up by one, and
        // only one opt_type 1 row exists for user 1.
        int views = (Integer) get(row("entries", "uuid", ENTRY), "kan_count");
        ReadWordActivity reader = reader(homeEntry(ENTRY));
        View page = shownPage(reader);
        assertEquals(content(ENTRY), text(page, R.id.read_frag_tv_content));
        assertEquals("雨夜来信·开端", text(page, R.id.topbar_tv_title));
        settle();
        assertEquals(views + 1, get(row("entries", "uuid", ENTRY), "kan_count"));
        assertEquals(1, count("options", "user_id", 1, "opt_type", 1)); // not the pages beside it
        // Each of the four bottom-bar icons must have loaded a drawable.
        for (int icon : new int[]{R.id.bottombar_img_report, R.id.bottombar_img_comment, R.id.bottombar_img_transmit, R.id.bottombar_img_reward}) {
            assertNotNull(((ImageView) page.findViewById(icon)).getDrawable());
        }
        likeFollowReport(page, ENTRY, 13);
        // a swipe left opens the author's page, a swipe right goes on writing
        drag(page.findViewById(R.id.read_frag_scroll), 600, 400, -400, 0);
        // follow throws an AssertionError unless the next started activity is PersonalActivity.
        // The swipe went from x 600 to 200.
        assertEquals("13", Screens.follow(reader, PersonalActivity.class).getIntent().getStringExtra("user_id"));
        // A swipe from x 100 to 500 must start WriteScreenActivity for this stage.
        drag(page.findViewById(R.id.read_frag_scroll), 100, 400, 400, 0);
        assertEquals("" + STAGE, Screens.follow(reader, WriteScreenActivity.class).getIntent().getStringExtra("topic_type_id"));
    }

    @Test
    public void readerCommentsSharesAndRewards() throws Exception {
        ReadWordActivity reader = reader(homeEntry(ENTRY));
        View page = shownPage(reader);
        settle();
        commentAndReply(page, ENTRY);
        // The comment panel is closed first so the share and reward taps reach the bottom bar.
        click(page, R.id.popup_cancle_img);
        shareAndReward(reader, page, ENTRY);
    }

    /** A comment written while the list could not load, then a row reused for an author with no picture. */
    @Test
    public void readerCommentsBeforeTheListLoadsAndRowsWithoutAPicture() throws Exception {
        // User 5's avatar is set to null in place on the server, so rows by user 5 come without a
        // picture. The comment seeded below makes the count 2 once user 1 writes one.
        Object miLi = row("users", "uuid", 5);
        Field avatar = miLi.getClass().getDeclaredField("avatar");
        avatar.setAccessible(true);
        avatar.set(miLi, null);
        post("/app/hopeful/saveComment.action", "user_id", "5", "video_id", "" + ENTRY, "comm_type", "1", "content", "评论1");
        View page = shownPage(reader(homeEntry(ENTRY)));
        settle();
        // Nothing listens on port 1, so the list request fails. The property is restored before
        // sending so the comment itself reaches the server.
        System.setProperty("okgo.server", "http://127.0.0.1:1"); // offline: the list does not come
        click(page, R.id.bottombar_rela_comment);
        settle();
        System.setProperty("okgo.server", server.url());
        click(page, R.id.popup_comment_et);
        View edit = popup();
        ((EditText) edit.findViewById(R.id.et_simple)).setText("写得真好");
        click(edit, R.id.edit_send);
        waitFor(() -> "2条评论".equals(text(page, R.id.popup_title_tv)));
        AdapterView<?> list = (AdapterView<?>) page.findViewById(R.id.popup_list);
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        // Row 1 has a picture. Passing it as the recycled view for row 2, which has none, must
        // give the same drawable state that a freshly built row 2 gets.
        View row = adapter.getView(1, null, list); // 小茬's, with a picture
        ImageView fresh = (ImageView) adapter.getView(2, null, list).findViewById(R.id.cli_head_img);
        ImageView reused = (ImageView) adapter.getView(2, row, list).findViewById(R.id.cli_head_img);
        assertNotNull(reused.getDrawable());
        assertSame(fresh.getDrawable().getConstantState(), reused.getDrawable().getConstantState());
    }

    /** A comment that cannot be sent says so and is still in the box when the box opens again. */
    @Test
    public void commentThatFailsStaysToSendAgain() throws Exception {
        View page = shownPage(reader(homeEntry(ENTRY)));
        click(page, R.id.bottombar_rela_comment);
        // The entry starts with no comments. The text is typed while the server is up and the
        // server is stopped just before sending.
        waitFor(() -> "0条评论".equals(text(page, R.id.popup_title_tv)));
        click(page, R.id.popup_comment_et);
        ((EditText) popup().findViewById(R.id.et_simple)).setText("写得真好");
        server.stop();
        click(popup(), R.id.edit_send);
        waitForToast("当前网络状态不好，请重试");
        click(page, R.id.popup_comment_et);
        // Reopening the input must show the unsent text again.
        assertEquals("写得真好", text(popup(), R.id.et_simple));
    }

    /** Home, 文字: the text topics' fragment once its first topic (雨夜来信) has loaded. */
    private View homeText(HomeActivity home) throws Exception {
        // Tapping the text icon adds the fragment tagged "text". The wait ends only when its title
        // shows the first text topic, so the topic request has returned.
        click(home, R.id.word_img);
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("text") != null
                && "雨夜来信".equals(text(home.getSupportFragmentManager().findFragmentByTag("text").getView(), R.id.title_name_tv)));
        return home.getSupportFragmentManager().findFragmentByTag("text").getView();
    }

    /** 更多 of the first text stage on Home. */
    private ActivityController<StageTextActivity> stage() throws Exception {
        // Tile 1 is the first stage, just below the header. The controller is returned so tests
        // can send the screen away and back.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tile((RecyclerView) homeText(home).findViewById(R.id.rv_data_home_text), 1).findViewById(R.id.btn_more_script).performClick();
        return Screens.screen(home, StageTextActivity.class);
    }

    /** 视频 on the text topics turns back to Home's videos, handing it the text topic. */
    @Test
    public void homeTextWatchHandsTheTopicToHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        homeText(home).findViewById(R.id.watch_img).performClick();
        // Fragment "0" is Home's video page; it must get the text topic's id as topic_uuid.
        Fragment videos = home.getSupportFragmentManager().findFragmentByTag("0");
        waitFor(() -> videos.isVisible());
        assertEquals(TOPIC, videos.getArguments().getInt("topic_uuid"));
    }

    /** 视频 tapped twice before the text topic has come: the text page hides with no topic shown. */
    @Test
    public void homeTextTurnedBackBeforeItsTopicCame() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Fragment videos = home.getSupportFragmentManager().findFragmentByTag("0");
        waitFor(() -> "午夜便利店".equals(text(videos.getView(), R.id.title_name_tv)));
        synchronized (server.data()) { // the text topic is still on its way
            // Two round trips of text then video, each tap followed by 400 ms of looper time so
            // the fragment switches run.
            for (int i = 0; i < 2; i++) {
                click(videos.getView(), R.id.word_img);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
                click(home.getSupportFragmentManager().findFragmentByTag("text").getView(), R.id.watch_img);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            }
        }
        // After the lock is released the video page must be showing and still show its own topic.
        waitFor(() -> videos.isVisible() && "午夜便利店".equals(text(videos.getView(), R.id.title_name_tv)));
    }

    /** The grid's tile at adapter position (the header is 0), scrolled into view. */
    private static View tile(RecyclerView grid, int position) throws Exception {
        // Layout happens on the main looper, so the holder appears only after waitFor runs it. A
        // position past the item count times out.
        grid.scrollToPosition(position);
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private String content(int uuid) throws Exception {
        return (String) get(row("entries", "uuid", uuid), "content");
    }

    /** A finger from (x, y) moved by (dx, dy): a pull or a swipe. */
    private static void drag(View view, float x, float y, float dx, float dy) {
        // Four events 50 ms apart. The first move covers a tenth of the way: dx -400 from x 600
        // gives 600, 560, 200, 200.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx / 10, y + dy / 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void stageGridHotNewLoadMoreAndReaderPagesOn() throws Exception {
        ActivityController<StageTextActivity> screen = stage();
        StageTextActivity stage = screen.get();
        RecyclerView grid = (RecyclerView) stage.findViewById(R.id.stage_recy);
        // A page holds nine tiles after the header.
        waitFor(() -> grid.getAdapter().getItemCount() == 1 + 9);
        // 最热: the most viewed first (1049, 396 views)
        assertEquals(content(1049), text(tile(grid, 1), R.id.tv_script_item));
        // The header tile carries the sort buttons. The toggle switches to newest first, where
        // 1067 leads.
        assertTrue(Screens.texts(tile(grid, 0)).containsAll(Arrays.asList("最热", "最新")));
        tile(grid, 0).findViewById(R.id.btn_hot_new_text).performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 1 + 9 && content(1067).equals(text(tile(grid, 1), R.id.tv_script_item)));

        // Tile 9 is scrolled into view so the upward drag on the spring view loads the next nine,
        // giving 1 + 18.
        tile(grid, 9);
        drag(stage.findViewById(R.id.spring_view), 300, 900, 0, -600);
        waitFor(() -> grid.getAdapter().getItemCount() == 1 + 18);
        // the last text loaded: the reader fetches the third page at once, newest first
        String last = text(tile(grid, 18), R.id.tv_script_item);
        tile(grid, 18).performClick();
        ReadWordActivity reader = Screens.follow(stage, ReadWordActivity.class);
        assertEquals(last, text(shownPage(reader), R.id.read_frag_tv_content));
        ViewPager pager = (ViewPager) reader.findViewById(R.id.read_viewpager);
        // The reader holds all 24 texts. In newest order 1049 is at index 18 and 1044 is at index
        // 23.
        waitFor(() -> pager.getAdapter().getCount() == 24);
        pager.setCurrentItem(18);
        assertEquals(content(1049), text(shownPage(reader), R.id.read_frag_tv_content));
        pager.setCurrentItem(23);
        assertEquals(content(1044), text(shownPage(reader), R.id.read_frag_tv_content));

        // Returning to the grid reloads page 1 in newest order.
        screen.pause().stop().restart().start().resume(); // back on the grid: page 1 again
        waitFor(() -> grid.getAdapter().getItemCount() == 1 + 9 && content(1067).equals(text(tile(grid, 1), R.id.tv_script_item)));
        System.setProperty("okgo.server", "http://127.0.0.1:1"); // away and back with no network: no tile of before is left to open
        screen.pause().stop().restart().start().resume();
        Screens.settle();
        // Offline, the reload leaves only the header in the grid.
        assertEquals(1, grid.getChildCount());
    }

    /**
     * 16 characters, fewer than the 50 the editor's refusal toast asks for.
     */
    private static final String SHORT = "雨停了，信纸上的字却越来越清楚。";

    /**
     * Four times SHORT: 64 characters, enough to publish.
     */
    private static final String LONG = SHORT + SHORT + SHORT + SHORT;

    /** 续写 on the stage, the passage, 下一步: the editor. */
    private EditVideoActivity write(StageTextActivity stage, String passage) {
        // Each call takes the next started activity from stage and then from the writer, so the
        // three calls in a test do not interfere.
        click(stage, R.id.iv_text_record);
        WriteScreenActivity write = Screens.follow(stage, WriteScreenActivity.class);
        assertEquals("雨夜来信·开端", text(write.getWindow().getDecorView(), R.id.tv_title_allmy));
        ((EditText) write.findViewById(R.id.write_et_content)).setText(passage);
        click(write, R.id.tv_right_allmy);
        return Screens.follow(write, EditVideoActivity.class);
    }

    @Test
    public void writingPreviewsRefusesUnderFiftyAndPublishes() throws Exception {
        StageTextActivity stage = stage().get();
        int before = count("entries", "user_id", 1);
        EditVideoActivity editor = write(stage, SHORT);
        click(editor, R.id.ev_word_tv);
        PreviewActivity preview = Screens.follow(editor, PreviewActivity.class);
        assertEquals(SHORT, text(preview.getWindow().getDecorView(), R.id.pv_frag_tv_content));
        assertEquals("雨夜来信·开端", text(preview.getWindow().getDecorView(), R.id.pv_tb_tn_tv));
        click(preview, R.id.pv_tb_next_img);
        // The preview's next button finishes the preview.
        assertTrue(preview.isFinishing());

        click(editor, R.id.eimgxie);
        assertEquals("发布最少50个字，请重新发布", toast());
        settle();
        // The refused short passage must add no entry for user 1.
        assertEquals(before, count("entries", "user_id", 1));

        editor = write(stage, LONG);
        click(editor, R.id.eimgxie);
        waitForToast("发布成功");
        Object posted = row("entries", "content", LONG);
        // Published text is stored with story_type "2" and with this topic and stage as ints.
        assertEquals("2", get(posted, "story_type"));
        assertEquals(TOPIC, get(posted, "topic_id"));
        assertEquals(STAGE, get(posted, "topic_type_id"));
        PlayMyActivity mine = Screens.follow(editor, PlayMyActivity.class);
        waitFor(() -> Screens.texts(mine.getWindow().getDecorView()).contains(LONG));

        editor = write(stage, LONG + SHORT);
        // With the server stopped the save fails. The loading bar must hide and the publish button
        // stay clickable so the user can try again.
        server.stop(); // a save that does not arrive may be tried again
        click(editor, R.id.eimgxie);
        waitForToast("当前网络状态不好，请重试");
        assertEquals(View.GONE, editor.findViewById(R.id.ev_loading_pb).getVisibility());
        assertTrue(editor.findViewById(R.id.eimgxie).isClickable());
    }

    /** 北辰's page, 参与, the newest entry: the text 1086. */
    private TryReadActivity fromUserPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class);
        intent.putExtra("user_id", "13");
        // The user page opens for user 13. Its first item opens TryReadActivity, and settle lets
        // the view-count request return.
        PersonalActivity person = Robolectric.buildActivity(PersonalActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) person.findViewById(R.id.recy_data_take);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.personal_recy_rela_content).performClick();
        TryReadActivity read = Screens.follow(person, TryReadActivity.class);
        settle();
        return read;
    }

    @Test
    public void singleTextFromAUsersList() throws Exception {
        TryReadActivity read = fromUserPage();
        // TryReadActivity's window uses the same view ids as a reader page, so the shared helpers
        // run on its decor view.
        View page = read.getWindow().getDecorView();
        assertEquals(content(1086), text(page, R.id.read_frag_tv_content));
        // Opening the single text stores one opt_type 1 row for this entry.
        assertEquals(1, count("options", "user_id", 1, "video_id", 1086, "opt_type", 1));
        likeFollowReport(page, 1086, 13);
        commentAndReply(page, 1086);
        click(page, R.id.popup_cancle_img);
        shareAndReward(read, page, 1086);
    }

    /** 小茬's own text: no follow, share or reward, and no reporting oneself. */
    @Test
    public void ownTextCannotBeFollowedOrReported() throws Exception {
        // Entry 1054 is user 1's own.
        ReadWordActivity reader = reader(homeEntry(1054));
        View page = shownPage(reader);
        settle();
        assertFalse(page.findViewById(R.id.video_tv_add).isShown());
        // Tapping the attention area on one's own text stores no follow, as the final count
        // checks.
        click(page, R.id.video_attention_rela);
        assertFalse(page.findViewById(R.id.bottombar_rela_transmit).isShown());
        assertFalse(page.findViewById(R.id.bottombar_rela_reward).isShown());
        click(page, R.id.bottombar_rela_report);
        assertEquals("自己不能举报自己", toast());
        // settle makes sure no report request comes back late before the complaints are counted.
        settle();
        assertEquals(0, count("complaints", "user_id", 1));
        assertEquals(0, count("follows", "user_id", 1, "video_user_id", 1));
    }
}
