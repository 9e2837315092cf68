/*
 * Wraps one native ad as a feed row; render hands the row's container to the ad, which draws
 * itself.
 */
package com.braritor.wifiassistant;

import android.view.ViewGroup;

// 信息流里的一条原生广告
public class NewsItem {
    public NativeAd nativeAd;

    public NewsItem(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    // 把广告卡片显示在行的容器里
    public void render(ViewGroup container) {
        nativeAd.show(container);
    }
}
