package com.braritor.wifiassistant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.braritor.cleanmaster.monitor.CMonitor;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听应用安装/卸载：记下最近一次变化，打开 CMonitor（安装 700002，卸载 700003）。
 * 已安装应用列表存为 JSON（FeedKeys.APP_INFO_LIST），卸载后还能找到应用名。
 */
public class AppChangeMonitor extends BroadcastReceiver {
    public static AppChangeMonitor instance;
    public AppChangeInfo lastChange;

    public static synchronized AppChangeMonitor getInstance() {
        if (instance == null) {
            instance = new AppChangeMonitor();
        }
        return instance;
    }

    // WiFiAssistantApp 启动时调用
    public void register(Context context) {
        saveAppList(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(this, filter);
    }

    public AppChangeInfo getLastChange() {
        return lastChange;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 应用更新时先收到 REMOVED 再收到 ADDED，都带 EXTRA_REPLACING，不算安装卸载
        if (intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return;
        String packageName = intent.getData().getSchemeSpecificPart();
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            lastChange = new AppChangeInfo(packageName, PackageUtils.getAppLabel(context, packageName),
                    PackageUtils.getAppIcon(context, packageName));
            saveAppList(context);
            openMonitor(context, 700002);
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            lastChange = new AppChangeInfo(packageName, null, null);
            openMonitor(context, 700003);
        }
    }

    public static void openMonitor(Context context, int adPlace) {
        Intent intent = new Intent(context, CMonitor.class);
        intent.putExtra("adplace", adPlace);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void saveAppList(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> appInfoList = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            appInfoList.add(new AppInfo(info.packageName, info.loadLabel(pm).toString()));
        }
        AppPrefs.putString(FeedKeys.APP_INFO_LIST, new Gson().toJson(appInfoList));
    }
}
