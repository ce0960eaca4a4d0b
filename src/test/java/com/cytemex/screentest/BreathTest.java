/*
 * Checks the breathing screen. Its view always has a fade running: fade-out and fade-in take
 * turns, and each lasts as long as the stored speed sets. With frames paused, the test moves the
 * clock in 16 ms steps and reads which animation is current after each fade.
 */
package com.cytemex.screentest;

import android.view.View;
import android.view.animation.Animation;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class BreathTest {

    @Before
    public void frameByFrame() {
        // the fade never ends: frames run only as the test moves the clock
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void fadeOutAndInAlternateWithoutEnd() {
        View breath = Robolectric.buildActivity(breatheffActivity.class).setup().get().findViewById(R.id.breathview);
        Animation fadeOut = breath.getAnimation();
        // The default speed 0.5 gives a 2000 ms fade.
        assertEquals(2000, fadeOut.getDuration());
        // 2200 ms passes the end of a 2000 ms fade with room to spare, so the next fade has
        // started.
        frames(2200);
        Animation fadeIn = breath.getAnimation();
        assertNotSame(fadeOut, fadeIn);
        frames(2200);
        // The same two Animation objects are reused each time, not rebuilt.
        assertSame(fadeOut, breath.getAnimation());
        frames(2200);
        assertSame(fadeIn, breath.getAnimation());
    }

    @Test
    public void seekBarSpeedIsKeptForTheNextLaunch() {
        breatheffActivity screen = Robolectric.buildActivity(breatheffActivity.class).setup().get();
        ((SeekBar) screen.findViewById(R.id.exposure_bar)).setProgress(75);
        assertEquals(1500, screen.findViewById(R.id.breathview).getAnimation().getDuration());

        // A fresh screen must read the speed stored by the first one and restore both the bar and
        // the duration.
        breatheffActivity next = Robolectric.buildActivity(breatheffActivity.class).setup().get();
        assertEquals(75, ((SeekBar) next.findViewById(R.id.exposure_bar)).getProgress());
        assertEquals(1500, next.findViewById(R.id.breathview).getAnimation().getDuration());
    }

    /**
     * Rounds up to whole 16 ms steps: 2200 ms becomes 138 steps, or 2208 ms.
     */
    private static void frames(int ms) {
        for (int t = 0; t < ms; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }
}
