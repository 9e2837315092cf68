/*
 * Application entry point. It keeps a static reference to itself and, on each process start,
 * installs the app-wide listeners: activity lifecycle tracking, the screen-off, screen-on and
 * unlock broadcasts, and app install changes.
 */
package com.braritor.wifiassistant;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.braritor.wifiassistant.receiver.GlobalReceiver;

public class WiFiAssistantApp extends Application {

    public static WiFiAssistantApp instance;

    public static WiFiAssistantApp getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this line runs, getInstance and getContext return null; it is set before the
        // registrations so that anything they trigger can already use it.
        instance = this;
        ActivityTracker.registerLifecycleCallbacks(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(new GlobalReceiver(), filter);
        AppChangeMonitor.getInstance().register(this);
    }
}
