/*
 * Draws from one shared Random; nextInt(100) yields 0 to 99, so percent 30 hits for 30 of those
 * 100 values.
 */
package com.braritor.wifiassistant;

import java.util.Random;

public class RandomUtil {

    public static final Random random = new Random();

    // True with the given chance in percent (0 never, 100 always).
    public static boolean isHit(int percent) {
        return random.nextInt(100) < percent;
    }
}
