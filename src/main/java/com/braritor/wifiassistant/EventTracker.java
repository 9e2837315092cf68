/*
 * Each tool has one key holding a System.currentTimeMillis stamp; the recording methods overwrite
 * it and the check methods read it back through TimeUtil.isExpired, so a check turns true as soon
 * as the matching record call has run. The open methods start the screens through Navigator, which
 * adds a new task for a non-activity context.
 */
package com.braritor.wifiassistant;

import android.content.Context;

import com.braritor.wifiassistant.booster.SuperBoosterActivity;
import com.braritor.wifiassistant.clean.SuperCleanActivity;
import com.braritor.wifiassistant.cool.BatteryCoolActivity;
import com.braritor.wifiassistant.hardwareoptimization.HardwareOptimizationActivity;

/**
 * 工具的使用记录和入口: track/on 方法在 AppPrefs 里记下工具运行的时间, is*() 看记录是否还在一天之内,
 * open*() 打开工具页.
 */
public class EventTracker {
    public static final String KEY_BOOSTER = "tool_time_booster";
    public static final String KEY_SAFE_SCAN = "tool_time_safe_scan";
    public static final String KEY_COOL = "tool_time_cool";
    public static final String KEY_CLEAN = "tool_time_clean";
    public static final String KEY_HARDWARE = "tool_time_hardware";
    public static final String KEY_SPEED = "tool_time_speed";

    public static void record(String key) {
        AppPrefs.putLong(key, System.currentTimeMillis());
    }

    public static boolean isRecent(String key) {
        return !TimeUtil.isExpired(AppPrefs.getLong(key));
    }

    public static void onBoosterFinished() {
        record(KEY_BOOSTER);
    }

    /**
     * The clean key is written when clean starts, so isSuperCleanDone is true from then on even if
     * the clean is left unfinished.
     */
    public static void onCleanStarted() {
        record(KEY_CLEAN);
    }

    public static void trackBatteryCoolResult() {
        record(KEY_COOL);
    }

    public static void trackHardwareOptimizationDone() {
        record(KEY_HARDWARE);
    }

    // 测速结果页打开
    public static void onResultShown() {
        record(KEY_SPEED);
    }

    // 安全等级一天算一次: 上次安全检测已过一天时为 pending
    public static boolean isPending() {
        // KEY_SAFE_SCAN is shared with isSafeScanDone, so isPending is always its negation and
        // clearPending marks the scan done.
        return !isRecent(KEY_SAFE_SCAN);
    }

    public static void clearPending() {
        record(KEY_SAFE_SCAN);
    }

    public static boolean isSuperBoosterOn() {
        return isRecent(KEY_BOOSTER);
    }

    public static boolean isSafeScanDone() {
        return isRecent(KEY_SAFE_SCAN);
    }

    public static boolean isCoolBatteryDone() {
        return isRecent(KEY_COOL);
    }

    public static boolean isSuperCleanDone() {
        return isRecent(KEY_CLEAN);
    }

    public static boolean isHardwareOptimizationDone() {
        return isRecent(KEY_HARDWARE);
    }

    /**
     * Only opens the screen; the booster key is written by onBoosterFinished.
     */
    public static void onSuperBoosterClick(Context context) {
        Navigator.startActivity(context, SuperBoosterActivity.class);
    }

    public static void openCoolBattery(Context context) {
        Navigator.startActivity(context, BatteryCoolActivity.class);
    }

    public static void openSuperClean(Context context) {
        Navigator.startActivity(context, SuperCleanActivity.class);
    }

    public static void openHardwareOptimization(Context context) {
        Navigator.startActivity(context, HardwareOptimizationActivity.class);
    }
}
