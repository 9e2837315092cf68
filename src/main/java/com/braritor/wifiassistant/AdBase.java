package com.braritor.wifiassistant;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.braritor.cleanmaster.CleanBaseActivity;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * One loaded ad: its place, the SDK's ad data and the card that shows it.
 */
public class AdBase {

    public Context context;
    public AdInfo adInfo;
    public NativeUnifiedADData data;
    public AdListener listener;
    public NativeAdView adView;

    public static class AdInfo {
        public int placeId;
        // the ad's pattern type: 1 图文, 2 视频, 4 单图
        public int type;

        public AdInfo(int placeId, int type) {
            this.placeId = placeId;
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * The card, bound to the ad data the first time it is asked for.
     */
    public View getAdView() {
        if (adView == null) {
            adView = new NativeAdView(context);
            adView.adData = data;
            adView.bindAd(context, data);
            adView.showIfReady();
        }
        return adView;
    }

    public final void addTo(ViewGroup container) {
        View view = getAdView();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.removeAllViews();
        container.addView(view);
    }

    // Ads shown on the popups outside the app (CleanBaseActivity) count as outer ads, the rest as inner.
    public void onShow() {
        if (context instanceof CleanBaseActivity) {
            AdStatistics.recordOuterAd();
        } else {
            AdStatistics.recordInnerAd();
        }
        listener.onAdShow();
    }

    public void onClose() {
        listener.onAdClose();
    }
}
