/*
 * Shows the outcome screen after one of the app's tasks finishes. handleIntent reads the
 * "result_type" extra, and showResult inflates one result card for that type into resultContainer.
 * Each card is filled from intent extras or AppPrefs values. Any ads cached under the two ids that
 * SvgaActivity preloads are shown afterwards. On back, the tracked task activities are finished
 * first; the screen then launches MainActivity when the intent carried "start" as true, or
 * otherwise falls back to the default back behavior.
 */
package com.braritor.wifiassistant.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braritor.wifiassistant.ActivityTracker;
import com.braritor.wifiassistant.AdCache;
import com.braritor.wifiassistant.AdView;
import com.braritor.wifiassistant.AppPrefs;
import com.braritor.wifiassistant.BaseActivity2;
import com.braritor.wifiassistant.BoostUtils;
import com.braritor.wifiassistant.EventLogger;
import com.braritor.wifiassistant.Navigator;
import com.braritor.wifiassistant.NativeAd;
import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.ResultType;
import com.braritor.wifiassistant.booster.SuperBoosterActivity;
import com.braritor.wifiassistant.hardwareoptimization.HardwareOptimizationActivity;
import com.braritor.wifiassistant.safescan.SafeScanActivity;
import com.braritor.wifiassistant.speedmeasure.SpeedMeasureActivity;
import com.braritor.wifiassistant.wifi.devices.WiFiDevicesActivity;

import java.util.List;

public class ResultActivity extends BaseActivity2 {
    public ImageView backButton;
    /**
     * Set from the "start" extra; it decides whether back goes to MainActivity or to the previous
     * screen.
     */
    public boolean autoStarted;
    public LinearLayout resultContainer;
    public FrameLayout adContainer;

    @Override
    public int getLayoutId() {
        return R.layout.ae;
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.gs);
        resultContainer = findViewById(R.id.i5);
        adContainer = findViewById(R.id.by);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initData() {
        handleIntent();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Task screens are closed in both branches, so back does not land on one of them.
        finishOtherActivities();
        if (autoStarted) {
            Navigator.startActivity(this, MainActivity.class, true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Closes other sub activities
     */
    public final void finishOtherActivities() {
        // close previous activity
        Activity svgaActivity = ActivityTracker.findActivity(SvgaActivity.class);
        // Each lookup is null-checked, and an activity is finished only if it was found and is not
        // already finishing, so a repeated call leaves closing activities alone.
        Activity speedMeasureActivity = ActivityTracker.findActivity(SpeedMeasureActivity.class);
        Activity boosterActivity = ActivityTracker.findActivity(SuperBoosterActivity.class);
        Activity safeScanActivity = ActivityTracker.findActivity(SafeScanActivity.class);
        Activity hardwareActivity = ActivityTracker.findActivity(HardwareOptimizationActivity.class);
        if (svgaActivity != null && !svgaActivity.isFinishing()) {
            svgaActivity.finish();
        }
        if (boosterActivity != null && !boosterActivity.isFinishing()) {
            boosterActivity.finish();
        }
        if (safeScanActivity != null && !safeScanActivity.isFinishing()) {
            safeScanActivity.finish();
        }
        if (hardwareActivity != null && !hardwareActivity.isFinishing()) {
            hardwareActivity.finish();
        }
        if (speedMeasureActivity != null && !speedMeasureActivity.isFinishing()) {
            speedMeasureActivity.finish();
        }
    }

    public final void handleIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false when absent. SvgaActivity.gotoResult does not set it, so results
            // reached after the animation use the default back.
            autoStarted = intent.getBooleanExtra("start", false);
            // A missing extra yields null, and switching on a null enum in showResult throws
            // NullPointerException.
            ResultType resultType = (ResultType) intent.getSerializableExtra("result_type");
            showResult(resultType, intent);
        }
    }

    public final void showResult(ResultType type, Intent intent) {
        // Types without a case add no card but still reach showCachedAds.
        switch (type) {
            case SAFE_SCAN:
                showSafeScanResult(intent);
                break;
            case BATTERY_COOL:
                showBatteryResult(intent);
                break;
            case SUPER_CLEAN:
                showCleanResult(intent);
                break;
            case SUPER_BOOSTER:
                showBoosterResult(intent);
                break;
            case SPEED_MEASURE:
                showSpeedResult(intent);
                break;
            case HARDWARE_OPTIMIZATION:
                showHardwareResult(intent);
                break;
        }
        // These ids match the ones SvgaActivity.initData passes to AdCache.preload, so ads
        // preloaded during the animation are shown here.
        showCachedAds(600004, 600024);
    }

    /**
     * 检测结果页
     *
     * @param intent
     */
    public final void showSafeScanResult(Intent intent) {
        EventLogger.logEvent("fn_index_safecheck_finish", false);
        View view = LayoutInflater.from(this).inflate(R.layout.e5, resultContainer, false);
        TextView resultText = view.findViewById(R.id.oi);
        // Formats the count from "devices_num", which is 0 when the extra is absent.
        resultText.setText(this.getString(R.string.ed, intent.getIntExtra("devices_num", 0)));
        TextView moreResult = view.findViewById(R.id.p7);
        // Adds the underline to the paint's existing flags.
        moreResult.getPaint().setFlags(moreResult.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The device list is read from the intent only when the link is clicked, not when the card
        // is built.
        moreResult.setOnClickListener(v -> {
            openDevicesList(intent, v);
        });
        resultContainer.addView(view);
    }

    private void openDevicesList(Intent intent, View view) {
        // Raw List from "devices_list". It is null if the extra is missing and is handed to
        // WiFiDevicesActivity.start as is.
        List devices = (List) intent.getSerializableExtra("devices_list");
        WiFiDevicesActivity.start(ResultActivity.this, devices);
    }

    /**
     * 电池降温结果页
     *
     * @param intent
     */
    public final void showBatteryResult(Intent intent) {
        // Static card; no extras or preferences are read.
        View view = LayoutInflater.from(this).inflate(R.layout.dz, resultContainer, false);
        resultContainer.addView(view);
    }

    /**
     * 超级加速结果页
     *
     * @param intent
     */
    public final void showBoosterResult(Intent intent) {
        EventLogger.logEvent("fn_index_superacc_finish", false);
        View view = LayoutInflater.from(this).inflate(R.layout.dx, resultContainer, false);
        TextView resultText = view.findViewById(R.id.of);
        // Falls back to "10%" when no "booster_network" value is saved.
        resultText.setText(this.getString(R.string.f1, AppPrefs.getString("booster_network", "10%")));

        resultContainer.addView(view);
    }


    /**
     * 超级清理结果页
     *
     * @param intent
     */
    public final void showCleanResult(Intent intent) {
        // 显示卡片
        View view = LayoutInflater.from(this).inflate(R.layout.dy, resultContainer, false);
        TextView resultText = view.findViewById(R.id.og);
        // The count comes from the "clean_app_num" preference and is 0 if unset.
        resultText.setText(this.getString(R.string.f5, AppPrefs.getInt("clean_app_num", 0)));
        resultContainer.addView(view);
    }

    /**
     * 测速结果页
     *
     * @param intent
     */
    public final void showSpeedResult(Intent intent) {
        EventLogger.logEvent("fn_index_speed_finish", false);
        View view = LayoutInflater.from(this).inflate(R.layout.e6, resultContainer, false);
        TextView speedText = view.findViewById(R.id.ph);
        String speed = intent.getStringExtra("speed");
        speedText.setText(this.getString(R.string.el, speed));
        TextView speedUnitText = view.findViewById(R.id.oe);
        try {
            // Parses the first element of splitSpeed's result as a double. Any exception, such as
            // a NumberFormatException for a non-numeric part, is caught and printed. speedUnitText
            // then keeps its layout text, and the card is still added.
            double kbSpeed = Double.parseDouble(BoostUtils.splitSpeed(speed)[0]);
            speedUnitText.setText(this.getString(R.string.em, BoostUtils.formatSpeed(kbSpeed)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        resultContainer.addView(view);
    }

    /**
     * 硬件加速结果页
     *
     * @param intent
     */
    public final void showHardwareResult(Intent intent) {
        EventLogger.logEvent("fn_index_hardware_finish", false);
        View view = LayoutInflater.from(this).inflate(R.layout.e0, resultContainer, false);
        TextView resultText = view.findViewById(R.id.oq);
        // Falls back to "10%" when no "hardware_optimization" value is saved.
        resultText.setText(this.getString(R.string.c0, AppPrefs.getString("hardware_optimization", "10%")));
        resultContainer.addView(view);
    }

    public void showCachedAds(int adId, int nativeAdId) {
        // The casts assume AdCache holds an AdView under adId and a NativeAd under nativeAdId; any
        // other stored type throws ClassCastException.
        AdView adView = (AdView) AdCache.ads.get(adId);
        NativeAd nativeAd = (NativeAd) AdCache.ads.get(nativeAdId);
        if (adView != null) {
            adView.show();
            // Removing the entry after showing it means each cached ad is displayed at most once;
            // a missing entry is skipped.
            AdCache.ads.remove(adId);
        }
        if (nativeAd != null) {
            nativeAd.show(adContainer);
            AdCache.ads.remove(nativeAdId);
        }
    }
}
