/*
 * Runs a timed walk over the optimization items and reports each step to a callback on the main
 * thread. onPreExecute builds the items from a string array and hands them over through onScanned
 * before the background loop starts. doInBackground waits STEP_MILLIS per item and publishes its
 * index, which onProgressUpdate passes to onProgress. onFinished follows the last step.
 */
package com.braritor.wifiassistant;

import android.os.AsyncTask;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * 硬件优化: 列出硬件项, 逐项优化 (每项 STEP_MILLIS), 全部完成后 onFinished.
 */
public class OptimizeTask extends AsyncTask<Void, Integer, Void> {
    public static final long STEP_MILLIS = 800;

    public OptimizeCallback callback;
    public List<OptimizeItem> items = new ArrayList<>();

    public OptimizeTask(OptimizeCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        for (String name : WiFiAssistantApp.getContext().getResources().getStringArray(R.array.toolsa_optimize_items)) {
            items.add(new OptimizeItem(name));
        }
        callback.onScanned(items);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // isCancelled is checked each round, so a cancel stops the loop; a cancelled AsyncTask
        // gets onCancelled instead of onPostExecute, so onFinished is not called then. Five items
        // take about 5 × 800 = 4000 ms.
        for (int i = 0; i < items.size() && !isCancelled(); i++) {
            SystemClock.sleep(STEP_MILLIS);
            publishProgress(i);
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        callback.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Void result) {
        callback.onFinished();
    }

    public interface OptimizeCallback {
        void onScanned(List<OptimizeItem> items);

        void onProgress(int index);

        void onFinished();
    }
}
