/*
 * Shared key strings for stored values, so every reader and writer of a setting uses the same
 * name.
 */
package com.braritor.wifiassistant;

public class FeedKeys {
    public static final String APP_INFO_LIST = "app_info_list";
    public static final String CURRENT_TAB_KEY = "current_tab";
    public static final String LOCK_FEED_COUNTER_KEY = "lock_feed_counter";
    public static final String SCREEN_OFF_TIME = "screen_off_time";
    public static final String TEST_MODE_ENABLED = "test_mode_enabled";
}
