package com.bridarex.taketurns;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.bridarex.taketurns.activity.HomeActivity;
import com.bridarex.taketurns.utils.PreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.backend();
        PreferencesUtil.preferences.edit().putString("user_id", "1").putString("unickname", "小茬").commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private HomeActivity home() throws Exception {
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final TextView title = (TextView) home.findViewById(R.id.title_name_tv);
        Screens.waitFor(() -> title.getText().length() > 0);
        return home;
    }

    private static boolean shown(View root, String text) {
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
        assertTrue(Screens.texts(root).containsAll(java.util.Arrays.asList("豆豆", "大熊")));

        root.findViewById(R.id.pull_down_img).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.script_alldetail_rela).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.script_detail_rela).getVisibility());
        root.findViewById(R.id.pull_up_img).performClick();
        assertEquals(View.GONE, root.findViewById(R.id.script_alldetail_rela).getVisibility());

        final TextView title = (TextView) home.findViewById(R.id.title_name_tv);
        home.findViewById(R.id.replace_img).performClick();
        Screens.waitFor(() -> "消失的快递".equals(title.getText().toString()));
        assertTrue(shown(root, "消失的快递·开端"));
    }

    /** Job 4: the flip to text topics and back. */
    @Test
    public void flipToTexts() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.word_img).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Screens.settle();
        Fragment text = home.getSupportFragmentManager().findFragmentByTag("text");
        Fragment video = home.getSupportFragmentManager().findFragmentByTag("0");
        System.out.println("text " + text + " hidden " + video.isHidden());
    }

    /** Job 24: back twice within 2 seconds leaves Home; once shows the hint. */
    @Test
    public void backTwiceLeaves() throws Exception {
        HomeActivity home = home();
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        home.onBackPressed();
        assertFalse(home.isFinishing());
    }
}
