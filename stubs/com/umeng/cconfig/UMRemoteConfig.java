// Stand-in for Umeng's remote config SDK (com.umeng.cconfig), which no registry serves:
// a local key/value config. getConfigValue returns what was set, else null; nothing is fetched.
package com.umeng.cconfig;

import java.util.HashMap;
import java.util.Map;

public class UMRemoteConfig {

    private static final UMRemoteConfig INSTANCE = new UMRemoteConfig();

    private final Map<String, String> values = new HashMap<>();

    public static UMRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized String getConfigValue(String key) {
        return values.get(key);
    }

    public synchronized void setConfigValue(String key, String value) {
        values.put(key, value);
    }
}
