/*
 * Checks the bottom banner on each test screen under Robolectric on a 411 dp by 891 dp xxhdpi
 * screen. TTAdNative.setLoadError makes loads fail, and getBannerLoads counts loads. Both are
 * static, so each test compares the count before and after, and @After clears the error. The
 * container helper builds a screen and advances the main looper through ten 16 ms steps so the
 * banner work it posts can run. Ad-free spans are written to the "screen_test" preferences under
 * the main_bottom_banner keys before a screen is built.
 */
package com.cytemex.screentest;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BannerTest {

    /**
     * Clearing the error stops a failure set by one test from leaking into the next.
     */
    @After
    public void loadsSucceed() {
        TTAdNative.setLoadError(null);
    }

    @Test
    public void everyTestScreenShowsTheBannerAtTheBottom() {
        ShadowChoreographer.setPaused(true); // the breathing screen's fade never ends: frames run as the clock moves
        DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        Class<?>[] screens = {purecolorActivity.class, whiteBalanceActivity.class, graylevelActivity.class,
                breatheffActivity.class, screeninfoActivity.class, refreshrateActivity.class};
        int[] containers = {R.id.pure_bottom_ad_container, R.id.bottom_RL_2, R.id.bottom_RL_1,
                R.id.breath_bottom_ad_container, R.id.bottom_RL, R.id.bottom_RL_4};
        for (int i = 0; i < screens.length; i++) {
            ViewGroup container = container(screens[i], containers[i]);
            assertEquals(1, container.getChildCount());
            View banner = container.getChildAt(0);
            assertEquals("广告", ((TextView) banner).getText().toString());
            // At density 3.0 the width is 1233 px / 3 = 411 dp, truncated to an int, and 411 × 3 =
            // 1233 px back again.
            assertEquals(Math.round((int) (dm.widthPixels / dm.density) * dm.density), banner.getLayoutParams().width);
            // A 60 dp banner becomes 180 px at density 3.0.
            assertEquals(Math.round(60 * dm.density), banner.getLayoutParams().height);
        }
    }

    @Test
    public void failedLoadsAreTriedThreeTimesInAll() {
        TTAdNative.setLoadError("no fill");
        int before = TTAdNative.getBannerLoads();
        ViewGroup container = container(graylevelActivity.class, R.id.bottom_RL_1);
        // The difference isolates this screen's loads from every earlier one.
        assertEquals(3, TTAdNative.getBannerLoads() - before);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void dislikeRemovesTheBannerUntilTheScreensDelayHasPassed() {
        // The white-balance screen reloads after 30 s, and the pure-colour screen after 60 s.
        reloadsAfterDislike(whiteBalanceActivity.class, R.id.bottom_RL_2, 30);
        reloadsAfterDislike(purecolorActivity.class, R.id.pure_bottom_ad_container, 60);
    }

    @Test
    public void noBannerWhileTheStoredSpanLasts() {
        long now = System.currentTimeMillis();
        // The span runs from one minute ago to one hour ahead, so now falls inside it.
        storeSpan(now - 60_000, now + 3_600_000);
        int before = TTAdNative.getBannerLoads();
        assertEquals(0, container(refreshrateActivity.class, R.id.bottom_RL_4).getChildCount());
        // The screen must not even try to load during the span.
        assertEquals(before, TTAdNative.getBannerLoads());

        // The span ended a second ago, so the banner comes back.
        storeSpan(now - 60_000, now - 1_000);
        assertEquals(1, container(refreshrateActivity.class, R.id.bottom_RL_4).getChildCount());
    }

    private static void reloadsAfterDislike(Class<? extends Activity> screen, int containerId, int seconds) {
        ViewGroup container = container(screen, containerId);
        // Clicking the banner is the dislike action that removes it.
        container.getChildAt(0).performClick();
        assertEquals(0, container.getChildCount());
        // One second before the delay ends, the container must still be empty.
        ShadowLooper.idleMainLooper(seconds - 1, TimeUnit.SECONDS);
        assertEquals(0, container.getChildCount());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Runs the work posted at the moment the delay ends, so the reloaded banner is attached
        // before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
    }

    private static void storeSpan(long start, long end) {
        // commit() writes synchronously, so the next screen built reads the new span.
        RuntimeEnvironment.getApplication().getSharedPreferences("screen_test", Context.MODE_PRIVATE).edit()
                .putLong("main_bottom_banner_start", start).putLong("main_bottom_banner_end", end).commit();
    }

    private static ViewGroup container(Class<?> screen, int containerId) {
        // asSubclass lets the plain Class<?> values in the arrays be passed to buildActivity.
        Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
        // Ten 16 ms steps, 160 ms in all, give delayed banner callbacks time to run.
        for (int frame = 0; frame < 10; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        return activity.findViewById(containerId);
    }
}
