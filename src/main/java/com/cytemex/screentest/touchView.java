/*
 * Shows how many simultaneous touches the screen registers. Every pointer that goes down gets a
 * Circle keyed by its pointer id, move events carry each circle along with its pointer, and
 * lifting a finger leaves its circle in place. onDraw paints a centred hint and then every circle
 * in the list, and each touch event ends with invalidate so the picture follows the list.
 */
package com.cytemex.screentest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class touchView extends View {
    private List<Circle> circles = new ArrayList<>();


    public touchView(Context context) {
        super(context);

    }

    public touchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public touchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public touchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint circlePaint, textPaint;

        // 绘制文字
        textPaint = new Paint();
        textPaint.setTextSize(40);
        textPaint.setColor(Color.rgb(200, 200, 200));
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        Rect r = new Rect();
        String string = "用手指点击，检测触屏支持的点数";
        textPaint.getTextBounds(string, 0, string.length(), r);
        int textWidth = r.width();
        // Centred horizontally from the measured text bounds with the baseline at mid-height:
        // width 1080 and text width 600 give x = 240.
        canvas.drawText(string, (width - textWidth) / 2, height / 2, textPaint);

        // 绘制所有小圆
        circlePaint = new Paint();
        textPaint = new Paint();
        for (Circle circle: circles) {
            circle.drawSelf(canvas, circlePaint, textPaint);
        }
        Log.d("lltest", "draw");

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        int code = action & MotionEvent.ACTION_MASK;
        // The upper byte of the action holds the pointer index: action 0x0105 gives code 5
        // (pointer down) and index 1.
        int index = action >> MotionEvent.ACTION_POINTER_ID_SHIFT;

        float x = event.getX(index);
        float y = event.getY(index);
        // Ids stay fixed for a pointer's lifetime, while indices can shift.
        int pointerId = event.getPointerId(index);
        // 多指按下/抬起归为按下/抬起
        if (code >= MotionEvent.ACTION_POINTER_DOWN)
            code -= MotionEvent.ACTION_POINTER_DOWN;
        // Subtracting ACTION_POINTER_DOWN folds a secondary pointer down (5) into ACTION_DOWN (0)
        // and pointer up (6) into ACTION_UP (1), so every finger takes the same path.
        switch (code) {
            case MotionEvent.ACTION_DOWN:
                // 找到被点中的Circle，并删除
                Circle c = get(pointerId);
                // get returns null for a new id, and ArrayList.remove(null) then removes nothing;
                // for a reused id the old circle is dropped, so each id has at most one circle.
                circles.remove(c);
                c = new Circle(x, y, pointerId);
                circles.add(c);
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                // 找到一个或多个移动Circle，并更新坐标
                for (int i = 0; i < event.getPointerCount(); i ++) {
                    int pointId = event.getPointerId(i);
                    get(pointId).x = event.getX(i);
                    get(pointId).y = event.getY(i);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Linear search that returns the first circle with this pointer id, or null when none matches.
     */
    public Circle get(int pointId) {
        for (Circle circle: circles
        ) {
            if (circle.pointId == pointId)
                return circle;
        }
        return null;
    }
}
