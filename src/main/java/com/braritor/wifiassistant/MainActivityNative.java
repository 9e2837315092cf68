/*
 * Ad screen: initViews wires the container and close button, initData loads the ad for the
 * intent's place and finishes on error or close.
 */
package com.braritor.wifiassistant;

import android.view.View;
import android.widget.FrameLayout;

import com.braritor.cleanmaster.CleanBaseActivity;

/**
 * 代理广告页：展示 "adplace" 广告位的广告。原生广告放进页面，全屏广告盖在页面上；
 * 广告关闭、拉取失败或点关闭按钮时结束。清单里以 cleanmaster.proxy.CProNAct 出现。
 */
public class MainActivityNative extends CleanBaseActivity {

    public FrameLayout adContainer;
    public int adPlace;

    @Override
    public int getLayoutId() {
        return R.layout.ad_screen;
    }

    @Override
    public void initViews() {
        adContainer = findViewById(R.id.ad_screen_container);
        findViewById(R.id.ad_screen_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // A missing extra gives place 0.
        adPlace = getIntent().getIntExtra("adplace", 0);
        AdLoader.load(this, adPlace, new AdListener() {
            @Override
            public void onAdLoaded(AdBase adBase) {
                // Ad types other than NativeAd and AdView are not shown; the screen then stays
                // until the close button.
                if (adBase instanceof NativeAd) {
                    ((NativeAd) adBase).show(adContainer);
                } else if (adBase instanceof AdView) {
                    ((AdView) adBase).show();
                }
            }

            @Override
            public void onAdError(int code) {
                // Finishing on error keeps an empty screen from staying open.
                finish();
            }

            @Override
            public void onAdClose() {
                finish();
            }
        });
    }
}
