/*
 * Reads switches from the remote config service by key and compares them with the app's channel
 * and version code.
 */
package com.braritor.wifiassistant;

import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.cconfig.UMRemoteConfig;

// App switches, read from the remote config; with no value every feature stays on.
public class FeatureFlags {

    // "restricted_channels": comma-separated channels where the headlines are hidden.
    public static boolean isChannelRestricted() {
        String channels = UMRemoteConfig.getInstance().getConfigValue("restricted_channels");
        if (channels == null) {
            return false;
        }
        String channel = ChannelConfig.getInstance().getChannelId();
        // Entries are trimmed, so "a, b" restricts channel "b" too; the match must be exact.
        for (String c : channels.split(",")) {
            if (c.trim().equals(channel)) {
                return true;
            }
        }
        return false;
    }

    // "restricted_version": the version code under review, whose headlines are hidden.
    public static boolean isVersionRestricted() {
        String version = UMRemoteConfig.getInstance().getConfigValue("restricted_version");
        if (version == null) {
            return false;
        }
        Context context = WiFiAssistantApp.getContext();
        try {
            long code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
            // The version code is compared as decimal text, so " 42 " matches code 42.
            return version.trim().equals(String.valueOf(code));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isCleanEnabled() {
        // Only the exact string "false" turns clean off; "False", any other value or no value
        // leave it on.
        return !"false".equals(UMRemoteConfig.getInstance().getConfigValue("clean_enabled"));
    }
}
