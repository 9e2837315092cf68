package com.braritor.wifiassistant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描已安装的用户应用 (不含系统应用和本应用), 在主线程回调列表.
 */
public class AppScanTask extends AsyncTask<Void, Void, List<ApplicationInfo>> {
    public ScanCallback callback;

    public AppScanTask(ScanCallback callback) {
        this.callback = callback;
    }

    @Override
    protected List<ApplicationInfo> doInBackground(Void... voids) {
        Context context = WiFiAssistantApp.getContext();
        List<ApplicationInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !info.packageName.equals(context.getPackageName())) {
                apps.add(info);
            }
        }
        return apps;
    }

    @Override
    protected void onPostExecute(List<ApplicationInfo> apps) {
        callback.onScanned(apps);
    }

    public interface ScanCallback {
        void onScanned(List<ApplicationInfo> apps);
    }
}
