// Stand-in for the Baidu mobads SDK's content-page view (com.baidu.mobads.sdk.api.CpuAdView), which no
// registry serves. Nothing is fetched: requestData shows the content titles queued in QUEUE, one line each,
// reporting each as a content impression; with nothing queued it reports "no fill".
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CpuAdView extends RelativeLayout {

    public static final List<String> QUEUE = new ArrayList<>();

    public String appId;
    public int channelId;
    public CPUWebAdRequestParam param;
    public CpuAdViewInternalStatusListener listener;
    public LinearLayout list;
    public boolean resumed = true;
    public boolean destroyed;

    public CpuAdView(Context context, String appId, int channelId, CPUWebAdRequestParam param, CpuAdViewInternalStatusListener listener) {
        super(context);
        this.appId = appId;
        this.channelId = channelId;
        this.param = param;
        this.listener = listener;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
    }

    public void requestData() {
        if (QUEUE.isEmpty()) {
            listener.loadDataError("no fill");
            return;
        }
        List<String> page = new ArrayList<>(QUEUE);
        QUEUE.clear();
        for (String title : page) {
            TextView item = new TextView(getContext());
            item.setText(title);
            list.addView(item);
            listener.onContentImpression(title);
        }
    }

    public void onPause() {
        resumed = false;
    }

    public void onResume() {
        resumed = true;
    }

    public void onDestroy() {
        destroyed = true;
    }

    public interface CpuAdViewInternalStatusListener {
        void onAdImpression(String s);

        void onAdClick();

        void onContentImpression(String title);

        void onContentClick();

        void loadDataError(String message);
    }
}
