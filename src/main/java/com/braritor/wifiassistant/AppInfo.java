package com.braritor.wifiassistant;

/**
 * 已安装应用的包名和名称，列表以 JSON 存在 FeedKeys.APP_INFO_LIST 下（Gson）。
 */
public class AppInfo {
    public String packageName;
    public String appName;

    public AppInfo(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }
}
