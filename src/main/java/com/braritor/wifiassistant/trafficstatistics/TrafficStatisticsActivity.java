/*
 * Runs a traffic scan when the screen opens and passes the resulting per-app list to
 * TrafficResultActivity as the "app_list" extra. initData also preloads ad 600004, which
 * TrafficResultActivity later destroys. On a scan error, a toast appears after a two-second delay
 * and the screen closes. onDestroy cancels the scan task.
 */
package com.braritor.wifiassistant.trafficstatistics;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braritor.wifiassistant.AdCache;
import com.braritor.wifiassistant.AppTrafficInfo;
import com.braritor.wifiassistant.BaseActivity2;
import com.braritor.wifiassistant.Navigator;
import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.TaskScheduler;
import com.braritor.wifiassistant.TrafficScanTask;

import java.io.Serializable;
import java.util.List;

public class TrafficStatisticsActivity extends BaseActivity2 {

    public ImageView backButton;
    public TextView titleView;
    public TrafficScanTask scanTask;

    @Override
    public void initViews() {
        backButton = findViewById(R.id.gs);
        titleView = findViewById(R.id.ph);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void initData() {
        titleView.setText(R.string.ab);
        startScan();
        AdCache.preload(this, 600004);
    }

    @Override
    public int getLayoutId() {
        return R.layout.an;
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    public final void startScan() {
        // Both callbacks hand their work to TaskScheduler, and the error path adds a delay of 2 *
        // 1000 ms.
        scanTask = new TrafficScanTask(this, new TrafficScanTask.ScanListener() {
            @Override
            public void onError(String message) {
                TaskScheduler.postDelayed(() -> {
                    showErrorAndExit(message);
                }, 2 * 1000);
            }

            @Override
            public void onComplete(List<AppTrafficInfo> appTrafficInfoList) {
                TaskScheduler.post(() -> {
                    openResult(appTrafficInfoList);
                });
            }

            private void openResult(List<AppTrafficInfo> appTrafficInfoList) {
                Intent intent = new Intent(TrafficStatisticsActivity.this, TrafficResultActivity.class);
                // This is the same key that TrafficResultActivity.readAppList reads back, so the
                // two must match.
                intent.putExtra("app_list", (Serializable) appTrafficInfoList);
                Navigator.startActivity(TrafficStatisticsActivity.this, intent, false);
            }

            private void showErrorAndExit(String message) {
                Toast.makeText(TrafficStatisticsActivity.this, message, Toast.LENGTH_SHORT).show();
                // Leaves this screen after the toast, so a failed scan returns to the previous
                // screen.
                onBackPressed();
            }
        });
        scanTask.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // scanTask is null only if initData never reached startScan.
        if (scanTask != null) {
            scanTask.cancel(true);
        }
    }
}
