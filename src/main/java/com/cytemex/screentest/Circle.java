/*
 * Draws one finger's marker: a filled blue circle of radius 100 px centred on (x, y), with pointId
 * written in white in its middle.
 */
package com.cytemex.screentest;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * A circle under one finger of touchView, with that finger's pointer id written in it.
 */
public class Circle {
    public float x;
    public float y;
    public int pointId;

    public Circle(float x, float y, int pointId) {
        this.x = x;
        this.y = y;
        this.pointId = pointId;
    }

    /**
     * Sets every paint property it uses before drawing, so callers can share one pair of Paint
     * objects across all circles.
     */
    public void drawSelf(Canvas canvas, Paint circlePaint, Paint textPaint) {
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.rgb(30, 136, 229));
        canvas.drawCircle(x, y, 100, circlePaint);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(60);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text is centred on x, and its baseline is 20 px below y so that 60 px digits sit
        // close to the circle's centre.
        canvas.drawText(String.valueOf(pointId), x, y + 20, textPaint);
    }
}
