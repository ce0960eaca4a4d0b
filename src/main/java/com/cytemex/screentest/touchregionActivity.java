/*
 * Shows the touch-region test screen: one full-screen touchregionView, built in code rather than
 * inflated from a layout.
 */
package com.cytemex.screentest;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The 触摸区域 test: a touchregionView filling the screen, on black so that its grey prompt shows.
 */
public class touchregionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        touchregionView view = new touchregionView(this);
        // TouchTest expects pixels outside the green strokes to read as black.
        view.setBackgroundColor(Color.BLACK);
        setContentView(view);
    }
}
