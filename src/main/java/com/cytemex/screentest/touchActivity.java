/*
 * Shows the multi-touch test screen: one full-screen touchView, built in code rather than inflated
 * from a layout.
 */
package com.cytemex.screentest;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The 多点触控 test: a touchView filling the screen, on black so that its grey prompt shows.
 */
public class touchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        touchView view = new touchView(this);
        // TouchTest expects pixels outside the circles to read as black.
        view.setBackgroundColor(Color.BLACK);
        setContentView(view);
    }
}
