/*
 * String constants only, so callers compare them with equals; the class holds no state and has no
 * methods.
 */
package com.braritor.wifiassistant;

// Where a feed is shown, passed as the "tab_log_type" argument.
public class TabLogType {
    public static final String DEFAULT = "default";
    public static final String NEWS_TAB = "news_tab";
    public static final String HOME_TAB = "home_tab";
    public static final String LOCK_SCREEN = "lock_screen";
}
