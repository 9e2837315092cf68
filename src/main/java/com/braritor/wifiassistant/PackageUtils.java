/*
 * Looks up per-package details through the package manager and builds the traffic list of
 * installed apps. Lookups swallow any exception, so callers get -1, the text "unknown" or the
 * app's logo instead of an error. The scan resets the global traffic totals and fills one record
 * per app from TrafficUtils. It adds to the totals only below Android 6.0 and returns the records
 * sorted.
 */
package com.braritor.wifiassistant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PackageUtils {
    public static int getUid(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return -1;
        }
        int uid = -1;
        try {
            // Any exception, such as a package that is not installed, leaves uid at -1.
            uid = packageManager.getApplicationInfo(packageName, 0).uid;
        } catch (Exception e) {
        }
        return uid;
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        Drawable appIcon;
        if (packageManager == null) {
            appIcon = ContextCompat.getDrawable(context, R.mipmap.logo);
        } else {
            try {
                appIcon = packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
            } catch (Exception e) {
                appIcon = ContextCompat.getDrawable(context, R.mipmap.logo);
            }
        }
        return appIcon;
    }

    public static String getAppLabel(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        String label = "unknown";
        if (packageManager == null) {
            return label;
        }
        try {
            label = packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString();
        } catch (Exception e) {
        }
        return label;
    }


    /**
     * 获取所有应用使用流量信息
     */
    public static List<AppTrafficInfo> scanInstalledApps(
            Context context,
            TrafficScanTask task) {
        // 重置流量信息
        TrafficUtils.totalDownloadBytes = 0;
        TrafficUtils.totalUploadBytes = 0;
        // 存储已安装应用的流量信息
        List<AppTrafficInfo> installedApps = new ArrayList<>();

        PackageManager pm = context.getPackageManager();
        // With no package manager or no installed packages, the totals stay at zero and an empty
        // list is returned.
        if (pm  == null) return installedApps;

        // 获取所有已安装应用
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages == null || packages.isEmpty()) return installedApps;

        for (PackageInfo packageInfo : packages) {

            // 检查任务是否被取消
            if (task.isCancelled()) {
                // Cancellation returns the records gathered so far without sorting them.
                return installedApps;
            }

            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // Packages without application info are skipped and get no record.
            if (applicationInfo == null) continue;

            String packageName = applicationInfo.packageName;
            AppTrafficInfo appTrafficInfo = new AppTrafficInfo(packageName);
            long uploadBytes = TrafficUtils.getUploadBytes(context, packageName);
            long downloadBytes = TrafficUtils.getDownloadBytes(context, packageName);
            appTrafficInfo.setUploadBytes(uploadBytes);
            appTrafficInfo.setDownloadBytes(downloadBytes);

            accumulateUsage(context, appTrafficInfo);

            // Matching uses AppTrafficInfo's own equals. A match replaces the earlier record, so
            // the list keeps one entry per equal record.
            int existingIndex = installedApps.indexOf(appTrafficInfo);
            if (existingIndex != -1) {
                installedApps.set(existingIndex, appTrafficInfo);
            } else {
                installedApps.add(appTrafficInfo);
            }
        }
        // Sorting uses AppTrafficInfo's natural ordering.
        Collections.sort(installedApps);

        return installedApps;
    }

    public static void accumulateUsage(Context context, AppTrafficInfo appTrafficInfo) {
        // Below Android 6.0 (API 23), the totals grow by this app's bytes and the record is saved
        // to the database. On newer versions the call changes nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            TrafficUtils.totalUploadBytes += appTrafficInfo.getUploadBytes();
            TrafficUtils.totalDownloadBytes += appTrafficInfo.getDownloadBytes();
            TrafficDatabase.getInstance(context).save(appTrafficInfo);
        }
    }
}
