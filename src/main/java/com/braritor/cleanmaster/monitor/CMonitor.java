package com.braritor.cleanmaster.monitor;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.braritor.wifiassistant.AdBase;
import com.braritor.wifiassistant.AdListener;
import com.braritor.wifiassistant.AdLoader;
import com.braritor.wifiassistant.AppChangeInfo;
import com.braritor.wifiassistant.AppChangeMonitor;
import com.braritor.wifiassistant.AppInfo;
import com.braritor.wifiassistant.AppPrefs;
import com.braritor.cleanmaster.CleanBaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braritor.wifiassistant.FeedKeys;
import com.braritor.wifiassistant.FeatureFlags;
import com.braritor.wifiassistant.NativeAd;
import com.braritor.wifiassistant.PackageCleaner;
import com.braritor.wifiassistant.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 卸载或者安装的app回调后显示
 *
 */
public class CMonitor extends CleanBaseActivity implements View.OnClickListener {

    public ImageView closeButton, iconView;

    public FrameLayout adContainer;

    public TextView messageText;

    /**
     * adPlace comes from the "adplace" extra and defaults to 0. Only 700002 (install) and 700003
     * (uninstall) get a message.
     */
    public int adPlace;

    public final void updateMessage() {

        AppChangeInfo changeInfo = AppChangeMonitor.getInstance().getLastChange();
        // With no recorded change, the layout's default icon and text stay.
        if (changeInfo == null) return;
        if (700002 == adPlace) {
            if (FeatureFlags.isCleanEnabled())
                PackageCleaner.clean();
            iconView.setBackground(changeInfo.getIcon());
            messageText.setText("《" + changeInfo.getAppName() + "》安装完成\n" + "已清除安装包");
        } else if (700003 == adPlace) {
            // The app list is stored as JSON. A missing or empty list falls back to the generic
            // uninstall text.
            String appInfoListJson = AppPrefs.getString(FeedKeys.APP_INFO_LIST, "");
            Gson gson = new Gson();
            ArrayList<AppInfo> appInfoList = gson.fromJson(appInfoListJson, new TypeToken<List<AppInfo>>() {
            }.getType());
            if (appInfoList == null || appInfoList.size() == 0) {
                messageText.setText("卸载完成\n" + "已清除残留文件");
                return;
            }
            // The loop has no break, so the last matching entry wins. With no match the text stays
            // unchanged.
            for (int i = 0; i < appInfoList.size(); i++) {
                if (changeInfo.getPackageName().equals(appInfoList.get(i).getPackageName())) {
                    messageText.setText("《" + appInfoList.get(i).getAppName() + "》卸载完成\n" + "已清除残留文件");
                }
            }
        }
    }

    public final void bindCloseButton() {
        closeButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.close && !isFinishing()) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Every close path, including onAdClose, goes through here and plays the close animation.
        overridePendingTransition(0, R.anim.monitor_close);
    }

    /**
     * 初始化view
     */
    public void initViews() {
        // The open transition runs during onCreate, before the views are bound.
        overridePendingTransition(R.anim.monitor_open, 0);
        adContainer = findViewById(R.id.ad_container);
        messageText = findViewById(R.id.tv_message);
        closeButton = findViewById(R.id.close);
        iconView = findViewById(R.id.iv_app_icon);
    }

    /**
     * 初始化数据
     */
    public void initialize() {
        loadAd();
        bindCloseButton();
        updateMessage();
    }

    public final void loadAd() {
        AdLoader.load(this, adPlace, new AdListener() {
            @Override
            public void onAdShow() {
                super.onAdShow();

            }

            @Override
            public void onAdClose() {
                super.onAdClose();
                // Closing the ad also closes this activity.
                finish();
            }

            @Override
            public void onAdError(int code) {
                super.onAdError(code);
            }

            @Override
            public void onAdLoaded(AdBase adBase) {
                if (adBase instanceof NativeAd) {
                    View adView = adBase.getAdView();
                    if (adContainer != null && adView != null) {
                        // The ad view is detached from any earlier parent first, because addView
                        // throws if the child already has one.
                        ViewGroup parent = (ViewGroup) adView.getParent();
                        if (parent != null) parent.removeView(adView);
                        adContainer.addView(adView);
                    }
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c_monitor);
        adPlace = getIntent().getIntExtra("adplace", 0);
        initViews();
        initialize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        adContainer.removeAllViews();
    }
}
