/*
 * Shows today's and this month's traffic against a monthly quota in gigabytes, stored in AppPrefs
 * under "month_total_traffic". initData first keeps the app list passed as "app_list". If no
 * positive quota is stored, it opens TrafficDialog, and onConfirmed later calls loadData. loadData
 * labels the quota, and updateUsage writes both usage totals to text views, two progress arcs and
 * a wave view. Going back also finishes TrafficStatisticsActivity, and the details button opens
 * TrafficDetailsActivity with the same list.
 */
package com.braritor.wifiassistant.trafficstatistics;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.braritor.wifiassistant.AdCache;
import com.braritor.wifiassistant.AdView;
import com.braritor.wifiassistant.ActivityTracker;
import com.braritor.wifiassistant.AppPrefs;
import com.braritor.wifiassistant.AppTrafficInfo;
import com.braritor.wifiassistant.BaseActivity2;
import com.braritor.wifiassistant.DimensionUtils;
import com.braritor.wifiassistant.EventLogger;
import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.TrafficDialog;
import com.braritor.wifiassistant.TrafficUtils;
import com.braritor.wifiassistant.trafficstatistics.widget.TrafficProgressView;
import com.braritor.wifiassistant.trafficstatistics.widget.WaveLoadingView;

import java.util.List;

public class TrafficResultActivity extends BaseActivity2 implements TrafficDialog.OnConfirmListener {

    public Button detailsButton;
    public ImageView backButton;
    public TextView monthUsedView, todayUsedView;
    public TextView usedTrafficView;
    public TextView titleView, quotaView;
    public TrafficProgressView monthProgress, todayProgress;
    public WaveLoadingView waveView;
    public List<AppTrafficInfo> appList;
    public float monthlyQuota;

    @Override
    public void initViews() {
        titleView = findViewById(R.id.ph);
        backButton = findViewById(R.id.gs);

        todayUsedView = findViewById(R.id.pj);
        monthUsedView = findViewById(R.id.ox);

        todayProgress = findViewById(R.id.k4);
        monthProgress = findViewById(R.id.k2);

        quotaView = findViewById(R.id.ow);
        detailsButton = findViewById(R.id.ct);

        usedTrafficView = findViewById(R.id.ot);
        waveView = findViewById(R.id.q4);
        // Destroys and removes the ad that TrafficStatisticsActivity preloaded under id 600004.
        releaseCachedAd(600004);
        EventLogger.logEvent("fn_index_traffic_finish", false);
    }

    @Override
    public void release() {
        super.release();

        // The field is cleared after the wave animation stops, so a second call to release does
        // nothing here.
        if (waveView != null) {
            waveView.stopAnimation();
            waveView = null;
        }
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this::onBackClicked);
        quotaView.setOnClickListener(this::onQuotaClicked);
        detailsButton.setOnClickListener(this::onDetailsClicked);
    }

    @Override
    public void initData() {
        readAppList();
        titleView.setText(R.string.ab);

        monthlyQuota = AppPrefs.getFloat("month_total_traffic");
        // A quota of zero or less counts as unset, so the dialog opens and loadData is skipped
        // until onConfirmed.
        if (monthlyQuota <= 0) {
            TrafficDialog.show(this, this);
            return;
        }
        loadData();
    }

    public final void releaseCachedAd(int adId) {
        AdView adView = (AdView) AdCache.ads.get(adId);
        if (adView != null) {
            adView.destroy();
            AdCache.ads.remove(adId);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.am;
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // finish TrafficStatisticsActivity
        Activity activity = ActivityTracker.findActivity(TrafficStatisticsActivity.class);
        // If the scanning screen is still open it is finished too, so back leaves both screens
        // instead of returning to the scan.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        super.onBackPressed();
    }

    private void onQuotaClicked(View view) {
        TrafficDialog.show(this, this);
    }

    private void onDetailsClicked(View view) {
        // appList is null when no extra arrived, and the button then does nothing.
        if (appList != null) {
            TrafficDetailsActivity.start(this, appList);
        }
    }

    @Override
    public void onConfirmed() {
        loadData();
    }

    public final void updateUsage() {
        long todayUsed = TrafficUtils.getTodayUsedTraffic(this);
        long monthUsed = TrafficUtils.getMonthUsedTraffic(this);

        // Show data in textview.
        todayUsedView.setText(getString(R.string.fl, Formatter.formatFileSize(this, todayUsed)));
        monthUsedView.setText(getString(R.string.fh, Formatter.formatFileSize(this, monthUsed)));

        // Show data in arc view.
        todayProgress.setTotalProgress(DimensionUtils.gbToBytes(monthlyQuota));
        monthProgress.setTotalProgress(DimensionUtils.gbToBytes(monthlyQuota));

        todayProgress.setCurrentProgress(todayUsed);
        monthProgress.setCurrentProgress(monthUsed);

        usedTrafficView.setText(Formatter.formatFileSize(this, monthUsed));
        waveView.setCurrentProgress(monthUsed);
        waveView.setTotalProgress(DimensionUtils.gbToBytes(monthlyQuota));

        saveUsage(monthUsed, todayUsed);
    }

    public final void saveUsage(long monthUsed, long todayUsed) {
        // The figures are written to AppPrefs only below Android M (API 23); on newer versions
        // nothing is stored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            AppPrefs.putLong("month_used_traffic", monthUsed);
            AppPrefs.putLong("today_used_traffic", todayUsed);
        }
    }

    public final void readAppList() {
        Intent intent = getIntent();
        if (intent != null) {
            appList = (List<AppTrafficInfo>) intent.getSerializableExtra("app_list");
        }
    }

    public final void loadData() {
        // Re-read here because onConfirmed reaches loadData after the dialog, when the quota may
        // just have been saved.
        monthlyQuota = AppPrefs.getFloat("month_total_traffic");
        // The float is appended as it is, so a quota of 5 shows as "5.0G".
        quotaView.setText(getString(R.string.fg, monthlyQuota + "G"));
        updateUsage();
    }
}
