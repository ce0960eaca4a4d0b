/*
 * Checks the three colour screens through views' ColorDrawable backgrounds. Each screen steps
 * through a fixed sequence on every tap, and the tap after the last step closes it. The test
 * checks every step and that the screen is still open just before the closing tap.
 */
package com.cytemex.screentest;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ColourScreensTest {

    @Test
    public void pureColourTapsFillScreenAndStatusBarThenClose() {
        purecolorActivity screen = Robolectric.buildActivity(purecolorActivity.class).setup().get();
        View text = screen.findViewById(R.id.screentest);
        // Before any tap the screen is blue.
        assertEquals(Color.BLUE, background(text));
        // The five taps give white, red, green, blue and black in turn, and the status bar takes
        // the same colour each time.
        for (int colour : new int[] {Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.BLACK}) {
            text.performClick();
            assertEquals(colour, background(text));
            assertEquals(colour, screen.getWindow().getStatusBarColor());
        }
        assertFalse(screen.isFinishing());
        // The sixth tap closes the screen.
        text.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void whiteBalanceIsWhiteAndATapCloses() {
        whiteBalanceActivity screen = Robolectric.buildActivity(whiteBalanceActivity.class).setup().get();
        View white = screen.findViewById(R.id.linearlay_balance);
        assertEquals(Color.WHITE, background(white));
        white.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void grayLevelsDoubleTheStripsFromBlackTowardWhiteThenClose() {
        graylevelActivity screen = Robolectric.buildActivity(graylevelActivity.class).setup().get();
        LinearLayout strips = screen.findViewById(R.id.linearlay_1);
        // The first tap gives 16 strips, stepping 0x10 per strip: strip 1 is 0x10 and strip 15 is
        // 0xf0.
        strips.performClick();
        assertEquals(16, strips.getChildCount());
        assertEquals(0xff000000, background(strips.getChildAt(0)));
        assertEquals(0xff101010, background(strips.getChildAt(1)));
        assertEquals(0xfff0f0f0, background(strips.getChildAt(15)));
        // Each tap doubles the strip count up to 256, so strip 1's grey is 256 / count, from 8 at
        // 32 strips down to 1 at 256.
        for (int count = 32; count <= 256; count *= 2) {
            strips.performClick();
            assertEquals(count, strips.getChildCount());
            assertEquals(Color.rgb(256 / count, 256 / count, 256 / count), background(strips.getChildAt(1)));
            // Runs the pending layout pass so that heights are real before they are compared.
            shadowOf(Looper.getMainLooper()).idle();
            // With 256 strips, the last strip must be at least a 256th of the list's height.
            assertTrue(strips.getChildAt(count - 1).getHeight() >= strips.getHeight() / count);
        }
        assertFalse(screen.isFinishing());
        strips.performClick();
        assertTrue(screen.isFinishing());
    }

    static int background(View view) {
        // Throws a ClassCastException if the background is not a plain colour.
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
