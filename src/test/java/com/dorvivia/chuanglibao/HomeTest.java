/*
 * Checks the normal home's marquee and its three banner images, which are loaded from the server.
 * The second banner opens the help page and the third has no click listener.
 */
package com.dorvivia.chuanglibao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvivia.chuanglibao.activity.MainActivity;

import org.junit.Test;

import java.time.Duration;

import backend.Server;

/** The normal home's banners and marquee (1057); the hidden home's are in HiddenHomeTest. */
public class HomeTest extends AppTest {

    @Test
    public void bannersShowTheServersPicturesAndOpenTheirPages() throws Exception {
        MainActivity main = startAs(merchant(true));
        assertEquals("欢迎使用！完成实名认证即可开通收款。", text(main, "paomadeng"));
        LinearLayout banners = view(main, "banner_layout");
        assertEquals(3, banners.getChildCount());
        // the picture loader hands its results over after a short delay
        waitFor(() -> {
            // Each poll advances the main looper by 250 ms so the delayed hand-over can run, and
            // only the first and third images are checked for drawables.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return ((ImageView) banners.getChildAt(0)).getDrawable() != null
                    && ((ImageView) banners.getChildAt(2)).getDrawable() != null;
        });
        screenshot(main, "home-banners");

        banners.getChildAt(1).performClick();
        Activity page = next(main);
        assertEquals(Server.baseUrl() + "page/help",
                page.getIntent().getStringExtra("url"));
        // The third banner has no click listener, so tapping it opens nothing.
        assertFalse(banners.getChildAt(2).hasOnClickListeners());
    }
}
