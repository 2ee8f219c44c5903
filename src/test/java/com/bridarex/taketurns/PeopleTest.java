/*
 * Robolectric tests that drive the login screen, a user's personal page and the My tab against a
 * stub backend from Screens.backend(). Each test puts login state in shared preferences or leaves
 * it empty, then builds activities and clicks their views. It waits with Screens.waitFor for
 * asynchronous loads, and checks shown texts, toasts and the intent of the next started activity.
 * Login state must be written before an activity is built: the same login screen stays open
 * without it and finishes at once with it.
 */
package com.bridarex.taketurns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bridarex.taketurns.activity.HomeActivity;
import com.bridarex.taketurns.activity.PersonalActivity;
import com.bridarex.taketurns.activity.TryReadActivity;
import com.bridarex.taketurns.findfragment.activity.TryPlayActivity;
import com.bridarex.taketurns.homefragment.activity.StageTextActivity;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;
import com.bridarex.taketurns.login.LoginFirstActivity;
import com.bridarex.taketurns.myfragment.activity.AttentionActivity;
import com.bridarex.taketurns.myfragment.activity.FansActivity;
import com.bridarex.taketurns.myfragment.activity.MessageMyActivity;
import com.bridarex.taketurns.myfragment.activity.PersonageMyActivity;
import com.bridarex.taketurns.myfragment.activity.PlayMyActivity;
import com.bridarex.taketurns.myfragment.activity.PraiseActivity;
import com.bridarex.taketurns.myfragment.activity.PropertyMyActivity;
import com.bridarex.taketurns.myfragment.activity.RegardMyActivity;
import com.bridarex.taketurns.myfragment.activity.ResetMyActivity;
import com.bridarex.taketurns.myfragment.activity.SettingMyActivity;
import com.bridarex.taketurns.myfragment.activity.WithdrawMyActivity;
import com.bridarex.taketurns.utils.PreferencesUtil;
import com.liaoinstan.springview.widget.SpringView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, the start, a user's page and the My tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PeopleTest {

    /**
     * Backend for the current test, started in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.backend();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the stub server is stopped either way.
        server.stop();
    }

    /** What a login stores: seeded user 1, 小茬. */
    private static void logIn() {
        // The three values match what weChatLoginArrivesAtHomeAsTheSeededUser asserts a real
        // WeChat login stores, so other tests can skip the sign-in flow.
        Context context = RuntimeEnvironment.getApplication();
        PreferencesUtil.putPreferences("user_id", "1", context);
        PreferencesUtil.putPreferences("unickname", "小茬", context);
        PreferencesUtil.putPreferences("isFirst", true, context);
    }

    private static String text(Activity activity, int id) {
        // A missing view makes findViewById return null and this throws, which is why myTab checks
        // for null before calling it.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> texts(Activity activity) {
        // Gathers every text under the decor view; callers use containsAll, so order and extra
        // texts don't matter.
        return Screens.texts(activity.getWindow().getDecorView());
    }

    private static <T extends Activity> Intent next(Activity from, Class<T> expected) {
        // Robolectric removes the intent it returns from the activity's queue, so each call checks
        // a later start than the one before. With nothing started, the null intent makes
        // getComponent throw and the test fails.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static LoginFirstActivity loginScreen() {
        // setup() takes the activity through create, start and resume before any view is
        // inspected.
        return Robolectric.buildActivity(LoginFirstActivity.class).setup().get();
    }

    /** A user's page as the app opens it, with the String "user_id", once its header has loaded. */
    private static PersonalActivity page(String userId) throws Exception {
        return pageScreen(userId).get();
    }

    /**
     * Returns the controller rather than the activity so a test can later drive the lifecycle, as
     * the entries test does to reload page 1.
     */
    private static ActivityController<PersonalActivity> pageScreen(String userId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalActivity.class);
        intent.putExtra("user_id", userId);
        ActivityController<PersonalActivity> screen = Robolectric.buildActivity(PersonalActivity.class, intent).setup();
        // An empty name view means the header request has not returned yet.
        Screens.waitFor(() -> text(screen.get(), R.id.tv_name_menu).length() > 0);
        return screen;
    }

    private static View firstRow(final Activity activity, final int recyclerId) throws Exception {
        // The recycler may not be inflated yet, and a new adapter lays out its rows only after
        // data arrives, so both are checked.
        Screens.waitFor(() -> activity.findViewById(recyclerId) != null
                && ((RecyclerView) activity.findViewById(recyclerId)).getChildCount() > 0);
        return ((RecyclerView) activity.findViewById(recyclerId)).getChildAt(0);
    }

    private static int uuid(Intent intent, String key) {
        // Both read and play intents carry a StoryVideoBean, even under the key "storyTextBean".
        return ((StoryVideoBean) intent.getSerializableExtra(key)).getUuid();
    }

    // 1. The start
    @Test
    public void launcherShowsLoginUntilLoggedInThenHome() throws Exception {
        // With no user_id stored, the login screen stays, shows the three sign-in buttons and
        // starts nothing.
        LoginFirstActivity login = loginScreen();
        assertFalse(login.isFinishing());
        assertTrue(texts(login).containsAll(Arrays.asList("微信登录", "QQ登录", "微博登录")));
        assertNull(shadowOf(login).getNextStartedActivity());

        // Once logged in, a newly built login screen finishes during setup and moves on to
        // HomeActivity.
        logIn();
        LoginFirstActivity again = loginScreen();
        assertTrue(again.isFinishing());
        Screens.follow(again, HomeActivity.class);
    }

    // 2. Log in
    @Test
    public void weChatLoginArrivesAtHomeAsTheSeededUser() throws Exception {
        final LoginFirstActivity login = loginScreen();
        // The WeChat button signs in through the stubbed service; the screen finishing marks that
        // the login was stored.
        login.findViewById(R.id.btn_login_weixin).performClick();
        Screens.waitFor(login::isFinishing);
        // Read straight from PreferencesUtil's static preferences; the "" default would show up if
        // nothing was written.
        assertEquals("1", PreferencesUtil.preferences.getString("user_id", ""));
        assertEquals("小茬", PreferencesUtil.preferences.getString("unickname", ""));
        assertTrue(PreferencesUtil.preferences.getBoolean("isFirst", false));
        Screens.follow(login, HomeActivity.class);
    }

    @Test
    public void qqLoginFindsTheQqAccount() throws Exception {
        // These properties set the account the stubbed sign-in reports; the QQ uid maps to seeded
        // user 3.
        System.setProperty("umeng.uid", "qq_uid_0003");
        System.setProperty("umeng.name", "青柠");
        final LoginFirstActivity login = loginScreen();
        login.findViewById(R.id.btn_login_qq).performClick();
        Screens.waitFor(login::isFinishing);
        assertEquals("3", PreferencesUtil.preferences.getString("user_id", ""));
        Screens.follow(login, HomeActivity.class);
    }

    @Test
    public void weiboIsNotOpenAndACancelledSignInStays() throws Exception {
        LoginFirstActivity login = loginScreen();
        login.findViewById(R.id.btn_login_weibo).performClick();
        Screens.settle();
        assertEquals("此功能暂未开通", ShadowToast.getTextOfLatestToast());

        // With umeng.uid cleared, the stubbed sign-in reports a cancellation, so nothing is stored
        // and the screen stays open.
        System.clearProperty("umeng.uid");
        login.findViewById(R.id.btn_login_weixin).performClick();
        Screens.settle();
        assertEquals("Authorize cancel", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", PreferencesUtil.preferences.getString("user_id", ""));
    }

    // 13. A user's page: 北辰 (13), whom 小茬 does not follow; 北辰 follows 小茬 only.
    @Test
    public void userPageFollowAndUnfollow() throws Exception {
        // Following moves 北辰 from 0粉丝 to 1粉丝 and unfollowing back to 0. Reopening the page each
        // time checks the counts come from the backend and not only the button. The test ends in
        // the seeded state.
        logIn();
        PersonalActivity page = page("13");
        assertEquals("北辰", text(page, R.id.tv_name_menu));
        assertEquals("0粉丝", text(page, R.id.tv_id_menu));
        assertEquals("1关注", text(page, R.id.tv_signature_menu));
        assertEquals("关注", text(page, R.id.video_tv_add));

        page.findViewById(R.id.video_tv_add).performClick();
        Screens.waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("取消", text(page, R.id.video_tv_add));
        PersonalActivity again = page("13");
        assertEquals("1粉丝", text(again, R.id.tv_id_menu));
        assertEquals("取消", text(again, R.id.video_tv_add));

        again.findViewById(R.id.video_tv_add).performClick();
        Screens.waitFor(() -> "取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("关注", text(again, R.id.video_tv_add));
        assertEquals("0粉丝", text(page("13"), R.id.tv_id_menu));
    }

    @Test
    public void userPageListsTheirEntriesAndTheirFollowsEntries() throws Exception {
        logIn();
        ActivityController<PersonalActivity> screen = pageScreen("13");
        PersonalActivity page = screen.get();
        // Tab titles carry counts from the backend: 北辰 has 6 entries and follows 1 user.
        assertEquals("参与6", text(page, R.id.menu_title_tv_part));
        assertEquals("关注1", text(page, R.id.menu_title_tv_attention));

        // 参与: 北辰's newest entry, the text 1086 of a stage
        View row = firstRow(page, R.id.recy_data_take);
        assertTrue(((TextView) row.findViewById(R.id.per_recy_tv_conver)).getText().toString().startsWith("他终于想起来"));
        // The content area opens the text for reading, while the whole row opens the stage and
        // tags it with lastpage "personal".
        row.findViewById(R.id.personal_recy_rela_content).performClick();
        Intent read = next(page, TryReadActivity.class);
        assertEquals(1086, uuid(read, "storyTextBean"));
        row.findViewById(R.id.rela_personal_item).performClick();
        assertEquals("personal", next(page, StageTextActivity.class).getStringExtra("lastpage"));
        final RecyclerView entries = (RecyclerView) page.findViewById(R.id.recy_data_take);
        // Page 1 holds 5 of the 6 entries; pulling up loads the sixth, giving 6, and the restart
        // below reloads page 1, giving 5 again.
        Screens.pullUp((SpringView) page.findViewById(R.id.spring_per_take));
        Screens.waitFor(() -> entries.getAdapter().getItemCount() == 6);
        screen.pause().stop().restart().start().resume(); // back from the stage: page 1 again
        Screens.waitFor(() -> entries.getAdapter().getItemCount() == 5);

        // 关注: the entries of 小茬, newest first (the trial video 1123)
        page.findViewById(R.id.menu_title_tv_attention).performClick();
        View followed = firstRow(page, R.id.recy_data_attention);
        assertEquals("小茬", ((TextView) followed.findViewById(R.id.tv_personal_stage_atten)).getText().toString());
        followed.findViewById(R.id.personal_recy_img_conver_atten).performClick();
        assertEquals(1123, uuid(next(page, TryPlayActivity.class), "storyVideoBean"));

        // and back to 参与, the list already added
        page.findViewById(R.id.menu_title_tv_part).performClick();
        // Switching back shows the take list and hides the follow list without a reload being
        // awaited.
        Screens.settle();
        assertTrue(page.findViewById(R.id.recy_data_take).isShown());
        assertFalse(page.findViewById(R.id.recy_data_attention).isShown());
    }

    @Test
    public void ownPageOffersNoFollow() throws Exception {
        logIn();
        PersonalActivity page = page("1");
        // On the user's own page the status bar keeps the theme colour.
        assertEquals(page.getResources().getColor(R.color.theme_color_primary_dark), page.getWindow().getStatusBarColor()); // the theme's status bar
        // After the page loads, the follow button on one's own page is gone, and a click on it
        // shows nothing.
        page.findViewById(R.id.video_tv_add).performClick();
        Screens.settle();
        assertEquals(View.GONE, page.findViewById(R.id.video_tv_add).getVisibility());
    }

    // 15. The My tab
    private static HomeActivity myTab() throws Exception {
        logIn();
        // The My tab is the third child, index 2, of the tab_line RadioGroup.
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((RadioGroup) home.findViewById(R.id.tab_line)).getChildAt(2).performClick();
        // The tab's views exist only after its fragment is inflated, so the null check must come
        // before reading the name.
        Screens.waitFor(() -> home.findViewById(R.id.tv_name_my) != null && "小茬".equals(text(home, R.id.tv_name_my)));
        return home;
    }

    @Test
    public void myTabShowsOwnProfileAndOpensOwnProfilePage() throws Exception {
        HomeActivity home = myTab();
        // Values of seeded user 1: 11 follows, 11 fans and 26 praises.
        assertEquals("ID :100001", text(home, R.id.tv_id_my));
        assertEquals("接下一棒", text(home, R.id.tv_signature_my));
        assertEquals("11", text(home, R.id.tv_attention_my));
        assertEquals("11", text(home, R.id.tv_fans_my));
        assertEquals("26", text(home, R.id.tv_praise_my));

        home.findViewById(R.id.iv_portrait_my).performClick();
        PersonageMyActivity me = Screens.follow(home, PersonageMyActivity.class);
        assertTrue(texts(me).containsAll(Arrays.asList("个人资料", "小茬", "ID :100001", "签名:接下一棒", "生日:1991-02-11")));
    }

    @Test
    public void eachMyButtonOpensTheScreenItNames() throws Exception {
        HomeActivity home = myTab();
        // Each row holds a button id, its expected label and the activity it starts. The class
        // goes with the id, not the label; for example btn_property_my, labelled 礼物, starts
        // WithdrawMyActivity.
        Object[][] buttons = {
                {R.id.btn_attention_my, "我的关注", AttentionActivity.class},
                {R.id.btn_fans_my, "我的粉丝", FansActivity.class},
                {R.id.btn_praise_my, "我的得赞", PraiseActivity.class},
                {R.id.btn_play_my, "我的参与", PlayMyActivity.class},
                {R.id.btn_message_my, "消息", MessageMyActivity.class},
                {R.id.btn_property_my, "礼物", WithdrawMyActivity.class},
                {R.id.btn_reset_my, "充值", ResetMyActivity.class},
                {R.id.btn_withdraw_my, "我的账户", PropertyMyActivity.class},
                {R.id.btn_setting_my, "设置", SettingMyActivity.class},
                {R.id.btn_regard_my, "关于我们", RegardMyActivity.class},
        };
        for (Object[] b : buttons) {
            TextView button = (TextView) home.findViewById((Integer) b[0]);
            assertEquals(b[1], button.getText().toString());
            button.performClick();
            // next removes each intent, so every row is checked against its own click only.
            next(home, (Class<? extends Activity>) b[2]);
        }
    }
}
