package com.braritor.wifiassistant;

import android.graphics.drawable.Drawable;

/**
 * 最近一次安装/卸载的应用。卸载时包已不在，名称和图标取不到，CMonitor 从保存的应用列表里找名称。
 */
public class AppChangeInfo {
    public String packageName;
    public String appName;
    public Drawable icon;

    public AppChangeInfo(String packageName, String appName, Drawable icon) {
        this.packageName = packageName;
        this.appName = appName;
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getIcon() {
        return icon;
    }
}
