package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorvivia.chuanglibao.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start: the manifest's launcher shows the splash, which opens MainActivity. The README's
 * start command runs this test; it saves a picture of each screen under target/screens.
 */
public class LaunchTest extends AppTest {

    @Test
    public void launcherShowsTheSplashThenMainActivity() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = open(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
        screenshot(splash, "1-splash");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Activity main = next(splash);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(splash.isFinishing());
        screenshot(main, "2-main");
    }

}
