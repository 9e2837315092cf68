package com.braritor.wifiassistant;

/**
 * 广告回调：加载成功、失败、展示、关闭。每个回调默认什么都不做。
 */
public class AdListener {

    public void onAdLoaded(AdBase adBase) {
    }

    public void onAdError(int code) {
    }

    public void onAdShow() {
    }

    public void onAdClose() {
    }
}
