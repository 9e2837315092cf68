/*
 * Lists per-app traffic entries handed over by another screen. start packs the list into the
 * intent under the "app_list" key. initData reads that same key back and gives the list to an
 * AppStorageAdapter on the RecyclerView, and the back button closes the screen.
 */
package com.braritor.wifiassistant.trafficstatistics;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.AppStorageAdapter;
import com.braritor.wifiassistant.AppTrafficInfo;
import com.braritor.wifiassistant.BaseActivity2;
import com.braritor.wifiassistant.R;

import java.io.Serializable;
import java.util.List;

public class TrafficDetailsActivity extends BaseActivity2 implements com.braritor.wifiassistant.DetailActivity {

    public static void start(Context context, List<AppTrafficInfo> appTrafficInfoList) {
        Intent starter = new Intent(context, TrafficDetailsActivity.class);
        // The cast requires the caller's List implementation to be Serializable; otherwise it
        // throws ClassCastException here.
        starter.putExtra("app_list", (Serializable) appTrafficInfoList);
        context.startActivity(starter);
    }

    public ImageView backButton;
    public RecyclerView recyclerView;
    public TextView titleView;
    public AppStorageAdapter adapter;

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.ky);
        backButton = findViewById(R.id.gs);
        titleView = findViewById(R.id.ph);
    }

    @Override
    public void initListeners() {
        // backButton is assigned in initViews, so initViews must run before this.
        backButton.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void initData() {
        titleView.setText(R.string.aa);
        Intent intent = getIntent();
        if (intent != null) {
            // With no such extra this is null, and that null list is passed to the adapter.
            List<AppTrafficInfo> trafficInfoList = (List<AppTrafficInfo>) intent.getSerializableExtra("app_list");
            adapter = new AppStorageAdapter(trafficInfoList);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.al;
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

}
