/*
 * Robolectric tests that drive the home topic page, the flip to text topics, the video pager, a
 * stage's video grid, recording and publishing, and the double back press, then check the screens
 * and the backend's stored numbers. Each test gets a fresh stub backend from setUp, which tearDown
 * stops, and a signed-in user written to preferences before any activity is built. The helpers ask
 * and entry post forms straight to that backend over OkHttp, so a test can compare a count the app
 * showed with the count the backend now holds. The cell and name helpers force a RecyclerView
 * layout pass so that a given adapter position can be read.
 */
package com.bridarex.taketurns;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bridarex.taketurns.activity.EditVideoActivity;
import com.bridarex.taketurns.activity.HomeActivity;
import com.bridarex.taketurns.activity.PlayVideoActivity;
import com.bridarex.taketurns.activity.WidthMatchVideo;
import com.bridarex.taketurns.activity.WidthPlayActivity;
import com.bridarex.taketurns.activity.YWRecordVideoActivity;
import com.bridarex.taketurns.homefragment.activity.StageVideoActivity;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;
import com.bridarex.taketurns.utils.PreferencesUtil;
import com.bridarex.taketurns.widget.ViewPager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fixed screen size and density fix how many rows and tiles get laid out, which the getChildAt
 * and cell indexes below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoTest {

    /**
     * The backend for the running test; flipToTextsBeforeTheTopicCame also locks on its data()
     * object.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.backend();
        // commit writes synchronously, so the activity built next already reads user id 1;
        // playFromTopic overwrites these two keys with user 14.
        PreferencesUtil.preferences.edit().putString("user_id", "1").putString("unickname", "小茬").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private HomeActivity home() throws Exception {
        // setup() takes the activity through create, start and resume before the title view is
        // read.
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final TextView title = (TextView) home.findViewById(R.id.title_name_tv);
        // The condition holds once the title text is non-empty, which homeTopic shows is the
        // topic's name, so callers start from a page that has its topic.
        Screens.waitFor(() -> title.getText().length() > 0);
        return home;
    }

    private static boolean shown(View root, String text) {
        // contains on the collection needs one text equal to the whole string; a text that only
        // includes it does not match.
        return Screens.texts(root).contains(text);
    }

    /** Job 3: a topic with its stages and their entries; the description; the next topic. */
    @Test
    public void homeTopic() throws Exception {
        HomeActivity home = home();
        View root = home.findViewById(R.id.realtabcontent);
        assertEquals("午夜便利店", ((TextView) home.findViewById(R.id.title_name_tv)).getText().toString());
        assertTrue(shown(root, "午夜便利店·开端"));
        assertTrue(shown(root, "午夜便利店·高潮"));
        assertTrue(Screens.texts(root).containsAll(Arrays.asList("豆豆", "大熊")));

        // The down arrow swaps the short description for the full one, and the up arrow hides the
        // full one again.
        root.findViewById(R.id.pull_down_img).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.script_alldetail_rela).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.script_detail_rela).getVisibility());
        root.findViewById(R.id.pull_up_img).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.script_alldetail_rela).getVisibility());

        final TextView title = (TextView) home.findViewById(R.id.title_name_tv);
        // The next topic comes in asynchronously, so the title is polled rather than read right
        // after the click.
        home.findViewById(R.id.replace_img).performClick();
        Screens.waitFor(() -> "消失的快递".equals(title.getText().toString()));
        assertTrue(shown(root, "消失的快递·开端"));
    }

    /** Job 4: the flip to text topics and back. */
    @Test
    public void flipToTexts() throws Exception {
        final HomeActivity home = home();
        home.findViewById(R.id.word_img).performClick();
        // idleFor runs the main-looper tasks that fall due within the next 400 ms, which lets the
        // fragment switch finish before the fragments are looked up by tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        final Fragment text = home.getSupportFragmentManager().findFragmentByTag("text");
        Screens.waitFor(() -> "雨夜来信".equals(title(text)));
        // The video page tagged "0" stays in the manager, hidden rather than removed, so flipping
        // back shows the same fragment.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("0").isHidden());

        text.getView().findViewById(R.id.watch_img).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        final Fragment video = home.getSupportFragmentManager().findFragmentByTag("0");
        Screens.waitFor(() -> "午夜便利店".equals(title(video)));
        assertFalse(video.isHidden());
        assertTrue(text.isHidden());

        video.getView().findViewById(R.id.word_img).performClick(); // and over again, to the same text page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Both the title and the visibility are polled, because the text fragment may still be
        // hidden when its title is already set.
        Screens.waitFor(() -> "雨夜来信".equals(title(text)) && !text.isHidden());
    }

    /** 文字 tapped before the topic has come, and again once it has: the text page takes the topic. */
    @Test
    public void flipToTextsBeforeTheTopicCame() throws Exception {
        HomeActivity home;
        // The build, the tap and the 400 ms idle all run while this thread holds the monitor of
        // the server's data object.
        synchronized (server.data()) { // the topic is still on its way
            home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.findViewById(R.id.word_img).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        }
        final Fragment text = home.getSupportFragmentManager().findFragmentByTag("text");
        Screens.waitFor(() -> "雨夜来信".equals(title(text)));
        text.getView().findViewById(R.id.watch_img).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        final Fragment video = home.getSupportFragmentManager().findFragmentByTag("0");
        Screens.waitFor(() -> "午夜便利店".equals(title(video)));
        video.getView().findViewById(R.id.word_img).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Screens.waitFor(() -> "雨夜来信".equals(title(text)) && !text.isHidden());
    }

    private static String title(Fragment f) {
        // A fragment with no view yet gives null, so the equals checks in the wait conditions stay
        // false instead of throwing.
        return f.getView() == null ? null : ((TextView) f.getView().findViewById(R.id.title_name_tv)).getText().toString();
    }

    /** The backend's answer to a form post, to read what it stored. */
    private JsonObject ask(String path, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + "/app/" + path).post(form.build()).build();
        // The call is synchronous on the test thread, and the whole body is parsed as one JSON
        // object.
        return new Gson().fromJson(new OkHttpClient().newCall(request).execute().body().string(), JsonObject.class);
    }

    /** The entry as the backend lists it among its stage's videos. */
    private JsonObject entry(int uuid) throws Exception {
        // getTypeVideo is asked with the entry's own uuid, and its "videos" array is searched for
        // that uuid; the backend's current counts are then read from the match.
        for (JsonElement e : ask("hopeful/getTypeVideo.action", "video_id", "" + uuid).getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("uuid").getAsInt() == uuid) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no entry " + uuid);
    }

    private static View page(PlayVideoActivity player) {
        ViewPager pager = (ViewPager) player.findViewById(R.id.play_viewpager);
        // "android:switcher:<pager id>:<position>" is the tag FragmentPagerAdapter gives its
        // fragments, so this finds the current page. It gives null until the page's fragment and
        // its view exist.
        Fragment f = player.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.play_viewpager + ":" + pager.getCurrentItem());
        return f == null ? null : f.getView();
    }

    /** Job 5: a video from a topic, its page counted and no other, like, double tap, follow, report, share, the next page. */
    @Test
    public void playFromTopic() throws Exception {
        // 小满 follows nobody yet
        PreferencesUtil.preferences.edit().putString("user_id", "14").putString("unickname", "小满").commit();
        HomeActivity home = home();
        RecyclerView stages = (RecyclerView) home.findViewById(R.id.rv_data_home);
        // The second laid-out row of the stage list, its own tile list, and that list's second
        // tile; the tile's name is read before the click so the player's "@name" can be checked.
        RecyclerView tiles = (RecyclerView) stages.getChildAt(1).findViewById(R.id.rv_data_script);
        String name = ((TextView) tiles.getChildAt(1).findViewById(R.id.tv_name_script_item)).getText().toString();
        tiles.getChildAt(1).performClick();
        final PlayVideoActivity player = Screens.follow(home, PlayVideoActivity.class);
        Screens.waitFor(() -> page(player) != null && ((TextView) page(player).findViewById(R.id.play_name_tv)).length() > 0);
        View page = page(player);
        assertEquals("@" + name, ((TextView) page.findViewById(R.id.play_name_tv)).getText().toString());
        ViewPager pager = (ViewPager) player.findViewById(R.id.play_viewpager);
        assertEquals(12, pager.getAdapter().getCount());
        // The "videobean" argument holds the counts from before this viewing, so a backend
        // kan_count of bean + 1 (for example 7 and then 8) shows the view was counted exactly
        // once.
        StoryVideoBean video = (StoryVideoBean) player.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.play_viewpager + ":" + pager.getCurrentItem()).getArguments().getSerializable("videobean");
        int uuid = video.getUuid();
        assertEquals(video.getKan_count() + 1, entry(uuid).get("kan_count").getAsInt());
        final int next = pager.getCurrentItem() + 1;
        StoryVideoBean beside = (StoryVideoBean) player.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.play_viewpager + ":" + next).getArguments().getSerializable("videobean");
        // The pager has already built the neighbouring page, yet its count is unchanged: a view is
        // counted when the page is shown, not when it is created.
        assertEquals(beside.getKan_count(), entry(beside.getUuid()).get("kan_count").getAsInt()); // the page beside is not seen yet
        StoryVideoBean first = (StoryVideoBean) player.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.play_viewpager + ":0").getArguments().getSerializable("videobean");
        assertTrue(first.getUuid() != uuid);
        assertEquals(first.getKan_count(), entry(first.getUuid()).get("kan_count").getAsInt()); // nor the stage's first

        // The like button toggles. The first click raises the backend count and the label by one,
        // and the second click brings the count back to the bean's value.
        page.findViewById(R.id.play_like_rela).performClick();
        Screens.settle();
        assertEquals(video.getZan_count() + 1, entry(uuid).get("zan_count").getAsInt());
        assertEquals("" + (video.getZan_count() + 1), ((TextView) page.findViewById(R.id.play_like_tv)).getText().toString());
        page.findViewById(R.id.play_like_rela).performClick();
        Screens.settle();
        assertEquals(video.getZan_count(), entry(uuid).get("zan_count").getAsInt());

        View heart = page.findViewById(R.id.heart_group);
        // Two ACTION_DOWN events in a row on the heart area act as a double tap. Because the like
        // was just taken back, this leaves the count at bean + 1 again.
        heart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        heart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Screens.settle();
        assertEquals(video.getZan_count() + 1, entry(uuid).get("zan_count").getAsInt());

        // The follow button is shown because user 14 follows nobody. After the click it is gone,
        // and authInfo reports gz true for that author and user 14.
        assertEquals(View.VISIBLE, page.findViewById(R.id.video_tv_add).getVisibility());
        page.findViewById(R.id.video_tv_add).performClick();
        Screens.settle();
        assertEquals(View.GONE, page.findViewById(R.id.video_tv_add).getVisibility());
        assertTrue(ask("hopeful/authInfo.action", "user_id", "" + video.getUser_id(), "vedio_user_id", "14")
                .getAsJsonObject("user").get("gz").getAsBoolean());

        page.findViewById(R.id.play_report_tv).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 3 of the report dialog files the report, and updateOption with opt_type 0 then
        // reports tousu true. The second tap only shows the already-reported toast.
        shadowOf(dialog.getListView()).performItemClick(3);
        Screens.settle();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ask("hopeful/updateOption.action", "user_id", "14", "video_id", "" + uuid, "opt_type", "0").get("tousu").getAsBoolean());
        page.findViewById(R.id.play_report_tv).performClick();
        assertEquals("您已经举报过了", ShadowToast.getTextOfLatestToast());

        // The share count is read right before the share, because the earlier steps do not set it
        // and only the step of one is checked.
        int shares = entry(uuid).get("share_count").getAsInt();
        page.findViewById(R.id.play_share_tv).performClick();
        GridView platforms = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.share_grid);
        platforms.performItemClick(platforms.getChildAt(2), 2, 2); // 微信
        Screens.settle();
        assertEquals(shares + 1, entry(uuid).get("share_count").getAsInt());

        page.findViewById(R.id.video_head_img).performClick(); // the author's page
        // getNextStartedActivity takes the intent off the queue, so the next call sees only the
        // intent from the record button.
        assertEquals("" + video.getUser_id(), shadowOf(player).getNextStartedActivity().getStringExtra("user_id"));
        page.findViewById(R.id.play_record_tv).performClick(); // carry the stage on
        Intent record = shadowOf(player).getNextStartedActivity();
        assertEquals(YWRecordVideoActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("" + video.getTopic_type_id(), record.getStringExtra("topic_type_id"));

        // Showing the neighbouring page is what counts its view: kan_count goes from beside's
        // value to that value + 1.
        pager.setCurrentItem(next);
        Screens.waitFor(() -> page(player) != null && ((TextView) page(player).findViewById(R.id.play_name_tv)).length() > 0);
        assertTrue(page(player) != page);
        assertEquals(beside.getKan_count() + 1, entry(beside.getUuid()).get("kan_count").getAsInt());
        page(player).findViewById(R.id.app_video_finish).performClick();
        assertTrue(player.isFinishing());
    }

    private static View cell(RecyclerView rv, int position) {
        // scrollToPosition only asks for a layout. Measuring and laying out at the current size
        // runs it at once, so the view holder exists when it is looked up; a position that still
        // is not laid out throws a NullPointerException.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView rv, int position) {
        return ((TextView) cell(rv, position).findViewById(R.id.tv_name_script_item)).getText().toString();
    }

    /** Job 6: a stage's video grid, hot and new, load more, a video opened in the pager, which pages on. */
    @Test
    public void stageGrid() throws Exception {
        HomeActivity home = home();
        RecyclerView stages = (RecyclerView) home.findViewById(R.id.rv_data_home);
        stages.getChildAt(1).findViewById(R.id.btn_more_script).performClick();
        StageVideoActivity stage = Screens.follow(home, StageVideoActivity.class);
        final RecyclerView grid = (RecyclerView) stage.findViewById(R.id.stage_recy);
        // Cell 0 holds the sort buttons (see the assertion below), so the 10 items are that header
        // and 9 videos, and the first video is at position 1.
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 10);
        assertEquals("午夜便利店·开端", ((TextView) stage.findViewById(R.id.stage_tv_title)).getText().toString());
        assertEquals("大熊", name(grid, 1)); // most viewed first
        assertTrue(Screens.texts(cell(grid, 0)).containsAll(Arrays.asList("最热", "最新")));

        // The sort button switches to newest first and reloads; the wait holds once the second
        // name differs from the hot order.
        stage.findViewById(R.id.btn_hot_new_video).performClick();
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 10 && "豆豆".equals(name(grid, 1))); // newest first

        // Grid position 9 is the ninth video, so the pager opens at index 8. The pager then grows
        // to 12 as the next page, of 3 videos, is appended.
        cell(grid, 9).performClick(); // the last tile loaded: the pager fetches the next page at once
        final PlayVideoActivity player = Screens.follow(stage, PlayVideoActivity.class);
        final ViewPager pager = (ViewPager) player.findViewById(R.id.play_viewpager);
        assertEquals(8, pager.getCurrentItem());
        Screens.waitFor(() -> pager.getAdapter().getCount() == 12);
        // Index 9 is the first video of the second page.
        pager.setCurrentItem(9);
        Screens.waitFor(() -> page(player) != null && ((TextView) page(player).findViewById(R.id.play_name_tv)).length() > 0);
        assertEquals("@白桃", ((TextView) page(player).findViewById(R.id.play_name_tv)).getText().toString()); // page 2, newest first
    }

    /** Job 6 (paging end): load more until the last page; the pager then stops at its end; back, the grid starts over; so does a sort switch. */
    @Test
    public void stageGridLoadsMore() throws Exception {
        HomeActivity home = home();
        RecyclerView stages = (RecyclerView) home.findViewById(R.id.rv_data_home);
        stages.getChildAt(1).findViewById(R.id.btn_more_script).performClick();
        // The controller is kept so that the test can later drive the grid's stop and restart by
        // hand.
        ActivityController<StageVideoActivity> screen = Screens.screen(home, StageVideoActivity.class);
        StageVideoActivity stage = screen.get();
        final RecyclerView grid = (RecyclerView) stage.findViewById(R.id.stage_recy);
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 10);
        // Laying out the last position scrolls the list to its end. SpringView starts a pull up
        // only when its child cannot scroll further down.
        cell(grid, 9);
        Screens.pullUp(stage.findViewById(R.id.spring_view));
        // 13 items are the header and 12 videos, the whole stage.
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 13);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        cell(grid, 12);
        Screens.pullUp(stage.findViewById(R.id.spring_view));
        // A pull past the last page only shows the toast and adds nothing.
        assertEquals("没有数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(13, grid.getAdapter().getItemCount());

        cell(grid, 11).performClick();
        PlayVideoActivity player = Screens.follow(stage, PlayVideoActivity.class);
        ViewPager pager = (ViewPager) player.findViewById(R.id.play_viewpager);
        // Index 11 is the 12th and last video. Reaching it gives the "no more" toast, and the
        // pager keeps its 12 pages.
        pager.setCurrentItem(11);
        assertEquals("没有更多视频了", ShadowToast.getTextOfLatestToast());
        Screens.settle();
        assertEquals(12, pager.getAdapter().getCount());

        // Driving stop, restart and resume reloads the first page in the hot order, dropping the
        // 13 items loaded before.
        screen.pause().stop().restart().start().resume(); // back from the video: page 1 again
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 10 && "大熊".equals(name(grid, 1)));

        // The sort button is inside the header cell at position 0.
        cell(grid, 0).findViewById(R.id.btn_hot_new_video).performClick(); // the other sort starts from its first page
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 10 && "豆豆".equals(name(grid, 1)));
        System.setProperty("okgo.server", "http://127.0.0.1:1"); // away and back with no network: no tile of before is left to open
        screen.pause().stop().restart().start().resume();
        Screens.settle();
        // Only one child is left, the header, since no video tile survives the reload.
        assertEquals(1, grid.getChildCount());
    }

    /** Job 10: record a clip for a stage, preview it, pick a share in the editor, publish up to the upload. */
    @Test
    public void recordAndPublish() throws Exception {
        HomeActivity home = home();
        RecyclerView stages = (RecyclerView) home.findViewById(R.id.rv_data_home);
        cell((RecyclerView) stages.getChildAt(2).findViewById(R.id.rv_data_script), 3).performClick(); // the add tile after 3 videos
        YWRecordVideoActivity recorder = Screens.follow(home, YWRecordVideoActivity.class);
        TextView start = (TextView) recorder.findViewById(R.id.record_start_tv);
        // The first tap starts recording and relabels the button "完成"; the second tap stops it and
        // opens the preview.
        start.performClick();
        assertEquals("完成", start.getText().toString());
        start.performClick();
        WidthMatchVideo preview = Screens.follow(recorder, WidthMatchVideo.class);
        // 12 is the topic_type_id of the third stage row, the one whose add tile was tapped.
        assertEquals("12", preview.topic_type_id);
        preview.findViewById(R.id.videoNext).performClick();
        EditVideoActivity editor = Screens.follow(preview, EditVideoActivity.class);
        assertEquals("午夜便利店·发展", editor.getIntent().getStringExtra("title")); // the share card's and the preview's

        GridView grid = (GridView) editor.findViewById(R.id.et_grid);
        grid.performItemClick(grid.getChildAt(2), 2, 2); // 微信
        // The picked share platform is marked by its label turning #f23a58.
        assertEquals(Color.parseColor("#f23a58"), ((TextView) grid.getChildAt(2).findViewById(R.id.comment_item_tv)).getCurrentTextColor());
        ((EditText) editor.findViewById(R.id.et_sendmessage)).setText("接着演");

        editor.findViewById(R.id.videoplayimg).performClick();
        WidthPlayActivity clip = Screens.follow(editor, WidthPlayActivity.class);
        clip.findViewById(R.id.videoNext).performClick();
        assertTrue(clip.isFinishing()); // back to the editor

        editor.findViewById(R.id.eimgxie).performClick();
        // While publishing, the progress bar shows and the publish button takes no taps; both are
        // checked again after each failure.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ev_loading_pb).getVisibility());
        assertFalse(editor.findViewById(R.id.eimgxie).isClickable());
        // The video cloud is out of reach here: the editor says so and may publish again.
        Screens.waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, editor.findViewById(R.id.ev_loading_pb).getVisibility());
        assertTrue(editor.findViewById(R.id.eimgxie).isClickable());
        // The backend is stopped in the middle of the test, so the second publish fails at the
        // token step rather than at the upload.
        server.stop(); // so is the backend: the upload token does not come
        editor.findViewById(R.id.eimgxie).performClick();
        Screens.waitFor(() -> "当前网络状态不好，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, editor.findViewById(R.id.ev_loading_pb).getVisibility());
        assertTrue(editor.findViewById(R.id.eimgxie).isClickable());
    }

    /** An imported clip that comes with no frame picture is published as a video too. */
    @Test
    public void importedClipWithoutFramePublishes() throws Exception {
        File clip = File.createTempFile("video_", ".mp4");
        // The four bytes make the file non-empty. No frame image extra is passed in the intent
        // below.
        Files.write(clip.toPath(), "clip".getBytes()); // not empty: the upload goes out to the cloud
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditVideoActivity.class)
                .putExtra("videoPath", clip.getPath()).putExtra("isImport", true)
                .putExtra("topic_id", "1").putExtra("topic_type_id", "11");
        EditVideoActivity editor = Robolectric.buildActivity(EditVideoActivity.class, intent).setup().get();
        editor.findViewById(R.id.eimgxie).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ev_loading_pb).getVisibility());
        Screens.waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast())); // the cloud is out of reach
        assertEquals(View.GONE, editor.findViewById(R.id.ev_loading_pb).getVisibility());
        assertTrue(editor.findViewById(R.id.eimgxie).isClickable());
    }

    /** Job 10: a clip imported from the gallery is copied and previewed. */
    @Test
    public void importClip() throws Exception {
        Intent intent = new Intent().putExtra("topic_id", "1").putExtra("topic_type_id", "11");
        YWRecordVideoActivity recorder = Robolectric.buildActivity(YWRecordVideoActivity.class, intent.setClassName("com.bridarex.taketurns", YWRecordVideoActivity.class.getName())).setup().get();
        recorder.findViewById(R.id.record_import_tv).performClick();
        // The import button asks for a video with startActivityForResult. Its intent is taken from
        // the shadow so the result can be matched to that request.
        Intent pick = shadowOf(recorder).getNextStartedActivityForResult().intent;
        assertEquals("video/*", pick.getType());
        Uri uri = Uri.parse("content://media/external/video/media/7");
        // The shadow resolver hands out these bytes for the uri. The preview's file holding "clip"
        // shows the content was copied to a local path.
        shadowOf(recorder.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("clip".getBytes()));
        shadowOf(recorder).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        WidthMatchVideo preview = Screens.follow(recorder, WidthMatchVideo.class);
        assertEquals("clip", new String(Files.readAllBytes(new File(preview.videoPath).toPath())));
        assertEquals("11", preview.topic_type_id);
    }

    /** Job 24: back twice within 2 seconds leaves Home; once shows the hint. */
    @Test
    public void backTwiceLeaves() throws Exception {
        HomeActivity home = home();
        // A single press only shows the hint toast and leaves the activity running.
        home.onBackPressed();
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Two presses more than 2 seconds apart only show the hint twice. */
    @Test
    public void backTooSlowStays() throws Exception {
        HomeActivity home = home();
        home.onBackPressed();
        // Thread.sleep lets real time pass without idling the looper. At 2100 ms it is over the
        // two-second window by 100 ms.
        Thread.sleep(2100);
        home.onBackPressed();
        assertFalse(home.isFinishing());
    }
}
