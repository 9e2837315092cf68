/*
 * Holds the helpers shared by the ad tests, which call them in order: reset, then queue, then
 * openAdScreen and idle. reset clears every static queue, cache, flag and remote config key the
 * tests touch. queue hands canned native ad data to the ad SDK's static per-place queue.
 * openAdScreen launches a proxied screen with an adplace extra, and idle drains the main looper so
 * posted loads and callbacks finish.
 */
package com.braritor.wifiassistant.ads;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.mobads.sdk.api.CpuAdView;
import com.braritor.cleanmaster.proxy.CProNAct;
import com.braritor.wifiassistant.AdCache;
import com.braritor.wifiassistant.AdLoader;
import com.braritor.wifiassistant.MainActivityNative;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.umeng.cconfig.UMRemoteConfig;

import org.robolectric.Robolectric;

// Queues and resets shared by the ad tests.
public class AdTestSupport {

    public static void reset() {
        NativeUnifiedAD.QUEUE.clear();
        CpuAdView.QUEUE.clear();
        AdCache.ads.clear();
        // The showing flag is static, so a dialog left open in one test would otherwise make the
        // next test believe an ad is already on screen.
        AdLoader.adShowing = false;
        for (String key : new String[]{"ad_enabled", "ad_frozen_time", "ad_click_area", "ad_click_area_chance"}) {
            // Each key is set to null so that a value set by an earlier test does not carry over.
            UMRemoteConfig.getInstance().setConfigValue(key, null);
        }
    }

    public static NativeUnifiedADData queue(int place, String title, int pattern) {
        NativeUnifiedADData ad = new NativeUnifiedADData();
        ad.title = title;
        ad.desc = title + " desc";
        ad.patternType = pattern;
        // Ads are queued under the place number as a decimal string, so 600020 becomes "600020".
        NativeUnifiedAD.queue(String.valueOf(place), ad);
        return ad;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Opens the proxied ad screen for a place, as the manifest exposes it.
    public static MainActivityNative openAdScreen(Class<? extends MainActivityNative> cls, int place) {
        Intent intent = new Intent().putExtra("adplace", place);
        MainActivityNative screen = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return screen;
    }

    public static MainActivityNative openAdScreen(int place) {
        return openAdScreen(CProNAct.class, place);
    }
}
