/*
 * Wraps one private SharedPreferences file. All reads return a default value when a key is
 * missing, so callers never see null.
 */
package com.cytemex.screentest.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences file of the given name: the breathing speed, and the spans in which an ad
 * slot shows nothing.
 */
public class SPUtil {
    private static final String SPEED = "speed";
    private final SharedPreferences sp;

    public SPUtil(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Breathing speed from 0 to 1; with nothing stored, the middle speed 0.5 (a 2000 ms fade).
     */
    public float getSpeed() {
        return sp.getFloat(SPEED, 0.5f);
    }

    public void setSpeed(float speed) {
        // apply() writes to disk in the background, but getSpeed sees the new value at once.
        sp.edit().putFloat(SPEED, speed).apply();
    }

    /**
     * A time in ms stored under this key, or 0 when there is none.
     */
    public long getTime(String key) {
        // Utils.isDuringSpecificTime reads the "_start" and "_end" keys through this method.
        return sp.getLong(key, 0);
    }
}
