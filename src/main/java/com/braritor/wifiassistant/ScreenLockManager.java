/*
 * Keeps the screen-on time and the native ad for the cleanup dialog in one instance, created on
 * first use. onScreenOn fills AdCache for AD_PLACE so that showAd can draw at once. When there is
 * no cached ad, showAd loads one and draws it when it arrives.
 */
package com.braritor.wifiassistant;

import android.app.Activity;
import android.view.ViewGroup;

// 锁屏管理: 亮屏时间, 锁屏页关闭, 以及清理弹窗 (AutoOptimizeDialog) 里的原生广告
public class ScreenLockManager {
    // AutoOptimizeDialog 的原生广告位
    public static final int AD_PLACE = 700001;
    public static ScreenLockManager instance;
    // 熄屏时为 0, 亮屏时为亮屏时刻
    public long lastScreenTime;
    public NativeAd nativeAd;

    public static ScreenLockManager getInstance() {
        if (instance == null) {
            instance = new ScreenLockManager();
        }
        return instance;
    }

    public void setLastScreenTime(long time) {
        lastScreenTime = time;
    }

    // 亮屏时预加载弹窗的广告, showAd 时直接用
    public void onScreenOn() {
        AdCache.preload(WiFiAssistantApp.getContext(), AD_PLACE);
    }

    // 锁屏页已 finish: 不等 onDestroy 就从 ActivityTracker 移除, 下次亮屏/解锁能再打开锁屏
    public void onActivityFinished(Activity activity) {
        ActivityTracker.removeActivity(activity);
    }

    public void showAd(final ViewGroup container) {
        // remove takes the cached ad out, so each preloaded ad is shown once, and the next showAd
        // needs a new preload or a load.
        AdBase cached = AdCache.ads.remove(AD_PLACE);
        if (cached instanceof NativeAd) {
            nativeAd = (NativeAd) cached;
            nativeAd.show(container);
            return;
        }
        AdLoader.load(container.getContext(), AD_PLACE, new AdListener() {
            @Override
            public void onAdLoaded(AdBase adBase) {
                if (adBase instanceof NativeAd) {
                    nativeAd = (NativeAd) adBase;
                    nativeAd.show(container);
                }
            }
        });
    }

    public void destroy() {
        // Only the reference is dropped; the next showAd sets a new one.
        nativeAd = null;
    }
}
