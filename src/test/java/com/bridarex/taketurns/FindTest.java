/*
 * Robolectric tests that open the app's real activities against a StubServer started fresh for
 * each test. Each test taps views, lets the main looper run through the Screens helpers, and
 * compares what is shown with the server's stored lists. The tests read and change those lists
 * through reflection on Data. Helpers scroll a RecyclerView to a position before reading it,
 * because a view holder exists only for rows that are laid out.
 */
package com.bridarex.taketurns;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridarex.taketurns.activity.HomeActivity;
import com.bridarex.taketurns.activity.YWRecordVideoActivity;
import com.bridarex.taketurns.findfragment.activity.BannerActivity;
import com.bridarex.taketurns.findfragment.activity.ImageActivity;
import com.bridarex.taketurns.findfragment.activity.LevelThreeActivity;
import com.bridarex.taketurns.findfragment.activity.SecondaryActivity;
import com.bridarex.taketurns.findfragment.activity.TryPlayActivity;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.liaoinstan.springview.widget.SpringView;
import com.youth.banner.Banner;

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
import java.util.Collections;
import java.util.List;

import stubserver.Data;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Find tab: carousel, movie list, a movie's details and its trial videos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FindTest {

    /**
     * The brief of the movie the tests open. It must appear in the list row, on the detail screen
     * and as the title given to the recording screen.
     */
    private static final String BRIEF = "寻找一位会拉手风琴的男二号";
    private final Gson gson = new Gson();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // A new backend per test keeps the movies and entries added by addMovie or copyEntry from
        // leaking into other tests.
        server = Screens.backend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ------------------------------------------------------------ job 11

    @Test
    public void findTabShowsCarouselAndPagesMovies() throws Exception {
        // Movie uuids 100 to 105 are added here, and each brief ends in its index.
        for (int i = 0; i < 6; i++) {   // 11 movies: two pages of 9
            addMovie(100 + i, "老片" + i);
        }
        HomeActivity home = findTab();
        assertEquals(3, shownImages(banner(home)));
        RecyclerView list = home.findViewById(R.id.rv_find_data);
        SpringView spring = home.findViewById(R.id.find_spring);
        // The count is the banner row at position 0 plus one page of 9 movies.
        assertEquals(1 + 9, list.getAdapter().getItemCount());
        rowOf(list, BRIEF);

        Screens.pullUp(spring);
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1 + 11);
        rowOf(list, "老片5");

        Screens.pullUp(spring);   // past the last page it starts over from page 1
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 1 + 9);
    }

    @Test
    public void carouselTapsOpenPageMovieAndHomeTopic() throws Exception {
        HomeActivity home = findTab();
        Banner banner = banner(home);

        tapBanner(banner, 0);   // a web page, whose topic links open a topic page
        ImageActivity page = Screens.follow(home, ImageActivity.class);
        // The texts are read from the whole decor view, so a title set on the toolbar is found
        // too.
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("接话茬玩法说明"));
        WebView web = page.findViewById(R.id.web_view);
        // The web page opened from the first banner loads the image file at this server path.
        assertEquals(server.url() + "/files/page_1.png", shadowOf(web).getLastLoadedUrl());
        // Calls the page's WebViewClient directly, as though a link were followed. The test then
        // expects BannerActivity to start for that topic.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.url() + "/topic.html?n2=2");
        BannerActivity topic = Screens.follow(page, BannerActivity.class);
        Screens.waitFor(() -> Screens.texts(topic.getWindow().getDecorView()).contains("消失的快递"));

        tapBanner(banner, 1);   // a movie
        SecondaryActivity movie = Screens.follow(home, SecondaryActivity.class);
        Screens.waitFor(() -> text(movie, R.id.tv_secondary_title_video).equals(BRIEF));

        tapBanner(banner, 2);   // a topic of the Home tab
        // The third banner starts no new screen; the waits check that home itself shows the title
        // view with the topic name.
        Screens.waitFor(() -> home.findViewById(R.id.title_name_tv).isShown()
                && text(home, R.id.title_name_tv).equals("消失的快递"));
    }

    // ------------------------------------------------------------ job 12

    @Test
    public void movieDetailsSampleTrialsAndRecording() throws Exception {
        HomeActivity home = findTab();
        RecyclerView list = home.findViewById(R.id.rv_find_data);
        rowOf(list, BRIEF).findViewById(R.id.btn_rel_find).performClick();
        SecondaryActivity movie = Screens.follow(home, SecondaryActivity.class);
        Screens.waitFor(() -> text(movie, R.id.tv_title_name).equals("《北方来信》"));
        assertEquals("女", text(movie, R.id.movie_sex));
        assertEquals("北京市朝阳区", text(movie, R.id.tv_the_location));
        assertEquals("12", text(movie, R.id.tv_secondary_sum_video));
        // Index 0 of getCompoundDrawables is the left drawable, so each of the four count texts
        // must carry an icon before it.
        for (int count : new int[]{R.id.tv_secondary_sum_video, R.id.tv_secondary_planting_video, R.id.tv_secondary_like_video, R.id.tv_secondary_review_video}) {
            assertNotNull(((TextView) movie.findViewById(count)).getCompoundDrawables()[0]);
        }

        List<JsonObject> hot = trials(1, true);
        // The view count is read before playing, so the wait below can check for exactly one more
        // view.
        int views = hot.get(0).get("kan_count").getAsInt();
        movie.findViewById(R.id.sd_claus_rela).performClick();   // the sample clip plays
        TryPlayActivity play = Screens.follow(movie, TryPlayActivity.class);
        assertEquals(uuid(hot.get(0)), bean(play.getIntent()).getUuid());
        // The play screen reports the view to the server, so the test polls the stored entry until
        // its kan_count has gone up by one.
        Screens.waitFor(() -> trials(1, true).get(0).get("kan_count").getAsInt() == views + 1);
        assertTrue(Screens.texts(play.getWindow().getDecorView()).contains(BRIEF));
        play.findViewById(R.id.play_report_tv).performClick();   // reported, and still so when opened again
        // Picks the fourth reason (index 3) in the report dialog's list.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(3);
        Screens.settle();
        // A second TryPlayActivity with the same intent shows that the reported state outlives the
        // first instance.
        TryPlayActivity again = Robolectric.buildActivity(TryPlayActivity.class, play.getIntent()).setup().get();
        Screens.settle();
        again.findViewById(R.id.play_report_tv).performClick();
        assertEquals("您已经举报过了", ShadowToast.getTextOfLatestToast());

        movie.findViewById(R.id.btn_sec_more).performClick();   // all trial videos, hot first
        LevelThreeActivity all = Screens.follow(movie, LevelThreeActivity.class);
        RecyclerView grid = all.findViewById(R.id.recy_data_three);
        // The grid holds a header row plus the first 9 trials, and then all 12 after one pull-up.
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 1 + 9);
        Screens.pullUp(all.findViewById(R.id.spring_view_three));
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 1 + 12);
        // tapTile turns data index 10 into adapter position 11. The video opened must be the 11th
        // hottest as sorted from stored data.
        assertEquals(uuid(hot.get(10)), tapTile(all, grid, 10).getUuid());

        // The grid is scrolled back so the header holding the sort buttons is laid out again
        // before it is clicked.
        grid.scrollToPosition(0);   // back up to the sort tabs
        frames(100);
        all.findViewById(R.id.btn_hot_new).performClick();
        // The expected newest-first order comes from the stored entries sorted by add_time and
        // then uuid.
        List<JsonObject> newest = trials(1, false);
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 1 + 9);
        assertEquals(uuid(newest.get(0)), tapTile(all, grid, 0).getUuid());

        all.findViewById(R.id.iv_video_three).performClick();   // record a trial of this movie
        Intent record = shadowOf(all).getNextStartedActivity();
        assertEquals(YWRecordVideoActivity.class.getName(), record.getComponent().getClassName());
        // The movie id reaches the recording screen as the string "1", together with a marker
        // extra and the brief as its title.
        assertEquals("1", record.getStringExtra("topic_id"));
        assertEquals("find", record.getStringExtra("find"));
        assertEquals(BRIEF, record.getStringExtra("title"));
    }

    // ------------------------------------------------------------ rules under those jobs

    @Test
    public void trialGridReloadsOnlyTheFirstPageOnReturn() throws Exception {
        // The controller is kept so the test can later run the pause, stop, restart, start and
        // resume steps of returning to this screen.
        ActivityController<LevelThreeActivity> c = Robolectric.buildActivity(LevelThreeActivity.class, levelThree(1)).setup();
        LevelThreeActivity all = c.get();
        RecyclerView grid = all.findViewById(R.id.recy_data_three);
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 1 + 9);
        all.findViewById(R.id.btn_hot_new).performClick();
        Screens.settle();
        Screens.pullUp(all.findViewById(R.id.spring_view_three));
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 1 + 12);

        // Earlier the newest sort was chosen and two pages were loaded. Coming back must show page
        // 1 in hot order again.
        c.pause().stop().restart().start().resume();   // back from a video: page 1, hot first, under 最热
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 1 + 9);
        Screens.settle();
        // Checked again after settling, so a late second-page answer that adds rows would fail the
        // test.
        assertEquals(1 + 9, grid.getAdapter().getItemCount());
        assertEquals(uuid(trials(1, true).get(8)), tapTile(all, grid, 8).getUuid());
        grid.scrollToPosition(0);
        frames(100);
        assertEquals("最热", text(all, R.id.tv_head_heat));
        assertEquals(View.VISIBLE, all.findViewById(R.id.iv_head_heat).getVisibility());
        assertEquals(View.GONE, all.findViewById(R.id.iv_head_new).getVisibility());
    }

    @Test
    public void sampleOfAMovieWithoutTrialsOpensNothing() throws Exception {
        // addMovie stores only a movie, so uuid 200 has no trial entries.
        addMovie(200, "还没有试戏");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryActivity.class).putExtra("uuid", 200);
        SecondaryActivity movie = Robolectric.buildActivity(SecondaryActivity.class, intent).setup().get();
        Screens.waitFor(() -> text(movie, R.id.tv_secondary_title_video).equals("还没有试戏"));
        movie.findViewById(R.id.sd_claus_rela).performClick();
        assertNull(shadowOf(movie).getNextStartedActivity());
    }

    @Test
    public void movieTapsWithoutItsAnswerAndAnEmptyTopicOpenNothing() throws Exception {
        // With requests sent to a port where no server answers, the movie's data never arrives,
        // and neither tap may start a screen.
        System.setProperty("okgo.server", "http://127.0.0.1:1");   // no network
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryActivity.class).putExtra("uuid", 1);
        SecondaryActivity movie = Robolectric.buildActivity(SecondaryActivity.class, intent).setup().get();
        Screens.settle();
        movie.findViewById(R.id.btn_sec_more).performClick();
        movie.findViewById(R.id.sd_claus_rela).performClick();
        assertNull(shadowOf(movie).getNextStartedActivity());

        System.setProperty("okgo.server", server.url());   // a topic link while the server has no topics
        // The stored topics list is emptied through reflection, so topic "2" cannot be found.
        stored("topics").clear();
        intent = new Intent(RuntimeEnvironment.getApplication(), BannerActivity.class).putExtra("topic_uuid", "2");
        BannerActivity topic = Robolectric.buildActivity(BannerActivity.class, intent).setup().get();
        Screens.settle();
        // When the topic is missing, the type list gets no adapter at all.
        assertNull(((RecyclerView) topic.findViewById(R.id.rv_data_banner)).getAdapter());
    }

    @Test
    public void stripTilesKeepTheirOwnLookWhenScrolled() throws Exception {
        // Adds three copies of entry 1111 under uuids 11111 to 11113, and two copies of 1020 as
        // 10201 and 10202.
        copyEntry(1111, 3);   // a movie with 7 trials and a stage of a topic with 7 videos
        copyEntry(1020, 2);
        HomeActivity home = findTab();
        checkStrip((RecyclerView) rowOf(home.findViewById(R.id.rv_find_data), "招募性格鲜明的室友三人").findViewById(R.id.rv_data_find), 7);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BannerActivity.class).putExtra("topic_uuid", "2");
        RecyclerView types = Robolectric.buildActivity(BannerActivity.class, intent).setup().get().findViewById(R.id.rv_data_banner);
        // The count is one header plus three type rows. The first type row at position 1 holds the
        // strip to check.
        Screens.waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 1 + 3);
        frames(100);
        checkStrip((RecyclerView) types.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_data_script), 7);
    }

    // ------------------------------------------------------------ helpers

    /** Scrolls a strip of videos to its add tile and back as a finger does; each tile looks as its own. */
    private static void checkStrip(RecyclerView strip, int videos) {
        // Fifty steps of 40 px right and then fifty back, 2000 px each way. Every step is checked
        // because tiles are rebound as they are recycled.
        for (int step : new int[]{40, -40}) {
            for (int n = 0; n < 50; n++) {
                strip.scrollBy(step, 0);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tile = strip.getChildAt(i);
                    // The tile at adapter position equal to the video count is the trailing add
                    // tile. Positions 0 to videos-1 are videos.
                    boolean add = strip.getChildAdapterPosition(tile) == videos;
                    assertEquals(add, ((TextView) tile.findViewById(R.id.tv_name_script_item)).getText().length() == 0);
                    assertEquals(add ? View.GONE : View.VISIBLE, tile.findViewById(R.id.eyes_img).getVisibility());
                    assertEquals(add ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.CENTER_CROP,
                            ((ImageView) tile.findViewById(R.id.iv_script_item)).getScaleType());
                }
            }
        }
    }

    /**
     * Waits until the list has at least one movie row after the banner row and the banner shows at
     * least one image.
     */
    private HomeActivity findTab() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_find).performClick();
        Screens.waitFor(() -> {
            RecyclerView list = home.findViewById(R.id.rv_find_data);
            return list != null && list.getAdapter().getItemCount() > 1 && shownImages(banner(home)) > 0;
        });
        frames(100);
        return home;
    }

    /** The carousel at the head of the movie list. */
    private static Banner banner(HomeActivity home) {
        RecyclerView list = home.findViewById(R.id.rv_find_data);
        // The banner is the row at adapter position 0; it has a view holder only while scrolled
        // into view.
        list.scrollToPosition(0);
        frames(100);
        return (Banner) list.findViewHolderForAdapterPosition(0).itemView;
    }

    private Intent levelThree(int movie) {
        return new Intent(RuntimeEnvironment.getApplication(), LevelThreeActivity.class)
                .putExtra("topic_id", movie).putExtra("movie_desc", "角色").putExtra("movie_brief", BRIEF);
    }

    /**
     * Counts only the direct ImageView children of the banner.
     */
    private static int shownImages(Banner banner) {
        int n = 0;
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof android.widget.ImageView) {
                n++;
            }
        }
        return n;
    }

    /** Waits for the carousel to turn to the picture, then taps it. */
    private static void tapBanner(Banner banner, int position) throws Exception {
        View image = banner.getChildAt(position);
        // Lets the looper clock run up to 10 times 3 seconds for the carousel to turn to this
        // child.
        for (int i = 0; i < 10 && image.getVisibility() != View.VISIBLE; i++) {
            frames(3000);
        }
        assertEquals(View.VISIBLE, image.getVisibility());
        image.performClick();
    }

    private static void frames(long millis) {
        // Advances the paused main looper's clock by the given time and runs every task that
        // becomes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the grid tile of the data index and returns the video that TryPlayActivity is given. */
    private static StoryVideoBean tapTile(LevelThreeActivity all, RecyclerView grid, int index) {
        // Position 0 is the sort header, so data index i sits at adapter position i+1.
        grid.scrollToPosition(index + 1);
        frames(100);
        grid.findViewHolderForAdapterPosition(index + 1).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so each tap must be read once.
        Intent intent = shadowOf(all).getNextStartedActivity();
        assertEquals(TryPlayActivity.class.getName(), intent.getComponent().getClassName());
        return bean(intent);
    }

    private static StoryVideoBean bean(Intent intent) {
        return (StoryVideoBean) intent.getSerializableExtra("storyVideoBean");
    }

    /** Scrolls down the movie list to the row of the movie. */
    private static View rowOf(RecyclerView list, String brief) {
        // Starts at 1 to skip the banner, and scrolls to each position so its holder exists. If no
        // row's title matches, it throws an AssertionError.
        for (int p = 1; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            frames(100);
            View row = list.findViewHolderForAdapterPosition(p).itemView;
            if (brief.equals(((TextView) row.findViewById(R.id.tv_title_find)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + brief);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int uuid(JsonObject entry) {
        return entry.get("uuid").getAsInt();
    }

    // the stand-in backend's state

    @SuppressWarnings("unchecked")
    private <T> List<T> stored(String name) throws Exception {
        // Reads the private list field of that name from the server's Data. The list returned is
        // the live one, so add and clear change what the server answers.
        Field f = Data.class.getDeclaredField(name);
        f.setAccessible(true);
        return (List<T>) f.get(server.data());
    }

    private void addMovie(int uuid, String brief) throws Exception {
        // A Gson round trip of the first stored movie gives a full copy whose uuid, brief and
        // add_time are then overwritten.
        JsonObject m = gson.toJsonTree(stored("movies").get(0)).getAsJsonObject();
        m.addProperty("uuid", uuid);
        m.addProperty("movie_brief", brief);
        m.addProperty("add_time", "2016-01-01 00:00:00");
        stored("movies").add(gson.fromJson(m, Data.Movie.class));
    }

    /** Stores copies of an entry under new ids, as if more were posted. */
    private void copyEntry(int uuid, int copies) throws Exception {
        // Loops over a snapshot because copies are added to the same list while looping.
        for (Object e : new ArrayList<>(stored("entries"))) {
            JsonObject o = gson.toJsonTree(e).getAsJsonObject();
            boolean copied = uuid(o) == uuid;
            // The inner loop runs only for the entry with the given uuid. Copy i gets uuid*10+i,
            // so 1020 with 2 copies gives 10201 and 10202.
            for (int i = 1; copied && i <= copies; i++) {
                o.addProperty("uuid", uuid * 10 + i);
                stored("entries").add(gson.fromJson(o, Data.Entry.class));
            }
        }
    }

    /** The movie's trial videos as stored, by views (hot) or newest first. */
    private List<JsonObject> trials(int movie, boolean hot) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        // The stored list is read while holding the lock on the data object.
        synchronized (server.data()) {
            for (Object e : stored("entries")) {
                JsonObject o = gson.toJsonTree(e).getAsJsonObject();
                // Keeps only entries of vedio_type 2 that belong to the given movie.
                if (o.get("vedio_type").getAsInt() == 2 && o.get("topic_id").getAsInt() == movie) {
                    out.add(o);
                }
            }
        }
        Collections.sort(out, (a, b) -> {
            // Hot order sorts by kan_count, highest first. Ties go to the later add_time by string
            // comparison, and then to the higher uuid. With equal counts and times, uuid 1005
            // comes before 1002.
            int c = hot ? b.get("kan_count").getAsInt() - a.get("kan_count").getAsInt() : 0;
            c = c != 0 ? c : b.get("add_time").getAsString().compareTo(a.get("add_time").getAsString());
            return c != 0 ? c : uuid(b) - uuid(a);
        });
        return out;
    }
}
