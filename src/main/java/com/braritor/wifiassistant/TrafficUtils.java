/*
 * Reads per-app and device-wide traffic counts. Per-app totals come from TrafficStats by uid.
 * Totals for a period come from NetworkStatsManager on M and later; older systems use the two
 * static counters that a scan fills in. The today and month helpers only compute a start time and
 * pass it to getUsedTraffic.
 */
package com.braritor.wifiassistant;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.os.Build;

import java.util.Calendar;

public class TrafficUtils {
    // 扫描累计的上传/下载流量（只在 Android M 以下由 PackageUtils.accumulateUsage 累加）
    public static long totalUploadBytes;
    public static long totalDownloadBytes;

    // TrafficStats 取不到时返回 UNSUPPORTED(-1)，按 0 算
    public static long getUploadBytes(Context context, String packageName) {
        return Math.max(0, TrafficStats.getUidTxBytes(PackageUtils.getUid(context, packageName)));
    }

    public static long getDownloadBytes(Context context, String packageName) {
        return Math.max(0, TrafficStats.getUidRxBytes(PackageUtils.getUid(context, packageName)));
    }

    public static long getTodayUsedTraffic(Context context) {
        Calendar calendar = Calendar.getInstance();
        // Midnight of the current day in the default time zone; at 15:20, for example, the window
        // starts at 00:00 today.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return getUsedTraffic(context, calendar.getTimeInMillis());
    }

    public static long getMonthUsedTraffic(Context context) {
        Calendar calendar = Calendar.getInstance();
        // The 1st of the current month at 00:00; on the 17th, for example, the window runs from
        // the 1st up to now.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return getUsedTraffic(context, calendar.getTimeInMillis());
    }

    /**
     * 从 startTime 到现在的移动数据用量。M 及以上由 NetworkStatsManager 统计（需要使用情况访问权限，
     * subscriberId 传 null 即所有移动网络）；M 以下只有扫描累计的总量。
     */
    public static long getUsedTraffic(Context context, long startTime) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // startTime plays no part here; the result is whatever the scan has accumulated so
            // far.
            return totalUploadBytes + totalDownloadBytes;
        }
        try {
            NetworkStatsManager manager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
            NetworkStats.Bucket bucket = manager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, null,
                    startTime, System.currentTimeMillis());
            // Received plus sent bytes from the single summary bucket for the whole device.
            return bucket.getRxBytes() + bucket.getTxBytes();
        } catch (Exception e) {
            // Any failure, such as a SecurityException when usage access is missing, is reported
            // as 0 bytes instead of being thrown.
            return 0;
        }
    }
}
