package com.braritor.cleanmaster.dialog;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.braritor.cleanmaster.CleanBaseActivity;
import com.braritor.wifiassistant.ActivityTracker;
import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.ScreenLockManager;
import com.braritor.wifiassistant.SvgaAssets;
import com.braritor.wifiassistant.VideoLoader;
import com.braritor.wifiassistant.WiFiAssistantApp;

import java.util.Random;

/**
 * 自动清理内存的对话框
 *
 */
public class AutoOptimizeDialog extends CleanBaseActivity {

    public FrameLayout adContainer;

    public SVGAImageView animationView;

    public TextView titleText, subtitleText;

    public ImageView closeButton;

    public int countdown;

    public SVGAVideoEntity progressVideoItem, idleVideoItem;

    public static boolean closedByUser = false;

    public BroadcastReceiver homeKeyReceiver;

    /**
     * Both animations load asynchronously. Only a successful CLEANING load starts the progress
     * display, and errors are ignored, so a failed load leaves the layout as inflated.
     */
    public final void registerVideoCallbacks() {
        new VideoLoader(this).load(SvgaAssets.CLEANING, new VideoLoader.VideoLoadCallback() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                progressVideoItem = videoItem;
                showProgress();
            }

            @Override
            public void onError() {

            }
        });
        new VideoLoader(this).load(SvgaAssets.CLEAN_DONE, new VideoLoader.VideoLoadCallback() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // If this load finishes after the two cleaning loops end, the idle state already
                // shown gets the item now.
                idleVideoItem = videoItem;
                if (countdown == -1) {
                    animationView.setVideoItem(idleVideoItem);
                    animationView.startAnimation();
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 展示倒数
     */
    @SuppressLint("HandlerLeak")
    public Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // -1 marks the idle state, and this tick ends the loop. Otherwise each 500 ms tick
                // lowers the value until it reaches 5 and then holds it there. For example, 72
                // reaches 5 after 67 ticks, about 33.5 s.
                if (countdown == -1) return;
                if (countdown > 5) countdown--;
                titleText.setText(getString(R.string.clean_progress, countdown));
                // The tick reschedules itself until the activity is finishing. onDestroy drops any
                // pending tick.
                if (!isFinishing()) {
                    countdownHandler.sendEmptyMessageDelayed(0, 500);
                }
            }
        }
    };


    public final void showIdleState() {
        // This is set before clearing messages, so a tick already being handled stops without
        // rewriting the title.
        countdown = -1;
        countdownHandler.removeCallbacksAndMessages(null);
        // nextInt(21) yields 0..20, so the shown value is 25..45 inclusive.
        int memoryPercent = new Random().nextInt(21) + 25;
        titleText.setText(getString(R.string.clean_idle, memoryPercent));
        subtitleText.setText(getString(R.string.call_clean_clicked_my));
        animationView.stopAnimation();
        animationView.setVideoItem(idleVideoItem);
        // A loop count of 0 repeats the idle animation endlessly, unlike the two-pass progress
        // animation.
        animationView.setLoops(0);
        animationView.startAnimation();
    }

    public final void showProgress() {
        // The fraction is scaled to a percent and truncated, so 0.728 shows 72.
        countdown = (int) (ActivityTracker.getMemoryUsagePercent(WiFiAssistantApp.getContext()) * 100F);
        titleText.setText(getString(R.string.clean_progress, countdown));
        countdownHandler.sendEmptyMessageDelayed(0, 500);
        subtitleText.setText(getString(R.string.call_clean_clicked_spaning));
        animationView.setVideoItem(progressVideoItem);
        animationView.setLoops(2);
        animationView.startAnimation();
        // This is registered after playback starts. Its handler switches to the idle display.
        animationView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                showIdleState();
            }

            @Override
            public void onStep(int frame, double percentage) {

            }

            @Override
            public void onPause() {

            }
        });
    }

    public void loadAd() {
        // Animation loading starts before the ad is shown, and progress begins only when the
        // CLEANING item arrives.
        registerVideoCallbacks();
        ScreenLockManager.getInstance().showAd(adContainer);
    }


    /**
     * Android calls this overload only for activities whose persistableMode is
     * persistAcrossReboots. The layout, views and home receiver are set up only here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setContentView(R.layout.dialog_float_clean_optimize);
        closeButton = findViewById(R.id.close);
        animationView = findViewById(R.id.svgaview);
        titleText = findViewById(R.id.title);
        subtitleText = findViewById(R.id.subtitle);
        adContainer = findViewById(R.id.ad_container);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static flag outlives this instance, so the next launch finishes immediately
                // in onCreate(Bundle).
                closedByUser = true;
                finish();
            }
        });

        registerHomeKeyReceiver();

        loadAd();
    }

    /**
     * Back does nothing, so the dialog leaves only through the close button, the home key or
     * finish().
     */
    @Override
    public void onBackPressed() {
        //禁用返回键
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        progressVideoItem = null;
        idleVideoItem = null;
        ScreenLockManager.getInstance().destroy();
        animationView.stopAnimation();
        countdownHandler.removeCallbacksAndMessages(null);
        // The null check skips unregistering when the receiver was never created.
        if (homeKeyReceiver != null) unregisterReceiver(homeKeyReceiver);
    }

    public final void registerHomeKeyReceiver() {
        // An existing receiver is reused, but it is registered again on every call.
        if (homeKeyReceiver == null) {
            homeKeyReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                        String reason = intent.getStringExtra("reason");
                        // The system sends this broadcast with reason "homekey" for a Home press,
                        // and this sets the same flag as the close button.
                        if (reason != null && "homekey".equals(reason)) {
                            if (!isFinishing()) {
                                // 按Home键
                                closedByUser = true;
                                finish();
                            }
                        }
                    }
                }
            };
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, filter);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is cleared after finishing, so a user close suppresses only one subsequent
        // launch.
        if (closedByUser) {
            finish();
            closedByUser = false;
        }

    }

}
