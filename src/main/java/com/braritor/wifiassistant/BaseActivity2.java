package com.braritor.wifiassistant;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity2 extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void initViews();

    public void initListeners() {
    }

    public abstract void initData();

    // Frees what the screen holds; called from onDestroy.
    public void release() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        // Data before listeners: MainActivity's listener step selects page 1 of the pager its initData fills.
        initData();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }
}
