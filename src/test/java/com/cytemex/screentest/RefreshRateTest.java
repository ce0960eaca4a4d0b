/*
 * Checks the refresh-rate screen, whose worker loop, RefreshLoop, steps a white cell through a 10
 * by 10 grid and marks the grid dirty on each step. Native graphics draw real pixels, and
 * RealSleep makes the worker's sleeps take real time. The main thread polls isDirty and idles the
 * main looper, then draws the grid to a bitmap to find the white cell. Loops are counted by
 * scanning every thread's stack for a RefreshLoop frame. @After sets EXIT and waits for the count
 * to reach zero, so no worker runs into the next test.
 */
package com.cytemex.screentest;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Without native graphics, getPixel would not read what the grid drew.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = RefreshRateTest.RealSleep.class)
public class RefreshRateTest {
    private refreshrateActivity screen;

    /** The worker thread's SystemClock.sleep waits as on a phone, instead of moving the clock at once. */
    @Implements(SystemClock.class)
    public static class RealSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long ms) {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the sleeping loop can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    @After
    public void stopWorker() throws InterruptedException {
        if (screen != null) {
            // Together with the wait below, this keeps a loop from one test from being counted in
            // the next.
            screen.EXIT = true;
        }
        workersOnceSettled(0);
    }

    @Test
    public void cellStepsAtTheChosenRateUntilTheGridIsTapped() throws InterruptedException {
        screen = Robolectric.buildActivity(refreshrateActivity.class).setup().get();
        // This tap starts the worker; the first frame lights cell 0 and the next lights cell 1.
        screen.findViewById(R.id.linearlay_81).performClick();
        refreshView grid = screen.rv;
        assertEquals(0, cellAfterNextFrame(grid));
        assertEquals(1, cellAfterNextFrame(grid));

        screen.findViewById(R.id.lout_1).performClick();
        // Picking rate4 must close the popup, show 40Hz and set rate_scale to 8, and stepping then
        // continues from cell 2.
        PopupWindow rates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        rates.getContentView().findViewById(R.id.rate4).performClick();
        assertFalse(rates.isShowing());
        assertEquals("40Hz", screen.tv2.getText().toString());
        assertEquals(8, screen.rate_scale);
        assertEquals(2, cellAfterNextFrame(grid));

        // Tapping the grid stops the stepping. After one draw clears the dirty flag, 300 ms with
        // no new redraw must leave it clean.
        grid.performClick();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(grid.isDirty());
    }

    @Test
    public void oneWorkerAfterAQuickStopAndStartAndNoneOnceTheScreenCloses() throws InterruptedException {
        ActivityController<refreshrateActivity> controller = Robolectric.buildActivity(refreshrateActivity.class).setup();
        screen = controller.get();
        screen.findViewById(R.id.linearlay_81).performClick();
        // Two quick taps stop the loop and start it again; once settled, exactly one loop must be
        // running.
        screen.rv.performClick();
        screen.rv.performClick();
        Thread.sleep(300);
        assertEquals(1, workersOnceSettled(1));

        // Destroying the screen must end every loop.
        controller.pause().stop().destroy();
        assertEquals(0, workersOnceSettled(0));
    }

    /** Gives sleeping loops up to 5 s to wake and end, and then counts the loops still running. */
    private static int workersOnceSettled(int expected) throws InterruptedException {
        // The count is returned even after the deadline, so a failed assertion shows the real
        // number.
        long deadline = System.currentTimeMillis() + 5000;
        while (workers() != expected && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        return workers();
    }

    /** Counts the threads that are running the screen's redraw loop. */
    private static int workers() {
        int count = 0;
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(refreshrateActivity.RefreshLoop.class.getName())) {
                    count++;
                    // A thread counts only once, however many RefreshLoop frames it has.
                    break;
                }
            }
        }
        return count;
    }

    /** Waits for the worker's next redraw, draws the grid as the screen would, and reads which cell is white. */
    private static int cellAfterNextFrame(refreshView grid) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        // Fails if the worker does not mark the grid dirty within 5 s.
        while (!grid.isDirty()) {
            assertTrue(System.currentTimeMillis() < deadline);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int width = grid.getWidth();
        int step = grid.getHeight() / 10;
        Bitmap screen = Bitmap.createBitmap(width, grid.getHeight(), Bitmap.Config.ARGB_8888);
        grid.draw(new Canvas(screen));
        for (int cell = 0; cell < 100; cell++) {
            // Samples the centre of each cell. With a 1000 by 2000 grid, step is 200, and cell 23
            // is read at (3 × 1000 / 10 + 50, 2 × 200 + 100), that is (350, 500).
            if (screen.getPixel(cell % 10 * width / 10 + width / 20, cell / 10 * step + step / 2) == Color.WHITE) {
                return cell;
            }
        }
        // -1 means no cell was white.
        return -1;
    }
}
