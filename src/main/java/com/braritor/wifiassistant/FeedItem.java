/*
 * Wraps one feed row with the view type that tells which getter applies.
 */
package com.braritor.wifiassistant;

import com.baidu.mobads.sdk.api.IBasicCPUData;

// FeedAdapter 的一行: viewType 1 为 NewsItem (原生广告), 0 为百度内容
public class FeedItem {
    public int viewType;
    public Object item;

    public FeedItem(int viewType, Object item) {
        this.viewType = viewType;
        this.item = item;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Both getters cast without checking viewType; the wrong one throws ClassCastException.
     */
    public NewsItem getNewsItem() {
        return (NewsItem) item;
    }

    public IBasicCPUData getAdItem() {
        return (IBasicCPUData) item;
    }
}
