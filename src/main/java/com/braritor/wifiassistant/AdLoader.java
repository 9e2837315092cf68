package com.braritor.wifiassistant;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.umeng.cconfig.UMRemoteConfig;

import java.util.List;

/**
 * Loads the ad of a place from the GDT SDK (position id = the place id). Full-screen places give an AdView,
 * the others a NativeAd.
 */
public class AdLoader {

    // 全屏广告位：结果页插屏、视频页、信息流点击、锁屏新闻
    public static final int[] FULL_SCREEN_PLACES = {600004, 600021, 600022, 600023, 600032};

    public static boolean adShowing;
    // The full-screen ad shown last; its dialog's owner tells whether it can still be on screen.
    public static AdView shownAd;

    // Remote switch "ad_enabled"; ads are on unless it says "false".
    public static boolean isEnabled() {
        return !"false".equals(UMRemoteConfig.getInstance().getConfigValue("ad_enabled"));
    }

    // An ad whose screen is finishing or destroyed no longer shows, even if its dismiss never ran.
    public static boolean isAdShowing() {
        Activity owner = shownAd == null ? null : shownAd.dialog.getOwnerActivity();
        return adShowing && (owner == null || !owner.isFinishing() && !owner.isDestroyed());
    }

    public static boolean shouldHideAds() {
        return !isEnabled();
    }

    public static boolean isFullScreen(int placeId) {
        for (int place : FULL_SCREEN_PLACES) {
            if (place == placeId) {
                return true;
            }
        }
        return false;
    }

    public static void load(final Context context, final int placeId, final AdListener listener) {
        if (!isEnabled()) {
            listener.onAdError(AdError.NO_FILL);
            return;
        }
        new NativeUnifiedAD(context, String.valueOf(placeId), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                AdBase ad = isFullScreen(placeId) ? new AdView() : new NativeAd();
                ad.context = context;
                ad.data = ads.get(0);
                ad.adInfo = new AdBase.AdInfo(placeId, ad.data.getAdPatternType());
                ad.listener = listener;
                listener.onAdLoaded(ad);
            }

            @Override
            public void onNoAD(AdError error) {
                listener.onAdError(error.getErrorCode());
            }
        }).loadData(1);
    }
}
