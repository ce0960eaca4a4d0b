/*
 * Sends hand-made MotionEvents to the two touch screens and checks both their stored state and the
 * drawn pixels. The touch helper builds one event in which pointer ids equal indices. The draw
 * helper renders the view into a bitmap of its own size, and native graphics make getPixel read
 * real colours. Every point that no drawing covers must stay black.
 */
package com.cytemex.screentest;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TouchTest {

    @Test
    public void eachFingerGetsACircleThatFollowsIt() {
        touchView view = (touchView) content(Robolectric.buildActivity(touchActivity.class).setup().get());
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 60));
        // The second finger goes down at index 1 while the first stays at (50, 60).
        view.dispatchTouchEvent(touch(pointerDown(1), 50, 60, 200, 300));
        assertEquals(50, view.get(0).x, 0);
        assertEquals(300, view.get(1).y, 0);
        // A single move carries both fingers, and each one's entry must follow its own pointer.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 120, 80, 220, 350));
        assertEquals(120, view.get(0).x, 0);
        assertEquals(80, view.get(0).y, 0);
        assertEquals(220, view.get(1).x, 0);
        assertEquals(350, view.get(1).y, 0);

        Bitmap screen = draw(view);
        // (150, 80) is 30 px from the first circle's centre and (250, 350) is 30 px from the
        // second's, inside the 100 px radius.
        assertNotEquals(Color.BLACK, screen.getPixel(150, 80));
        assertNotEquals(Color.BLACK, screen.getPixel(250, 350));
        // (50, 300) is about 231 px from (120, 80) and 177 px from (220, 350), outside both
        // circles.
        assertEquals(Color.BLACK, screen.getPixel(50, 300));
    }

    @Test
    public void eachFingerPaintsItsOwnStroke() {
        touchregionView view = (touchregionView) content(Robolectric.buildActivity(touchregionActivity.class).setup().get());
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 40, 40));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 200));
        Bitmap screen = draw(view);
        // A 60 px stroke from (40, 40) to (40, 200) covers (40, 120). (250, 120) stays black until
        // the second finger draws there.
        assertEquals(Color.GREEN, screen.getPixel(40, 120));
        assertEquals(Color.BLACK, screen.getPixel(250, 120));

        view.dispatchTouchEvent(touch(pointerDown(1), 40, 200, 250, 40));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 300, 250, 200));
        // The second stroke gets the number 1.
        assertEquals(1, view.getLatest(1).pointId);
        screen = draw(view);
        // The second stroke runs from (250, 40) to (250, 200), and the first now reaches (40,
        // 300). (150, 400) lies beyond both.
        assertEquals(Color.GREEN, screen.getPixel(250, 120));
        assertEquals(Color.GREEN, screen.getPixel(40, 250));
        assertEquals(Color.BLACK, screen.getPixel(150, 400));
    }

    private static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static int pointerDown(int index) {
        // Puts the pointer index into the action's index bits, so index 1 marks the second finger.
        return MotionEvent.ACTION_POINTER_DOWN | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }

    /** One event with a pointer, id 0, 1, ..., at each (x, y) pair. */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Down and event times are 0, precision is 1 on both axes, and meta, button, device, edge,
        // source and flags are all 0.
        return MotionEvent.obtain(0, 0, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static Bitmap draw(View view) {
        // The view must already be laid out, because a zero width or height would make
        // createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(screen));
        return screen;
    }
}
