/*
 * Reads the install channel from the application's manifest meta-data through the app-wide
 * context.
 */
package com.braritor.wifiassistant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtils {

    // The channel named by the manifest's UMENG_CHANNEL meta-data, "" when there is none.
    public static String getChannel() {
        Context context = WiFiAssistantApp.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing meta-data bundle and a missing key both fall through to the empty result;
            // a lookup failure on the app's own package is only logged.
            if (info.metaData != null && info.metaData.getString("UMENG_CHANNEL") != null) {
                return info.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
