/*
 * Starts the lock-screen news page.
 */
package com.braritor.wifiassistant;

import android.content.Context;
import android.content.Intent;

import com.braritor.wifiassistant.main.fragment.news.NewsActivity;

public class LockScreenLauncher {

    // 以新任务打开锁屏资讯页
    public static void launch(Context context, Context appContext) {
        Intent intent = new Intent(context, NewsActivity.class);
        // Android requires this flag when the starting context is not an activity, as appContext
        // may be.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }
}
