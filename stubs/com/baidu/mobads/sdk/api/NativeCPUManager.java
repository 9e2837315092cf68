// Stand-in for the Baidu mobads SDK's content loader (com.baidu.mobads.sdk.api.NativeCPUManager), which no
// registry serves. Nothing is fetched: loadAd hands out the items a test queued, else answers "no fill".
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.baidu.mobads.AppActivity;

import java.util.ArrayList;
import java.util.List;

public class NativeCPUManager {

    public static final List<IBasicCPUData> queue = new ArrayList<>();

    public CPUAdListener listener;

    public NativeCPUManager(Context context, String appsid, CPUAdListener listener) {
        this.listener = listener;
    }

    // One page is everything queued at the time of the call.
    public void loadAd(int pageIndex, int channelId, boolean isShowAd) {
        if (queue.isEmpty()) {
            listener.onAdError("no fill", 0);
            return;
        }
        List<IBasicCPUData> page = new ArrayList<>(queue);
        queue.clear();
        listener.onAdLoaded(page);
    }

    public interface CPUAdListener {
        void onAdLoaded(List<IBasicCPUData> list);

        void onAdError(String msg, int errorCode);
    }

    // A queued content item: its fields, and how often it was shown and clicked.
    public static class Item implements IBasicCPUData {
        public String type;
        public String title;
        public String author = "";
        public String updateTime = "";
        public String thumbUrl = "";
        public int impressions;
        public int clicks;

        public Item(String type, String title) {
            this.type = type;
            this.title = title;
        }

        public String getType() { return type; }

        public String getTitle() { return title; }

        public String getAuthor() { return author; }

        public String getUpdateTime() { return updateTime; }

        public String getThumbUrl() { return thumbUrl; }

        public void onImpression(View view) { impressions++; }

        // As the SDK does, a click opens the item's detail page.
        public void handleClick(View view) {
            clicks++;
            view.getContext().startActivity(new Intent(view.getContext(), AppActivity.class).putExtra("title", title));
        }
    }
}
