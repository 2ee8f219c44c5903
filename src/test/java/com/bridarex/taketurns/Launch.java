package com.bridarex.taketurns;

import android.app.Activity;

import com.bridarex.taketurns.activity.HomeActivity;
import com.bridarex.taketurns.login.LoginFirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.StubServer;

/**
 * The start (mvn -q test -Dtest=Launch): does the host's part under Robolectric. It starts the
 * stand-in backend, starts the launcher, prints the texts on the first screen and saves it as
 * target/screens/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void start() throws Exception {
        StubServer server = Screens.backend();
        try {
            // The launcher may finish itself at once and move on; then the first screen is the one
            // it started.
            Activity screen = Robolectric.buildActivity(LoginFirstActivity.class).setup().get();
            if (screen.isFinishing()) {
                screen = Screens.follow(screen, HomeActivity.class);
            }
            // Lets network replies and posted work land before the texts are read.
            Screens.settle();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            for (String text : Screens.texts(screen.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
            File png = Screens.screenshot(screen, "target/screens/launch.png");
            System.out.println("Saved " + png.getPath());
        } finally {
            // Stopped even when the launch throws, so no server outlives the run.
            server.stop();
        }
    }
}
