package com.braritor.wifiassistant;

import android.os.AsyncTask;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * 超级加速: 列出加速项, 逐项加速 (每项 STEP_MILLIS), 全部完成后 onFinish.
 */
public class BoostTask extends AsyncTask<Void, Integer, Void> {
    public static final long STEP_MILLIS = 800;

    public BoostListener listener;
    public List<BoostItem> items = new ArrayList<>();

    public BoostTask(BoostListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        for (String name : WiFiAssistantApp.getContext().getResources().getStringArray(R.array.toolsa_boost_items)) {
            items.add(new BoostItem(name));
        }
        listener.onItemsLoaded(items);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (int i = 0; i < items.size() && !isCancelled(); i++) {
            SystemClock.sleep(STEP_MILLIS);
            publishProgress(i);
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Void result) {
        listener.onFinish();
    }

    public interface BoostListener {
        void onItemsLoaded(List<BoostItem> items);

        void onProgress(int index);

        void onFinish();
    }
}
