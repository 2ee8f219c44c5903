package com.bridarex.taketurns;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and Launch do as the host and as the user: start the stand-in backend, let the
 * main thread run until an answer has arrived, read what a screen shows.
 */
public final class Screens {

    /** The seeded WeChat account that has data on every screen. */
    public static final String WECHAT_UID = "wx_uid_0001";

    private Screens() {
    }

    /** Starts the stand-in backend and points the app's requests and sign-in at it. */
    public static StubServer backend() throws IOException {
        StubServer server = StubServer.start();
        // These properties are process-wide, so every later screen and request in the same test
        // run uses this server until they are set again.
        System.setProperty("okgo.server", server.url());
        System.setProperty("umeng.uid", WECHAT_UID);
        System.setProperty("umeng.name", "小茬");
        System.setProperty("umeng.iconurl", server.url() + "/files/avatar.png");
        System.setProperty("umeng.openid", "openid_0001");
        System.setProperty("umeng.gender", "男");
        return server;
    }

    /** Runs the main thread until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is on the wall clock, since idling the paused main looper does not move
        // real time while background requests are still in flight.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idle first so that an answer already posted to the main thread is handled before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The 20 ms sleep gives network threads time to post their answers to the main looper
            // before the next idle.
            Thread.sleep(20);
        }
    }

    /** Lets requests in flight come back, for a step whose effect is on the server. */
    public static void settle() throws Exception {
        // That is 25 rounds of 20 ms, about half a second of real time, for answers that no screen
        // waits on visibly.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle handles whatever arrived during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one asked for, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        return screen(from, expected).get();
    }

    /** As follow, with the controller that takes the screen away and brings it back. */
    public static <T extends Activity> ActivityController<T> screen(Activity from, Class<T> expected) {
        // This takes the intent off the shadow's queue, so each started activity can be followed
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        // The system hands the new screen a copy of the extras, not the caller's own lists.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read must start from the beginning of the parcel, not from where the write stopped.
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // setup() takes the new activity through create, start and resume, as a screen that is
        // shown.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /**
     * Scrolls the SpringView's list to its end and drags it up past the footer, as a finger does.
     * The screens end a pull a second after it starts, so the time before and after runs on.
     */
    public static void pullUp(SpringView spring) throws Exception {
        pull(spring, true);
    }

    /** As pullUp, at the list's top and down past the header: a refresh. */
    public static void pullDown(SpringView spring) throws Exception {
        pull(spring, false);
    }

    private static void pull(SpringView spring, boolean up) throws Exception {
        // The fake clock moves on 1.1 s, past the one-second end of any earlier pull, so this pull
        // is not taken for the same one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The list must be the SpringView's first child, either an AbsListView or a RecyclerView.
        View list = spring.getChildAt(0);
        if (list instanceof AbsListView) {
            ((AbsListView) list).setSelection(up ? ((AbsListView) list).getCount() - 1 : 0);
        } else {
            ((RecyclerView) list).scrollToPosition(up ? ((RecyclerView) list).getAdapter().getItemCount() - 1 : 0);
        }
        // The scroll must be laid out before the drag, or the SpringView would not see the list at
        // its end.
        settle();
        long t = SystemClock.uptimeMillis();
        float x = spring.getWidth() / 2f;
        // The finger starts 10 px inside the edge it pulls from. An up pull moves toward the top,
        // so the step is negative.
        float y = up ? spring.getHeight() - 10 : 10;
        int step = up ? -60 : 60;
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 60 px each, 10 ms apart, take the finger 600 px in total.
        for (int i = 1; i <= 10; i++) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
        }
        // The finger lifts at the last move's position, 120 ms after the down event.
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + 10 * step, 0));
        // The 1.2 s advance lets the screen's one-second end of the pull run, with its load or
        // refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped along with all of its children, so hidden subtrees
        // add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed, and blank ones are left out.
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window to a PNG file. */
    public static File screenshot(Activity activity, String path) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Before layout the window measures zero, so a 1080×1920 bitmap is used instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path);
        // mkdirs creates any missing folders on the path.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }
}
