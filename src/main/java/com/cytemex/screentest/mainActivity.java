/*
 * Builds the app's start menu. onCreate registers this activity as the click listener for every
 * entry button. onClick looks up the tapped view's id in ENTRIES and starts the activity at the
 * same index in SCREENS.
 */
package com.cytemex.screentest;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher menu: one entry per test; a tap opens that test's screen, and back returns here.
 */
public class mainActivity extends AppCompatActivity implements View.OnClickListener {
    // ENTRIES[i] opens SCREENS[i]
    private static final int[] ENTRIES = {R.id.menu_purecolor, R.id.menu_whitebalance, R.id.menu_graylevel,
            R.id.menu_breath, R.id.menu_screeninfo, R.id.menu_refreshrate, R.id.menu_touch, R.id.menu_touchregion};
    /**
     * SCREENS must keep the same length and order as ENTRIES; MenuTest checks this order against
     * the button labels.
     */
    private static final Class<?>[] SCREENS = {purecolorActivity.class, whiteBalanceActivity.class,
            graylevelActivity.class, breatheffActivity.class, screeninfoActivity.class, refreshrateActivity.class,
            touchActivity.class, touchregionActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : ENTRIES) {
            // Every id in ENTRIES must exist in activity_main; otherwise findViewById returns null
            // and this call throws.
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // A linear scan over the eight entries. A view whose id is not listed starts nothing.
        for (int i = 0; i < ENTRIES.length; i++) {
            if (view.getId() == ENTRIES[i]) {
                startActivity(new Intent(this, SCREENS[i]));
            }
        }
    }
}
