/*
 * Provides static checks that decide whether an ad slot may show.
 */
package com.cytemex.screentest.utils;

public class Utils {

    /**
     * Whether now lies inside the span stored for this ad slot, from key + "_start" (inclusive) to
     * key + "_end" (exclusive), both in ms since the epoch. With nothing stored, it is false.
     */
    public static boolean isDuringSpecificTime(SPUtil spUtil, String key) {
        long now = System.currentTimeMillis();
        // Example: with start 1000 and end 2000, a now of 1000 gives true and a now of 2000 gives
        // false.
        return spUtil.getTime(key + "_start") <= now && now < spUtil.getTime(key + "_end");
    }

    /**
     * Whether ads may pop up; they always may.
     */
    public static boolean isAdPopup() {
        return true;
    }
}
