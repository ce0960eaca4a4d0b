/*
 * Holds one finger's stroke data for touchregionView. drawSelf strokes whatever Path the caller
 * passes, so the caller chooses that Path using pointId.
 */
package com.cytemex.screentest;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * One finger's stroke on touchregionView: pointId is the stroke's number, which indexes its Path,
 * and pointIndexId the id of the pointer that draws it.
 */
public class Pathes {
    public float x;
    public float y;
    public int pointId;
    public int pointIndexId;

    public Pathes(float x, float y, int pointId, int pointIndexId) {
        this.x = x;
        this.y = y;
        this.pointId = pointId;
        this.pointIndexId = pointIndexId;
    }

    /**
     * The paint is reset on every call, so one shared Paint can serve every stroke.
     */
    public void drawSelf(Canvas canvas, Paint paint, Path path) {
        paint.setAntiAlias(true);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        // A 60 px round-capped stroke reaches 30 px on each side of the line; TouchTest's pixel
        // checks depend on this.
        paint.setStrokeWidth(60);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        canvas.drawPath(path, paint);
    }
}
