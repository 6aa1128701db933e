/*
 * Uses a launched MainActivity's helper with the stub SDK, so every load succeeds at once. Views
 * are found by content description, which the stub sets to the ad id, or by the Close button's
 * text. Outcomes are read from the last BelteTec log line, which the activity's dismiss listener
 * writes.
 */
package com.beltetec.game.circus.night;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beltetec.game.common.AdsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The ads as a game drives them: through the launcher Activity's own AdsHelper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AdsTest {

    /**
     * Two ids per kind let a test pick index 1 and check which id was used.
     */
    private static final String ADS = "{\"appid\":\"app\",\"banner\":[\"b0\",\"b1\"],\"interstitial\":[\"i0\",\"i1\"],"
            + "\"rewardedvideo\":[\"r0\",\"r1\"],\"native\":[\"n0\",\"n1\"]}";

    private MainActivity activity;
    private AdsHelper ads;

    @Before
    public void setUp() {
        // The splash's sound plays on its own thread while these tests run.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // setup runs onCreate, which builds the AdsHelper under test.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ads = activity.mAdsHelper;
    }

    @Test
    public void bannerAndNativeSlideInAtBottomCentreAndOut() {
        send(AdsHelper.INIT, ADS);
        send(AdsHelper.SHOW_BANNER, 1);
        // Index 1 picks the second id, so the banner's view carries the description b1.
        View banner = find("b1", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(500, banner.getAnimation().getDuration());
        send(AdsHelper.HIDE_BANNER, 1);
        // The banner slides in over 500 ms and out over 300 ms; idling the looper for 300 ms lets
        // the hide finish.
        assertEquals(300, banner.getAnimation().getDuration());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(banner.isShown());

        // An index past the end uses ad 0.
        send(AdsHelper.SHOW_BANNER, 2);
        assertTrue(find("b0", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).isShown());

        send(AdsHelper.SHOW_NATIVE, 0);
        View nativeAd = find("n0", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) nativeAd.getLayoutParams()).gravity);
        send(AdsHelper.HIDE_NATIVE, 0);
        assertEquals(300, nativeAd.getAnimation().getDuration());
    }

    @Test
    public void interstitialReportsTheClickWhenDismissedAndLoadsTheNext() {
        send(AdsHelper.INIT, ADS);
        // The stub answers each load at once, so index 1 is ready right after INIT.
        assertTrue(ads.isInterstitialAdReady(1));
        send(AdsHelper.SHOW_INTERSTITIAL, 1);
        assertFalse(ads.isInterstitialAdReady(1));
        find("i1", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION).performClick();
        find("Close", View.FIND_VIEWS_WITH_TEXT).performClick();
        // Dismissal reports the click made before Close, and the reload makes index 1 ready again.
        assertEquals("onAdsDismissed {\"clicked\":true,\"rewarded\":false}", lastLog());
        assertTrue(ads.isInterstitialAdReady(1));
    }

    @Test
    public void rewardedVideoReportsTheRewardWhenClosed() {
        send(AdsHelper.INIT, ADS);
        assertTrue(ads.isRewardedVideoAdReady(0));
        send(AdsHelper.SHOW_REWARDEDVIDEO, 0);
        find("Close", View.FIND_VIEWS_WITH_TEXT).performClick();
        // The stub grants the reward as soon as the video is shown, so rewarded is true without a
        // click.
        assertEquals("onAdsDismissed {\"clicked\":false,\"rewarded\":true}", lastLog());
        assertTrue(ads.isRewardedVideoAdReady(0));
    }

    @Test
    public void adsLoadForTheAppIdThatTheManifestGives() {
        // The app id goes into the manifest metadata before a new MyApplication is created; the
        // first load the stub logs then names app 5001.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("beltetec.app-id", "5001");
        MyApplication application = new MyApplication();
        shadowOf(application).callAttach(activity.getApplication().getBaseContext());
        application.onCreate();
        send(AdsHelper.INIT, ADS);
        assertEquals("load b0 for app 5001", ShadowLog.getLogsForTag("TTAdSdk").get(0).msg);
    }

    @Test
    public void badJsonOrMissingClassKeyBuildsNothing() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int shown = content.getChildCount();
        // Truncated JSON: the helper logs an error and builds no ads, so the show does nothing and
        // no interstitial is ready.
        send(AdsHelper.INIT, "{\"banner\":[\"b0\"");
        assertTrue(lastLog().startsWith("***ERROR*** error initAds in AdsHelper"));
        send(AdsHelper.SHOW_BANNER, 0);
        assertFalse(ads.isInterstitialAdReady(0));

        // Without the banner class key, INIT builds no banner, so the content gains no view while
        // interstitials still load.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.remove(AdsHelper.ROFL_ADS_BANER);
        send(AdsHelper.INIT, ADS);
        send(AdsHelper.SHOW_BANNER, 0);
        assertEquals(shown, content.getChildCount());
        assertTrue(ads.isInterstitialAdReady(0));
    }

    private void send(int action, Object body) {
        if (body instanceof String) {
            ads.sendStringMessage(action, (String) body);
        } else {
            ads.sendIntMessage(action, (Integer) body);
        }
        // Idle the main looper, so work the helper posted to the UI thread runs before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(String text, int flags) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, flags);
        // Exactly one match is required, so a duplicate view with the same text fails the test.
        assertEquals(1, views.size());
        return views.get(0);
    }

    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("BelteTec");
        return logs.get(logs.size() - 1).msg;
    }
}
