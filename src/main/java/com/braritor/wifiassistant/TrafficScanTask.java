/*
 * An AsyncTask: doInBackground runs the scan on a worker thread, and onPostExecute calls exactly
 * one listener method on the main thread.
 */
package com.braritor.wifiassistant;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

/**
 * Scans the installed apps' traffic off the main thread (PackageUtils.scanInstalledApps) and
 * reports the list, or the error's message, to the listener.
 */
public class TrafficScanTask extends AsyncTask<Void, Void, List<AppTrafficInfo>> {
    public Context context;
    public ScanListener listener;
    public String errorMessage;

    public TrafficScanTask(Context context, ScanListener listener) {
        // Uses the application context, so the background scan cannot keep an Activity alive.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected List<AppTrafficInfo> doInBackground(Void... voids) {
        try {
            return PackageUtils.scanInstalledApps(context, this);
        } catch (Exception e) {
            // String.valueOf turns a null message into the text "null", so onError never receives
            // null.
            errorMessage = String.valueOf(e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(List<AppTrafficInfo> result) {
        // A null result is the only failure signal; an empty list from a successful scan still
        // goes to onComplete.
        if (result == null) {
            listener.onError(errorMessage);
        } else {
            listener.onComplete(result);
        }
    }

    public interface ScanListener {
        void onComplete(List<AppTrafficInfo> appTrafficInfoList);

        void onError(String message);
    }
}
