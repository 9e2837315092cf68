/*
 * Checks the age of a wall-clock time in milliseconds.
 */
package com.braritor.wifiassistant;

public class TimeUtil {

    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    // A stored time expires a day after it was taken.
    public static boolean isExpired(long time) {
        // A time exactly DAY_MILLIS (86,400,000 ms) ago already counts as expired; a future time
        // gives a negative gap and never does.
        return System.currentTimeMillis() - time >= DAY_MILLIS;
    }
}
