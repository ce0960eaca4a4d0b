/*
 * Lets the user smear the screen with fingers to see where touches register: a grey hint line is
 * drawn centred, and each finger that goes down starts a stroke that follows its moves.
 * onTouchEvent keeps two parallel lists: Pathes records, and the Path objects they index by
 * pointId. onDraw replays every record with its Path on each redraw. Strokes are only ever added,
 * so all drawing accumulates for the life of the view.
 */
package com.cytemex.screentest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class touchregionView extends View {
    /**
     * Running count of strokes started. Each down uses it as the new stroke's index into mpathes
     * and then increments it, so between events it always equals mpathes.size().
     */
    int pointId = 0;
    /**
     * One record per finger-down, in arrival order. A pointer id can occur in several records
     * because Android reuses ids after a finger lifts.
     */
    private List<Pathes> pathes = new ArrayList<>();
    /**
     * Path for each stroke, at the index held in that stroke's pointId, so pathes and mpathes grow
     * in step.
     */
    private List<Path> mpathes = new ArrayList<>();
    private List<Integer> upIdes = new ArrayList<>(10);

    public Boolean status_flg = false;

    public touchregionView(Context context) {
        super(context);
    }

    public touchregionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public touchregionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public touchregionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        Paint textPaint = new Paint();

        // Paint.setTextSize takes raw pixels, so the hint gets physically smaller on denser
        // screens.
        textPaint.setTextSize(40);
        textPaint.setColor(Color.rgb(200,200,200));
        int viewHeight = this.getMeasuredHeight();
        int viewWidth = this.getMeasuredWidth();
        Rect bounds = new Rect();
        String overlay_text = "用手指涂抹此区域，画不了的区域为无效区";
        // Measures the hint so it can be centred: in a 1080 px wide view with 760 px of text, x is
        // (1080-760)/2 = 160. The y value of half the height is the baseline, so the text sits
        // just above the middle.
        textPaint.getTextBounds(overlay_text, 0, overlay_text.length(), bounds);
        int textWidth = bounds.width();
        canvas.drawText(overlay_text, (viewWidth-textWidth)/2 , viewHeight/2, textPaint);

        // Each record draws with its own Path, looked up by pointId, and gets a fresh default
        // Paint on every draw.
        for (Pathes stroke : pathes) {
            stroke.drawSelf(canvas, paint, mpathes.get(stroke.pointId));
        }


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();

        // The low byte is the action and the next byte the pointer index. For a second finger
        // going down, action 0x0105 gives actionMasked 5 (ACTION_POINTER_DOWN) and index 1, which
        // the fold below turns into ACTION_DOWN.
        int actionMasked = action & MotionEvent.ACTION_MASK;
        int index = action >> MotionEvent.ACTION_POINTER_ID_SHIFT;
        float x = event.getX(index);
        float y = event.getY(index);
        int pointerId = event.getPointerId(index);
        // ACTION_POINTER_DOWN/UP are handled like ACTION_DOWN/UP
        if (actionMasked >= MotionEvent.ACTION_POINTER_DOWN)
            actionMasked -= MotionEvent.ACTION_POINTER_DOWN;
        // After folding, a down starts a stroke and a move extends strokes. Up events only trigger
        // a redraw.
        if(actionMasked==MotionEvent.ACTION_DOWN){
           // Passes the stroke counter and the pointer id. Later, get and getLatest match records
           // by pointIndexId against pointer ids, while onDraw finds paths by pointId.
           Pathes stroke = new Pathes(x, y, this.pointId, pointerId);
            pathes.add(stroke);
            Path path = new Path();
            path.moveTo(stroke.x, stroke.y);
            // Because pointId equals the list size here, this insert always appends.
            this.mpathes.add(this.pointId, path);
            Log.d("lltestxxx", "down" + this.pointId + "  " + pathes.size() + " " + this.mpathes.size());
            this.pointId++;
        }
        else if(actionMasked==MotionEvent.ACTION_MOVE){

            // A single ACTION_MOVE carries every finger still down, so every pointer is updated,
            // not only the one at the action index.
            for (index = 0; index < event.getPointerCount(); ++index) {
                pointerId = event.getPointerId(index);
                get(pointerId).x=event.getX(index);
                get(pointerId).y=event.getY(index);

                // Extends the newest stroke for this pointer id, so a finger that reuses an id
                // after an earlier one lifted draws into its own stroke rather than the old one.
                mpathes.get(getLatest(pointerId).pointId).lineTo(event.getX(index), event.getY(index));
                Log.d("lltestxxx", "move" + pointerId + "  " + get(pointerId).pointId);
            }
        }
            // Runs for every event, including up events. Returning true claims the gesture so the
            // view keeps receiving its moves.
            invalidate();

        return true;
    }

    /**
     * Linear scan returning the first, oldest record with this pointer id, or null if none has it.
     */
    public Pathes get(int pointerId) {
        for (Pathes stroke : pathes) {
            if (stroke.pointIndexId == pointerId)
                return stroke;
        }
        return null;
    }

    /**
     * Scans the whole list and keeps the last match: if pointer 0 started strokes 0 and 2, this
     * returns stroke 2. Returns null when no record has the id.
     */
    public Pathes getLatest(int pointerId) {
        Pathes latest = null;
        for (Pathes stroke : pathes) {
            if (stroke.pointIndexId == pointerId)
                latest = stroke;
        }
        return latest;
    }
}
