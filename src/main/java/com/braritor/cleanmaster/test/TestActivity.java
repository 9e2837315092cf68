package com.braritor.cleanmaster.test;

import android.content.Intent;

import com.braritor.cleanmaster.dialog.AutoOptimizeDialog;
import com.braritor.cleanmaster.monitor.CMonitor;
import com.braritor.cleanmaster.proxy.CProNAct;
import com.braritor.cleanmaster.proxy.CProNda;
import com.braritor.cleanmaster.proxy.CProTTAct;
import com.braritor.cleanmaster.proxy.CProTTDAct;
import com.braritor.wifiassistant.BaseActivity2;
import com.braritor.wifiassistant.Navigator;
import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.main.fragment.news.NewsActivity;

/**
 * 隐藏的测试页（关于页解锁后进入）：每个按钮打开一个应用里没有其他入口的页面。
 */
public class TestActivity extends BaseActivity2 {

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        findViewById(R.id.test_install).setOnClickListener(v -> openMonitor(700002));
        findViewById(R.id.test_uninstall).setOnClickListener(v -> openMonitor(700003));
        findViewById(R.id.test_optimize).setOnClickListener(v -> Navigator.startActivity(this, AutoOptimizeDialog.class));
        findViewById(R.id.test_news).setOnClickListener(v -> Navigator.startActivity(this, NewsActivity.class));
        findViewById(R.id.test_native).setOnClickListener(v -> Navigator.startActivity(this, CProNAct.class));
        findViewById(R.id.test_download).setOnClickListener(v -> Navigator.startActivity(this, CProNda.class));
        findViewById(R.id.test_tt).setOnClickListener(v -> Navigator.startActivity(this, CProTTAct.class));
        findViewById(R.id.test_tt_front).setOnClickListener(v -> Navigator.startActivity(this, CProTTDAct.class));
    }

    @Override
    public void initData() {
    }

    // 700002 安装完成、700003 卸载完成
    public final void openMonitor(int adPlace) {
        Intent intent = new Intent(this, CMonitor.class);
        intent.putExtra("adplace", adPlace);
        Navigator.startActivity(this, intent);
    }
}
