package com.braritor.wifiassistant;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.umeng.cconfig.UMRemoteConfig;

/**
 * Base of the ad cards: inflates getLayoutRes() into itself and finds its views. The click delay and
 * click area come from the remote config.
 */
public abstract class BaseAdCard extends FrameLayout {

    public NativeUnifiedADData adData;

    public BaseAdCard(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutRes(), this, true);
        initViews();
    }

    public abstract int getLayoutRes();

    public abstract void initViews();

    public abstract void bindAd(Context context, NativeUnifiedADData ad);

    public abstract boolean showIfReady();

    // Seconds before the card can be clicked ("ad_frozen_time", default 0).
    public int getFrozenTime() {
        return getConfigInt("ad_frozen_time", 0);
    }

    // Bit mask of the clickable parts: 1 button, 4 picture, 8 text ("ad_click_area", default 15: all).
    public int getClickArea() {
        return getConfigInt("ad_click_area", 15);
    }

    // Percent chance that the click area applies at all ("ad_click_area_chance", default 100).
    public int getClickAreaChance() {
        return getConfigInt("ad_click_area_chance", 100);
    }

    public static int getConfigInt(String key, int def) {
        try {
            return Integer.parseInt(UMRemoteConfig.getInstance().getConfigValue(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
