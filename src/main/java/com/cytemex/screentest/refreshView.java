/*
 * Draws a test pattern: a black screen crossed by ten grey horizontal lines a tenth of the view
 * height apart, plus one white cell of a 10 by 10 grid. Every onDraw reads the measured size again
 * and advances the cell counter. Successive redraws therefore move the white cell left to right
 * along each row and then down, and after the hundredth cell it returns to the top-left.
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
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class refreshView extends View{

    int screen_width;
    int screen_length;
    /**
     * Height of one grid row, a tenth of the measured height by integer division; a 2005 px view
     * gives 200, leaving a 5 px strip below the last row.
     */
    int step;
    int pointId = 0;
    Rect r = new Rect();
    /**
     * Index of the cell to paint next, 0 to 99; only counter_rect changes it.
     */
    int cnt = 0;
    int row, col;
    private List<Pathes> pathes = new ArrayList<Pathes>();
    private List<Path> mpathes = new ArrayList<Path>();
    private List<Integer> upIdes = new ArrayList<Integer>(10);
    public Boolean status_flg = false;

    public refreshView(Context context) {
        super(context);
    }

    public refreshView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public refreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public refreshView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint linePaint = new Paint();
        Paint cellPaint = new Paint();
        // The size is read on every draw so the grid follows the view's current measured size.
        get_resolution();
        canvas.drawColor(Color.BLACK);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1);
        linePaint.setColor(Color.rgb(127, 127, 127));
        // Lines sit at y = step, 2 × step, up to 10 × step, so the last one falls on the grid's
        // bottom edge and none is drawn at y = 0.
        for (int i = 0; i < 10; i++) {
            Path path = new Path();
            path.moveTo(0, step * (i + 1));
            path.lineTo(screen_width, step * (i + 1));
            canvas.drawPath(path, linePaint);
        }
            cellPaint.setColor(Color.WHITE);
            // col and row come from cnt before counter_rect advances it. For example, cnt 23 gives
            // col 3 and row 2, so the cell spans x 324–432 at a width of 1080.
            counter_rect();
            Log.d("cnt_test:", " " + cnt);
            // Multiplying before dividing spreads the rounding across cells: at width 1085, col 9
            // spans 976 to 1085, so the last column reaches the right edge.
            r.left = col * screen_width / 10;
            r.right = (col + 1) * screen_width / 10;
            r.top = row * step;
            r.bottom = (row + 1) * step;
            canvas.drawRect(r, cellPaint);
    }

    public void get_resolution() {
        screen_width = getMeasuredWidth();
        screen_length = getMeasuredHeight();
        step = screen_length / 10;
    }

    /**
     * Sets col and row from the current cnt and then advances it, so each call positions this
     * draw's cell and prepares the next.
     */
    public void counter_rect() {
        col = cnt%10;
        row = cnt/10;

        // After the last cell (col 9, row 9), the counter wraps back to the first cell instead of
        // going to 100.
        if ((col == 9) & (row == 9)) {
            cnt = 0;
        } else {
            cnt++;
        }
    }

}
