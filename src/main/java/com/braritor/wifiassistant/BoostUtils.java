package com.braritor.wifiassistant;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;
import java.util.Random;

public class BoostUtils {

    // 加速后网速提升的百分比, 10..30
    public static int getBoostPercent() {
        return new Random().nextInt(21) + 10;
    }

    // 硬件优化提升的百分比, 10..30
    public static int getPercent() {
        return new Random().nextInt(21) + 10;
    }

    // 安全检测得出的安全指数, 80..99
    public static int getSafeLevel() {
        return new Random().nextInt(20) + 80;
    }

    // "12.5 KB/s" -> {"12.5", "KB/s"}
    public static String[] splitSpeed(String speed) {
        return speed.split(" ");
    }

    // KB/s -> "<number> <unit>"
    public static String formatSpeed(double kbSpeed) {
        if (kbSpeed >= 1024) {
            return String.format(Locale.US, "%.2f MB/s", kbSpeed / 1024);
        }
        return String.format(Locale.US, "%.2f KB/s", kbSpeed);
    }

    public static void configureRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    public static void showSoftInput(Activity activity, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    // 锁屏信息流的计数上报开关
    public static boolean isReportEnabled() {
        return true;
    }
}
