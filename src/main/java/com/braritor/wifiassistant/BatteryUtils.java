package com.braritor.wifiassistant;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class BatteryUtils {

    // 内存占用百分比, 0..100
    public static int getPercent() {
        return (int) (ActivityTracker.getMemoryUsagePercent(WiFiAssistantApp.getContext()) * 100F);
    }

    // 电池温度 (摄氏度), 取自系统保留的电池广播; 没有广播时为 0
    public static int getCoolCount() {
        Intent battery = WiFiAssistantApp.getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
    }
}
