/*
 * A hardware-optimisation screen that starts an OptimizeTask as soon as its data is initialised
 * and reacts to the task through three callbacks. onScanned builds the adapter from the scanned
 * items, and onProgress forwards step indexes to it. onFinished saves a percentage string in
 * preferences, records an event and moves on to ResultActivity. The task is kept in a field so
 * onDestroy can cancel it.
 */
package com.braritor.wifiassistant.hardwareoptimization;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.AdCache;
import com.braritor.wifiassistant.AppPrefs;
import com.braritor.wifiassistant.BaseActivity2;
import com.braritor.wifiassistant.BoostUtils;
import com.braritor.wifiassistant.EventTracker;
import com.braritor.wifiassistant.Navigator;
import com.braritor.wifiassistant.OptimizeAdapter;
import com.braritor.wifiassistant.OptimizeItem;
import com.braritor.wifiassistant.OptimizeTask;
import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.ResultType;
import com.braritor.wifiassistant.main.ResultActivity;

import java.util.ArrayList;
import java.util.List;

public class HardwareOptimizationActivity extends BaseActivity2 {
    /**
     * Held in a field so onDestroy can cancel the scan if the screen closes first.
     */
    public OptimizeTask scanTask;

    public TextView titleText;
    public ImageView backButton;
    public RecyclerView recyclerView;
    public OptimizeAdapter adapter;
    /**
     * A separate copy of the scan result; the adapter receives the original list, so changes to
     * one list do not reach the other.
     */
    public List<OptimizeItem> items;

    @Override
    public int getLayoutId() {
        return R.layout.a_;
    }

    @Override
    public void initViews() {
        titleText = findViewById(R.id.ph);
        backButton = findViewById(R.id.gs);
        recyclerView = findViewById(R.id.l1);
        BoostUtils.configureRecyclerView(recyclerView);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initData() {
        titleText.setText(R.string.a4);
        startScan();
        AdCache.preload(this, 600004, 600024);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanTask != null) {
            scanTask.cancel(true);
        }
    }

    public final void startScan() {
        scanTask = new OptimizeTask(new OptimizeTask.OptimizeCallback() {
            @Override
            public void onFinished() {
                // The stored text is the percentage followed by a percent sign, for example "85%"
                // when getPercent returns 85.
                AppPrefs.putString("hardware_optimization", BoostUtils.getPercent() + "%");
                EventTracker.trackHardwareOptimizationDone();
                Intent intent = new Intent(HardwareOptimizationActivity.this, ResultActivity.class);
                intent.putExtra("result_type", ResultType.HARDWARE_OPTIMIZATION);
                Navigator.startActivity(HardwareOptimizationActivity.this, intent, false);
            }

            @Override
            public void onScanned(List<OptimizeItem> result) {
                items = new ArrayList<>();
                items.addAll(result);
                adapter = new OptimizeAdapter(result);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onProgress(int index) {
                // The adapter stays null until onScanned has run, so any progress reported before
                // that is dropped.
                if (adapter != null) {
                    adapter.updateProgress(index);
                }
            }
        });
        scanTask.execute();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }
}
