/*
 * Robolectric tests of the My tab screens, logged in as user 1 by writing the preferences a login
 * leaves and talking to a fresh StubServer each test. Each screen is started on its own with an
 * explicit intent, much as the tab starts it. Tests tap rows, pull the SpringViews and wait on the
 * looper through Screens. They then check the rows shown, the intents started and the server
 * state, read back as a Gson JSON tree. Some tests stop the server partway to check how screens
 * behave when requests fail.
 */
package com.bridarex.taketurns;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bridarex.taketurns.activity.PersonalActivity;
import com.bridarex.taketurns.activity.TryReadActivity;
import com.bridarex.taketurns.findfragment.activity.TryPlayActivity;
import com.bridarex.taketurns.homefragment.bean.StoryVideoBean;
import com.bridarex.taketurns.login.LoginFirstActivity;
import com.bridarex.taketurns.myfragment.activity.AttentionActivity;
import com.bridarex.taketurns.myfragment.activity.BinDingActivity;
import com.bridarex.taketurns.myfragment.activity.FansActivity;
import com.bridarex.taketurns.myfragment.activity.FeedBackActivity;
import com.bridarex.taketurns.myfragment.activity.IntimacyActivity;
import com.bridarex.taketurns.myfragment.activity.MessageMyActivity;
import com.bridarex.taketurns.myfragment.activity.NoticeActivity;
import com.bridarex.taketurns.myfragment.activity.PlayMyActivity;
import com.bridarex.taketurns.myfragment.activity.PraiseActivity;
import com.bridarex.taketurns.myfragment.activity.PropertyMyActivity;
import com.bridarex.taketurns.myfragment.activity.RegardMyActivity;
import com.bridarex.taketurns.myfragment.activity.ReplyCommentActivity;
import com.bridarex.taketurns.myfragment.activity.ResetMyActivity;
import com.bridarex.taketurns.myfragment.activity.SettingMyActivity;
import com.bridarex.taketurns.myfragment.activity.WithdrawMyActivity;
import com.bridarex.taketurns.utils.PreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.liaoinstan.springview.widget.SpringView;
import com.pingplusplus.android.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

import static com.bridarex.taketurns.Screens.texts;
import static com.bridarex.taketurns.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab's screens (myfragment), logged in as the seeded user 1, started as MyFragment starts them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyScreensTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server starts before the preferences are written and before any screen opens, so the
        // first requests of each screen get answers.
        server = Screens.backend();
        // what LoginFirstActivity writes after a login
        PreferencesUtil.putPreferences("user_id", "1", RuntimeEnvironment.application);
        PreferencesUtil.putPreferences("unickname", "小茬", RuntimeEnvironment.application);
        PreferencesUtil.putPreferences("isFirst", true, RuntimeEnvironment.application);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T extends Activity> T start(Class<T> screen) {
        // setup takes the activity through create, start and resume, so its first loads have
        // already been sent when this returns.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.application, screen)).setup().get();
    }

    private JsonObject stored() {
        // The whole Data object is turned into a new JSON tree on each call, so every check sees
        // the server's current state.
        return new Gson().toJsonTree(server.data()).getAsJsonObject();
    }

    /**
     * Returns the uuid of the first stored user with that nickname, or null if none matches.
     */
    private String userId(String nickname) {
        for (JsonElement u : stored().getAsJsonArray("users")) {
            if (nickname.equals(u.getAsJsonObject().get("unickname").getAsString())) {
                return u.getAsJsonObject().get("uuid").getAsString();
            }
        }
        return null;
    }

    /**
     * The arguments alternate between key and value. The call is synchronous and the response is
     * closed before returning.
     */
    private void post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        new OkHttpClient().newCall(new Request.Builder().url(server.url() + path).post(form.build()).build()).execute().close();
    }

    /**
     * A RecyclerView with no adapter yet counts as 0 rows. For an AdapterView this is its
     * adapter's count.
     */
    private static int count(final View list) {
        return list instanceof RecyclerView ? ((RecyclerView) list).getAdapter() == null ? 0
                : ((RecyclerView) list).getAdapter().getItemCount() : ((AdapterView<?>) list).getCount();
    }

    private static void waitForRows(final View list, final int rows) throws Exception {
        waitFor(() -> count(list) == rows);
    }

    /** Taps the row at the position, scrolled into view. */
    private static View clickRow(AdapterView<?> list, int position) throws Exception {
        // setSelection scrolls the row into view. After settling, the row's child index is its
        // position minus the first visible position.
        list.setSelection(position);
        Screens.settle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        // The position is passed as the item id as well.
        list.performItemClick(row, position, position);
        return row;
    }

    private static Intent next(Activity from, Class<?> screen) {
        // Consumes the next started intent and checks which screen it targets. A tap that started
        // nothing leaves it null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the row's user and checks that it is the user whose name the row shows. */
    private void opensUser(Activity screen, ListView list, int position, int nameId) throws Exception {
        // The name read from the tapped row is looked up among the stored users, so the id passed
        // to PersonalActivity must match that row.
        View row = clickRow(list, position);
        String name = ((TextView) row.findViewById(nameId)).getText().toString();
        assertEquals(userId(name), next(screen, PersonalActivity.class).getStringExtra("user_id"));
    }

    @Test
    public void followsFansAndLikesReceivedPageAndOpenTheUser() throws Exception {
        ActivityController<AttentionActivity> screen = Robolectric.buildActivity(AttentionActivity.class).setup();
        AttentionActivity follows = screen.get();
        ListView list = follows.findViewById(R.id.lv_attention_data);
        // The first page is 8 rows, and one pull-up brings the other 3.
        waitForRows(list, 8);
        Screens.pullUp((SpringView) follows.findViewById(R.id.spring_attention));
        waitForRows(list, 11);
        opensUser(follows, list, 9, R.id.tv_attention_name);
        // Coming back to the screen must reload page 1 only, then page on again from there.
        screen.pause().stop().restart().start().resume();
        waitForRows(list, 8); // page 1 again
        Screens.pullUp((SpringView) follows.findViewById(R.id.spring_attention));
        waitForRows(list, 11);
        opensUser(follows, list, 10, R.id.tv_attention_name);
        // A pull past the last page shows a toast and adds no rows.
        Screens.pullUp((SpringView) follows.findViewById(R.id.spring_attention));
        Screens.settle();
        assertEquals("没有数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(11, count(list));

        FansActivity fans = start(FansActivity.class);
        list = fans.findViewById(R.id.lv_fans_data);
        waitForRows(list, 8);
        Screens.pullUp((SpringView) fans.findViewById(R.id.spring_fans));
        waitForRows(list, 11);
        opensUser(fans, list, 10, R.id.tv_attention_name);

        PraiseActivity likes = start(PraiseActivity.class);
        list = likes.findViewById(R.id.lv_praise_data);
        waitForRows(list, 8);
        // The time must be shown on the 24-hour clock.
        assertTrue(texts(list).contains("2017年09月13日 13:00")); // the 24-hour clock
        Screens.pullUp((SpringView) likes.findViewById(R.id.spring_praise));
        // Likes come 8 per page, so two pages give 16.
        waitForRows(list, 16);
        opensUser(likes, list, 12, R.id.tv_praise_name);
    }

    @Test
    public void ownPostsInTwoTabsPageAndOpen() throws Exception {
        PlayMyActivity posts = start(PlayMyActivity.class);
        TextView stages = posts.findViewById(R.id.tv_play_planting);
        TextView trials = posts.findViewById(R.id.tv_play_part);
        ListView list = posts.findViewById(R.id.lv_play_data);
        waitForRows(list, 3);
        // The two tab labels carry the counts of the user's posts.
        assertEquals("接茬 23", stages.getText().toString());
        assertEquals("试戏 7", trials.getText().toString());

        stages.performClick();
        Screens.settle();
        waitForRows(list, 3);
        Screens.pullUp((SpringView) posts.findViewById(R.id.spring_view_play));
        waitForRows(list, 6);
        for (int i = 0; i < 6; i++) {
            View row = clickRow(list, i);
            // The row's image view being visible marks a text post, which opens TryReadActivity.
            // Other rows open TryPlayActivity with a video bean.
            boolean text = row.findViewById(R.id.tv_play_image).getVisibility() == View.VISIBLE;
            Intent open = next(posts, text ? TryReadActivity.class : TryPlayActivity.class);
            assertTrue(open.hasExtra(text ? "storyTextBean" : "storyVideoBean"));
        }

        trials.performClick();
        // Waits both for the row count and for the trial tab's text, so rows left from the other
        // tab are not counted.
        waitFor(() -> count(list) == 3 && texts(list).contains("试戏"));
        clickRow(list, 2);
        assertTrue(next(posts, TryPlayActivity.class).hasExtra("storyVideoBean"));
    }

    @Test
    public void ownPostsBackFromAPostAfterTheLastPageOpenWhatTheyShow() throws Exception {
        // The controller is kept to simulate coming back from the opened post.
        ActivityController<PlayMyActivity> screen = Robolectric.buildActivity(PlayMyActivity.class).setup();
        PlayMyActivity posts = screen.get();
        ListView list = posts.findViewById(R.id.lv_play_data);
        posts.findViewById(R.id.tv_play_part).performClick();
        waitFor(() -> count(list) == 3 && texts(list).contains("试戏"));
        SpringView spring = posts.findViewById(R.id.spring_view_play);
        Screens.pullUp(spring);
        waitForRows(list, 6);
        Screens.pullUp(spring);
        waitForRows(list, 7);
        Screens.pullUp(spring);
        Screens.settle();
        assertEquals("没有数据了", ShadowToast.getTextOfLatestToast());

        // Row 6 is the last of the 7 trials loaded over three pages.
        clickRow(list, 6);
        next(posts, TryPlayActivity.class);
        screen.pause().stop().restart().start().resume();
        Screens.settle();
        assertEquals(3, count(list)); // page 1 again
        View row = clickRow(list, 0);
        StoryVideoBean opened = (StoryVideoBean) next(posts, TryPlayActivity.class).getSerializableExtra("storyVideoBean");
        // After the reload, row 0's title must match the bean it opens, so taps use the reloaded
        // data and not the old pages.
        assertEquals(((TextView) row.findViewById(R.id.tv_play_title)).getText().toString(), opened.getTopic_name());
    }

    @Test
    public void messagesOpenTheReplyThreadAndSendAReply() throws Exception {
        MessageMyActivity messages = start(MessageMyActivity.class);
        RecyclerView list = messages.findViewById(R.id.msg_con_recy);
        waitFor(() -> count(list) > 0);
        Screens.settle();
        View item = null;
        for (int i = 0; i < list.getChildCount() && item == null; i++) {
            // A comment message is found by its second text starting with that prefix. Its third
            // text is the comment shown again in the thread.
            if (texts(list.getChildAt(i)).get(1).startsWith("评论了:")) {
                item = list.getChildAt(i);
            }
        }
        String comment = texts(item).get(2);
        item.performClick();
        ReplyCommentActivity thread = Screens.follow(messages, ReplyCommentActivity.class);
        // The comment id comes from the intent, and the stored reply must point back to it.
        int commentId = thread.getIntent().getIntExtra("uuid", -1);
        ListView replies = thread.findViewById(R.id.rc_list);
        waitFor(() -> count(replies) > 0);
        assertTrue(texts(replies).contains(comment));

        ((EditText) thread.findViewById(R.id.rc_comment_et)).setText("下一段我来接");
        thread.findViewById(R.id.rc_edit_send).performClick();
        Screens.settle();
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
        JsonObject reply = null;
        for (JsonElement c : stored().getAsJsonArray("comments")) {
            if ("下一段我来接".equals(c.getAsJsonObject().get("content").getAsString())) {
                reply = c.getAsJsonObject();
            }
        }
        assertEquals(1, reply.get("user_id").getAsInt());
        assertEquals(commentId, reply.get("comm_id").getAsInt());
        assertEquals(thread.getIntent().getIntExtra("user_id", -1), reply.get("reply_user_id").getAsInt());
    }

    /**
     * Posts 21 replies from user 3 to comment 5001 on video 1001, enough to fill more than one
     * page.
     */
    private void replies21() throws Exception {
        for (int i = 0; i < 21; i++) {
            post("/app/hopeful/saveComment.action", "user_id", "3", "video_id", "1001", "comm_id", "5001",
                    "comm_type", "2", "content", "接" + i);
        }
    }

    /** Each message row shows its own kind: a tip has no 评论了/回复了 line and the gold colour, the rest not. */
    private static void rowsShowTheirKind(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView line = list.getChildAt(i).findViewById(R.id.mri_reward_tv);
            TextView text = list.getChildAt(i).findViewById(R.id.mri_com_tv);
            // For each row, an empty second line must go with the tip colour, and a filled line
            // with any other colour. The row's text is the failure message.
            assertEquals(text.getText().toString(), line.getText().length() == 0, text.getCurrentTextColor() == 0x66face15);
        }
    }

    @Test
    public void messagesPageRefreshAndPageAgain() throws Exception {
        replies21();
        MessageMyActivity messages = start(MessageMyActivity.class);
        RecyclerView list = messages.findViewById(R.id.msg_con_recy);
        SpringView spring = messages.findViewById(R.id.msg_con_spring);
        // Message pages hold 20 rows.
        waitForRows(list, 20);
        Screens.pullUp(spring);
        waitFor(() -> count(list) > 20);
        int all = count(list);
        list.scrollToPosition(0);
        Screens.settle();
        // Scrolls 100 px at a time to the bottom and checks every laid-out row after each step,
        // because rows are reused across kinds.
        while (list.canScrollVertically(1)) { // down past replies, tips and comments in reused rows
            list.scrollBy(0, 100);
            rowsShowTheirKind(list);
        }
        // Pulling down reloads page 1 only, and paging again brings back the full count.
        Screens.pullDown(spring);
        waitForRows(list, 20);
        Screens.pullUp(spring);
        waitForRows(list, all);
    }

    @Test
    public void replyThreadLoadsItsLastPage() throws Exception {
        replies21();
        MessageMyActivity messages = start(MessageMyActivity.class);
        RecyclerView list = messages.findViewById(R.id.msg_con_recy);
        waitFor(() -> count(list) > 0);
        Intent open = new Intent(messages, ReplyCommentActivity.class);
        open.putExtra("uuid", 5001);
        open.putExtra("videoid", 1001);
        open.putExtra("user_id", 2);
        open.putExtra("unickname", "阿木");
        ReplyCommentActivity thread = Robolectric.buildActivity(ReplyCommentActivity.class, open).setup().get();
        ListView replies = thread.findViewById(R.id.rc_list);
        waitForRows(replies, 20);
        // The reply seeded on the server appears on the first page together with the posted ones.
        assertTrue(texts(replies).contains("回复 阿木 : 谢谢支持，欢迎来接！")); // the seeded reply
        Screens.pullUp((SpringView) thread.findViewById(R.id.rc_spring));
        // One pull-up adds the last 3 replies, and a refresh drops back to 20.
        waitForRows(replies, 23);
        Screens.pullDown((SpringView) thread.findViewById(R.id.rc_spring));
        waitForRows(replies, 20);
        Screens.pullUp((SpringView) thread.findViewById(R.id.rc_spring));
        waitForRows(replies, 23);
    }

    @Test
    public void replyThreadBackWithoutTheServerThenAReplyAfterAFailedLoad() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.application, ReplyCommentActivity.class);
        open.putExtra("uuid", 5001);
        open.putExtra("videoid", 1001);
        ActivityController<ReplyCommentActivity> screen = Robolectric.buildActivity(ReplyCommentActivity.class, open).setup();
        ListView replies = screen.get().findViewById(R.id.rc_list);
        waitFor(() -> count(replies) > 0);
        // With the server stopped, the reload on return fails, and the rows from before must be
        // gone.
        server.stop();
        screen.pause().stop().restart().start().resume();
        Screens.settle();
        assertEquals(0, count(replies)); // no rows left from before

        ReplyCommentActivity thread = Robolectric.buildActivity(ReplyCommentActivity.class, open).setup().get();
        Screens.settle();
        // The server is back before the reply is sent, though this screen's first load had failed.
        server = Screens.backend();
        thread.findViewById(R.id.rc_comment_et).performClick();
        // The reply editor is a popup window, found as the latest popup of the application.
        View edit = shadowOf(RuntimeEnvironment.application).getLatestPopupWindow().getContentView();
        ((EditText) edit.findViewById(R.id.et_simple)).setText("我也来接");
        edit.findViewById(R.id.edit_send).performClick();
        waitFor(() -> texts(thread.findViewById(R.id.rc_list)).toString().contains("我也来接"));
    }

    @Test
    public void giftsShowIncomeAndBindWeChat() throws Exception {
        // Clears the user's binding fields on the server, so the screen offers binding.
        post("/service/home/updateUser.action", "user_id", "1", "uhiddenid", "", "openid", "");
        WithdrawMyActivity gifts = start(WithdrawMyActivity.class);
        TextView bind = gifts.findViewById(R.id.tv_binding_withdraw);
        waitFor(() -> "5".equals(((TextView) gifts.findViewById(R.id.tv_total_assets_withdraw)).getText().toString())
                && "绑定微信".equals(bind.getText().toString()));
        bind.performClick();
        // After binding, the screen finishes, and the server holds the ids from the bind.
        waitFor(gifts::isFinishing);
        JsonObject me = stored().getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals(Screens.WECHAT_UID, me.get("uhiddenid").getAsString());
        assertEquals("openid_0001", me.get("openid").getAsString());

        WithdrawMyActivity again = start(WithdrawMyActivity.class);
        TextView withdraw = again.findViewById(R.id.tv_binding_withdraw);
        waitFor(() -> "微信提现".equals(withdraw.getText().toString()));
        withdraw.performClick();
        next(again, BinDingActivity.class);

        server.stop();
        WithdrawMyActivity offline = start(WithdrawMyActivity.class);
        Screens.settle();
        // Tapped before any profile has arrived, the button must start nothing.
        offline.findViewById(R.id.tv_binding_withdraw).performClick(); // before any profile has come
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void accountShowsAssetsAndLeadsToTopUp() throws Exception {
        PropertyMyActivity account = start(PropertyMyActivity.class);
        waitFor(() -> "5".equals(((TextView) account.findViewById(R.id.tv_total_assets_property)).getText().toString()));
        account.findViewById(R.id.tv_recharge_property).performClick();
        ResetMyActivity topUp = Screens.follow(account, ResetMyActivity.class);
        // The top-up screen lists 4 packages.
        waitForRows(topUp.findViewById(R.id.lv_reset_data), 4);
    }

    @Test
    public void topUpChargeIsShownFailedWhenUnpaid() throws Exception {
        ResetMyActivity topUp = start(ResetMyActivity.class);
        ListView packages = topUp.findViewById(R.id.lv_reset_data);
        waitForRows(packages, 4);
        assertEquals("290", ((TextView) topUp.findViewById(R.id.tv_user_money)).getText().toString());
        assertTrue(texts(packages).containsAll(java.util.Arrays.asList("300金币", "¥30")));
        clickRow(packages, 1);

        AlertDialog channels = ShadowAlertDialog.getLatestAlertDialog();
        AdapterView<?> grid = channels.findViewById(R.id.gv_reset_logo);
        waitForRows(grid, 2);
        Screens.settle();
        assertEquals(java.util.Arrays.asList("支付宝", "微信支付"), texts(grid));
        clickRow(grid, 1);
        waitFor(() -> stored().getAsJsonArray("charges").size() == 1);
        JsonObject charge = stored().getAsJsonArray("charges").get(0).getAsJsonObject();
        assertEquals("wx", charge.get("channel").getAsString());
        // The amount is in hundredths of the shown price, so the ¥30 package is stored as 3000.
        assertEquals(3000, charge.get("amount").getAsInt());

        Intent pay = null;
        // Polls for up to 10 seconds of real time, because the charge answer arrives off the main
        // thread.
        long end = System.currentTimeMillis() + 10000;
        while (pay == null && System.currentTimeMillis() < end) {
            Screens.settle();
            pay = shadowOf(topUp).getNextStartedActivity();
        }
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup().get();
        // Delivers the payment screen's result code and intent back to the top-up screen, as the
        // system would.
        shadowOf(topUp).receiveResult(pay, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
        Screens.settle();

        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("充值失败", ((TextView) result.findViewById(R.id.pay_tv_title)).getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.pay_iv_fail).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.pay_iv_succeed).getVisibility());
        assertFalse(charge.get("paid").getAsBoolean());
    }

    @Test
    public void settingsClearTheCacheOpenThePagesAndLogOut() throws Exception {
        File junk = new File(RuntimeEnvironment.application.getCacheDir(), "junk");
        FileOutputStream out = new FileOutputStream(junk);
        // A 3 × 1024 byte file in the cache dir must be shown as "3.00KB".
        out.write(new byte[3 * 1024]);
        out.close();
        SettingMyActivity settings = start(SettingMyActivity.class);
        TextView size = settings.findViewById(R.id.tv_cache_data);
        assertEquals("3.00KB", size.getText().toString());
        settings.findViewById(R.id.btn_cache_setting).performClick();
        // After clearing, the size text reads "0K" and the file is deleted.
        waitFor(() -> "0K".equals(size.getText().toString()));
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        assertFalse(junk.exists());

        settings.findViewById(R.id.btn_intimacy_setting).performClick();
        assertTrue(texts(Screens.follow(settings, IntimacyActivity.class).findViewById(android.R.id.content)).contains("隐私政策"));
        settings.findViewById(R.id.btn_notice_setting).performClick();
        assertTrue(texts(Screens.follow(settings, NoticeActivity.class).findViewById(android.R.id.content)).contains("用户须知"));

        settings.findViewById(R.id.btn_logout_setting).performClick();
        next(settings, LoginFirstActivity.class);
        assertTrue(settings.isFinishing());
        // Logging out leaves isFirst false, so the stored value is read instead of the default
        // true.
        assertFalse(PreferencesUtil.getPreferences("isFirst", true, settings));
    }

    @Test
    public void feedbackRefusesEmptyThenSends() throws Exception {
        SettingMyActivity settings = start(SettingMyActivity.class);
        settings.findViewById(R.id.btn_feedback_setting).performClick();
        FeedBackActivity feedback = Screens.follow(settings, FeedBackActivity.class);
        TextView submit = feedback.findViewById(R.id.tv_right_allmy);
        assertEquals("提交", submit.getText().toString());
        ((EditText) feedback.findViewById(R.id.et_data_feedback)).setText("缓存清不掉");
        // Only the content is filled in and the contact is empty, so sending is refused and
        // nothing is stored.
        submit.performClick();
        Screens.settle();
        assertEquals("提交内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored().getAsJsonArray("feedbacks").size());

        ((EditText) feedback.findViewById(R.id.et_contact_feedback)).setText("qq 10001");
        submit.performClick();
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = stored().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals(1, sent.get("user_id").getAsInt());
        assertEquals("小茬", sent.get("unickname").getAsString());
        assertEquals("缓存清不掉", sent.get("content").getAsString());
        assertEquals("qq 10001", sent.get("information").getAsString());
    }

    @Test
    public void aboutShowsTheVersion() {
        RegardMyActivity about = start(RegardMyActivity.class);
        List<String> shown = texts(about.findViewById(android.R.id.content));
        // The list of shown texts is the failure message, so a failed run prints what the screen
        // had.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("关于我们", "Edition 1.0", "公众号:")));
    }
}
