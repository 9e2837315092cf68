/*
 * Pixel and byte conversions on the app-wide display metrics.
 */
package com.braritor.wifiassistant;

import android.content.Context;
import android.content.res.Resources;

public class DimensionUtils {

    public static int dp(float dp) {
        return dp2px(WiFiAssistantApp.getContext(), dp);
    }

    public static int dp2px(float dp) {
        return dp(dp);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 3 dp at density 2.75 is 8.25 + 0.5, cast
        // to 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return WiFiAssistantApp.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static long gbToBytes(float gb) {
        // Binary gigabytes: 1.5 gives 1.5 * 1073741824 = 1610612736.
        return (long) (gb * 1024L * 1024L * 1024L);
    }
}
