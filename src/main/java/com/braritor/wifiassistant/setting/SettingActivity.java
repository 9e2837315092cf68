/*
 * Shows a settings page with a title, a back icon that finishes the activity, and a RecyclerView
 * filled by a SettingAdapter. initViews binds the views and configures the list, and initData sets
 * the title and attaches the adapter.
 */
package com.braritor.wifiassistant.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.BaseActivity2;
import com.braritor.wifiassistant.BoostUtils;
import com.braritor.wifiassistant.SettingAdapter;

public class SettingActivity extends BaseActivity2 implements com.braritor.wifiassistant.SettingsActivity {
    public RecyclerView mRecyclerView;
    public TextView mTitleTv;
    public ImageView mBackIv;
    public SettingAdapter mAdapter;

    @Override
    public void initViews() {
        mTitleTv = findViewById(R.id.ph);
        mBackIv = findViewById(R.id.gs);
        mRecyclerView = findViewById(R.id.l2);
        BoostUtils.configureRecyclerView(mRecyclerView);
    }

    /**
     * Each call builds a fresh adapter; mRecyclerView must already be bound by initViews, or
     * setAdapter throws NullPointerException.
     */
    public final void initAdapter() {
        mAdapter = new SettingAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ag;
    }

    @Override
    public void initListeners() {
        mBackIv.setOnClickListener(view -> onBackClicked(view));
    }

    @Override
    public void initData() {
        mTitleTv.setText(R.string.a7);
        initAdapter();
    }

    private void onBackClicked(View view) {
        finish();
    }
}
