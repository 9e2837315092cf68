/*
 * Stores named int counters: key "x" lives in AppPrefs as "counter_x", and an unset counter reads
 * as 0.
 */
package com.braritor.wifiassistant;

// Int counters kept in AppPrefs under "counter_" + key.
public class CounterStore {

    public static int getCount(String key) {
        return AppPrefs.getInt("counter_" + key, 0);
    }

    public static void setCount(String key, int count) {
        AppPrefs.putInt("counter_" + key, count);
    }
}
