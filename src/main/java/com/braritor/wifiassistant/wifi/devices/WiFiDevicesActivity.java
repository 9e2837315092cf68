/*
 * start puts the device list into the intent as a Serializable extra. initData reads it back,
 * falls back to an empty list, and binds it to a DeviceAdapter along with a count line.
 * initListeners only makes the back icon close the screen.
 */
package com.braritor.wifiassistant.wifi.devices;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.BaseActivity2;
import com.braritor.wifiassistant.BoostUtils;
import com.braritor.wifiassistant.DeviceAdapter;
import com.braritor.wifiassistant.DeviceInfo;
import com.braritor.wifiassistant.Navigator;
import com.braritor.wifiassistant.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 安全检测找到的设备列表（结果页的链接打开）。
 */
public class WiFiDevicesActivity extends BaseActivity2 implements com.braritor.wifiassistant.ListActivity {

    public TextView mTitleTv, mCountTv;
    public ImageView mBackIv;
    public RecyclerView mRecyclerView;
    public List<DeviceInfo> mDevices;

    /**
     * Takes a raw List, so any list can be passed; it must be Serializable or the cast throws
     * ClassCastException, and its items must be serializable too for the intent to be sent.
     */
    public static void start(Context context, List devices) {
        Intent intent = new Intent(context, WiFiDevicesActivity.class);
        intent.putExtra("devices_list", (Serializable) devices);
        Navigator.startActivity(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.af;
    }

    @Override
    public void initViews() {
        mTitleTv = findViewById(R.id.ph);
        mBackIv = findViewById(R.id.gs);
        mRecyclerView = findViewById(R.id.kz);
        BoostUtils.configureRecyclerView(mRecyclerView);
        mCountTv = findViewById(R.id.p5);
    }

    @Override
    public void initListeners() {
        mBackIv.setOnClickListener(view -> finish());
    }

    @Override
    public void initData() {
        mTitleTv.setText(R.string.wifi_devices);
        // Unchecked cast; a list holding other types would fail only when one of its items is
        // used.
        mDevices = (List<DeviceInfo>) getIntent().getSerializableExtra("devices_list");
        // A missing extra becomes an empty list, so the adapter and the count still work and show
        // 0.
        if (mDevices == null) {
            mDevices = new ArrayList<>();
        }
        mRecyclerView.setAdapter(new DeviceAdapter(mDevices));
        // The count is formatted into R.string.eg; three devices give that string with 3.
        mCountTv.setText(getString(R.string.eg, mDevices.size()));
    }
}
