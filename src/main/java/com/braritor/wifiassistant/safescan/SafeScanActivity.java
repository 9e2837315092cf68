/*
 * Scans for devices with a DeviceScanner, lists them in a RecyclerView with a running count, and
 * opens ResultActivity with the final list once the scan finishes. initData creates the empty
 * mDevices list just before startScan, and every scanner callback writes into that list and
 * refreshes the adapter built over it. The shown count comes from mNumberOfDevices, which counts
 * update callbacks rather than list entries. onDestroy stops the scanner.
 */
package com.braritor.wifiassistant.safescan;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.DeviceInfo;
import com.braritor.wifiassistant.Navigator;
import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.DeviceScanner;
import com.braritor.wifiassistant.AppPrefs;
import com.braritor.wifiassistant.BaseActivity2;
import com.braritor.wifiassistant.BoostUtils;
import com.braritor.wifiassistant.DeviceAdapter;
import com.braritor.wifiassistant.main.ResultActivity;
import com.braritor.wifiassistant.AdCache;
import com.braritor.wifiassistant.ResultType;
import com.braritor.wifiassistant.EventTracker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SafeScanActivity extends BaseActivity2 {

    public TextView mTitleTv;
    public ImageView mBackIv;
    public RecyclerView mRecyclerView;
    public TextView mCountTv;
    public List<DeviceInfo> mDevices;
    public DeviceScanner mScanner;
    public DeviceAdapter mAdapter;
    /**
     * Raised once per onDeviceUpdated call, even for a device that is not in the list, so it can
     * differ from mDevices.size().
     */
    public int mNumberOfDevices;

    @Override
    public void initViews() {
        mTitleTv = findViewById(R.id.ph);
        mBackIv = findViewById(R.id.gs);
        mRecyclerView = findViewById(R.id.kz);
        BoostUtils.configureRecyclerView(mRecyclerView);

        mCountTv = findViewById(R.id.p5);
    }

    public final void startScan() {
        mScanner = new DeviceScanner(new DeviceScanner.ScanCallback() {
            @Override
            public void onDevicesFound(List<DeviceInfo> devices) {
                // Each batch is appended to the same list and a new adapter is built over it;
                // until the first batch arrives mAdapter is null, so removal and update callbacks
                // leave the list untouched.
                mDevices.addAll(devices);
                mAdapter = new DeviceAdapter(mDevices);
                mRecyclerView.setAdapter(mAdapter);
                // This shows the update counter, which this callback does not change, not the
                // number of devices just added.
                mCountTv.setText(getString(R.string.eg, mNumberOfDevices));
            }

            @Override
            public void onScanFinished(List<DeviceInfo> devices) {
                // The pending flag is cleared as the level is saved, so one pending state saves
                // "safe_level" once.
                if (EventTracker.isPending()) {
                    EventTracker.clearPending();
                    AppPrefs.putInt("safe_level", BoostUtils.getSafeLevel());
                }

                Intent intent = new Intent(SafeScanActivity.this, ResultActivity.class);
                // The cast requires the scanner's list to be Serializable; a list that is not
                // would throw ClassCastException here.
                intent.putExtra("devices_list", (Serializable) devices);
                intent.putExtra("devices_num", mNumberOfDevices);
                intent.putExtra("result_type", ResultType.SAFE_SCAN);
                Navigator.startActivity(SafeScanActivity.this, intent, false);
            }

            @Override
            public void onDeviceRemoved(DeviceInfo device) {
                if (mAdapter != null) {
                    mDevices.remove(device);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onDeviceUpdated(final DeviceInfo device) {
                // The counter rises before the adapter check, so updates are counted even before
                // the first batch creates the adapter.
                mNumberOfDevices++;
                if (mAdapter != null) {
                    int index = mDevices.indexOf(device);
                    // indexOf matches by equals; an unknown device is not added, and the early
                    // return also skips the count text although the counter has already risen.
                    if (index == -1) {
                        return;
                    }
                    mDevices.set(index, device);
                    mAdapter.notifyDataSetChanged();
                }
                mCountTv.setText(getString(R.string.eg, mNumberOfDevices));
            }
        });
        mScanner.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.af;
    }

    @Override
    public void initListeners() {
        mBackIv.setOnClickListener(view -> onBackClicked(view));
    }

    @Override
    public void initData() {
        mTitleTv.setText(R.string.a5);
        mDevices = new ArrayList<>();

        startScan();

        AdCache.preload(this, 600004, 600024);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mScanner is null only if startScan never ran.
        if (mScanner != null) {
            mScanner.stop();
        }
    }
}
