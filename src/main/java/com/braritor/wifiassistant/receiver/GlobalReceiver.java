/*
 * Reacts to screen-off, screen-on and user-present broadcasts by updating session and screen-time
 * state, logging an event, and, while the "KEY_LOCK_SCREEN" preference is on (it defaults to
 * true), opening the lock-screen page through startLockScreen. Screen-off ends the session, clears
 * the last screen time, finishes every tracked activity before launching, and stores a screen-off
 * timestamp. Screen-on and user-present launch only when no NewsActivity is tracked.
 */
package com.braritor.wifiassistant.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.cconfig.UMRemoteConfig;
import com.braritor.wifiassistant.AdLoader;
import com.braritor.wifiassistant.FeedKeys;
import com.braritor.wifiassistant.TaskScheduler;
import com.braritor.wifiassistant.ActivityTracker;
import com.braritor.wifiassistant.LockScreenLauncher;
import com.braritor.wifiassistant.TimeUtil;
import com.braritor.wifiassistant.WiFiAssistantApp;
import com.braritor.wifiassistant.EventLogger;
import com.braritor.wifiassistant.AppPrefs;
import com.braritor.wifiassistant.SessionManager;
import com.braritor.wifiassistant.ScreenLockManager;
import com.braritor.wifiassistant.main.fragment.news.NewsActivity;

/**
 * Listen screen off/on, lock/unlock events
 * <p>
 * 全局广播接收器
 */
public class GlobalReceiver extends BroadcastReceiver {

    public void startLockScreen(Context context) {
        // The ad check is made once, before any delay, so an ad that starts during the delay does
        // not cancel a launch that is already posted.
        if (AdLoader.isAdShowing()) {
            return;
        }

        // A value of "0" launches at once; any other integer is handed to TaskScheduler as the
        // delay, so "1500" posts a launch with delay 1500.
        String delayValue = UMRemoteConfig.getInstance().getConfigValue("screen_news_delay_start");
        try {
            int delay = Integer.parseInt(delayValue);
            if (delay == 0) {
                LockScreenLauncher.launch(context, WiFiAssistantApp.getContext());
            } else {
                TaskScheduler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LockScreenLauncher.launch(context, WiFiAssistantApp.getContext());
                    }
                }, delay);
            }
        } catch (Exception e) {
            // A missing or non-numeric config value makes parseInt throw NumberFormatException, so
            // a bad config falls back to an immediate launch.
            LockScreenLauncher.launch(context, WiFiAssistantApp.getContext());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // isEmpty is true for both null and "", so broadcasts without an action are ignored.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            SessionManager.getInstance().endSession();
            // Screen-on sets this to the current time below, so from screen-off until the next
            // screen-on the stored value is 0.
            ScreenLockManager.getInstance().setLastScreenTime(0L);

            EventLogger.logEvent("fn_lock", true);

            if (AppPrefs.getBoolean("KEY_LOCK_SCREEN", true)) {
                // Tracked activities are closed first, even when the launch itself is delayed.
                ActivityTracker.finishAll();
                startLockScreen(context);
            }

            // Store the screen-off time when none is set or the stored one has expired
            long screenOffTime = AppPrefs.getLong(FeedKeys.SCREEN_OFF_TIME);
            // A stored time that has not yet expired is kept, so repeated screen-offs within that
            // window do not move it forward.
            if (screenOffTime == 0 || TimeUtil.isExpired(screenOffTime)) {
                screenOffTime = System.currentTimeMillis();
                AppPrefs.putLong(FeedKeys.SCREEN_OFF_TIME, screenOffTime);
            }
        } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
            EventLogger.logEvent("fn_lock_unlock", true);

            if (AppPrefs.getBoolean("KEY_LOCK_SCREEN", true)) {
                // Skipping the launch while a NewsActivity is tracked keeps a second copy from
                // opening on each unlock.
                if (ActivityTracker.findActivity(NewsActivity.class) == null) {
                    startLockScreen(context);
                }
            }
        } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            // onScreenOn runs before the new screen time is recorded.
            ScreenLockManager.getInstance().onScreenOn();
            ScreenLockManager.getInstance().setLastScreenTime(System.currentTimeMillis());
            if (AppPrefs.getBoolean("KEY_LOCK_SCREEN", true)) {
                if (ActivityTracker.findActivity(NewsActivity.class) == null) {
                    startLockScreen(context);
                }
            }
        }
    }

}
