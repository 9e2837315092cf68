package com.braritor.wifiassistant;

/**
 * 上报原生广告展示：按广告位和类型记录展示次数与首次展示时间。
 */
public class AdReporter {

    public static void report(NativeAd ad) {
        AdStatistics.recordAdImpression(ad.getAdInfo().placeId, "", String.valueOf(ad.getAdInfo().getType()));
    }
}
