/*
 * Launches MainActivity and follows the splash over real time. While the splash shows, the content
 * holds a background view and a logo; after its timeout, the content is empty and its sound is
 * playing. Between checks, the test sleeps on the real clock and then idles the main looper, and
 * it prints the content's children with their sizes.
 */
package com.beltetec.game.circus.night;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.beltetec.game.common.AdsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's start in its host, printing what the screen shows as the splash comes and goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MainActivityTest {

    @Test
    public void startShowsTheSplashThenClearsIt() throws Exception {
        final List<MediaPlayer> players = new CopyOnWriteArrayList<>();
        // A 60 s sound keeps the player playing past the end of the test.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Players may be created off the test thread, hence the copy-on-write list.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);

        long start = System.currentTimeMillis();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        long started = System.currentTimeMillis();
        ViewGroup content = activity.findViewById(android.R.id.content);
        print("at start", content);
        // Passes if no player exists yet, or if setup itself blocked for at least 1 s.
        assertTrue("the sound waits 1 s", players.isEmpty() || started - start >= 1000);
        assertEquals(Color.parseColor("#fffdf6"), ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        ImageView logo = (ImageView) content.getChildAt(1);
        // xxhdpi is 3x density, so 648 px is 216 dp.
        assertEquals(648, logo.getLayoutParams().width);
        assertEquals(648, logo.getLayoutParams().height);
        // The w360dp-h640dp qualifiers fix the size that AdsHelper reports.
        assertEquals(360, AdsHelper.getWidthDp());
        assertEquals(640, AdsHelper.getHeightDp());

        // The ad SDK was initialized with debug from the manifest: a load works and is logged.
        activity.mAdsHelper.sendStringMessage(AdsHelper.INIT, "{\"banner\":[\"b0\"]}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("load b0 for app YOUR_TOUTIAO_APP_ID", ShadowLog.getLogsForTag("TTAdSdk").get(0).msg);

        // Sleep until 2.5 s after building began; both splash views must still be there.
        Thread.sleep(Math.max(0, start + 2500 - System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();
        print("after 2.5 s", content);
        assertEquals(2, content.getChildCount());

        // Measured from when setup returned, this leaves 500 ms beyond the 3000 that MainActivity
        // passes to Slash.
        Thread.sleep(Math.max(0, started + 3500 - System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();
        print("after the timeout", content);
        // The splash's views are gone, but its sound keeps playing.
        assertEquals(0, content.getChildCount());
        assertTrue(players.get(0).isPlaying());
    }

    private static void print(String when, ViewGroup content) {
        StringBuilder screen = new StringBuilder("screen " + when + ":");
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            screen.append(' ').append(view.getClass().getSimpleName())
                    .append(' ').append(view.getWidth()).append('x').append(view.getHeight());
        }
        System.out.println(content.getChildCount() == 0 ? screen + " empty" : screen);
    }
}
