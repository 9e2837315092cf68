/*
 * Plays a five-second animation that moves the root background between two colours while counting
 * a number up from 0 to BatteryUtils.getPercent(). At the same time an AppScanTask runs, and its
 * result list fills a RecyclerView and its size is stored in AppPrefs. When the animation ends,
 * the clean button is enabled and the status and result texts are shown. Pressing the button opens
 * SvgaActivity with super_clean.svga and the SUPER_CLEAN result type. onDestroy cancels both the
 * scan and a running animation.
 */
package com.braritor.wifiassistant.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.AppPrefs;
import com.braritor.wifiassistant.AppScanTask;
import com.braritor.wifiassistant.BaseActivity2;
import com.braritor.wifiassistant.BatteryItemAdapter;
import com.braritor.wifiassistant.BatteryUtils;
import com.braritor.wifiassistant.BoostUtils;
import com.braritor.wifiassistant.Navigator;
import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.ResultType;
import com.braritor.wifiassistant.EventTracker;
import com.braritor.wifiassistant.main.SvgaActivity;

import java.util.List;

public class SuperCleanActivity extends BaseActivity2 {

    private ImageView backButton;
    private TextView titleText;
    private Button cleanButton;
    private TextView percentText;
    private TextView resultText;
    private TextView statusText;
    private RecyclerView appList;
    private ConstraintLayout rootLayout;

    private AppScanTask scanTask;
    private AnimatorSet animatorSet;
    private BatteryItemAdapter adapter;

    @Override
    public void initViews() {
        backButton = findViewById(R.id.gs);
        titleText = findViewById(R.id.ph);
        cleanButton = findViewById(R.id.cp);
        percentText = findViewById(R.id.p8);
        resultText = findViewById(R.id.pg);
        statusText = findViewById(R.id.pa);
        appList = findViewById(R.id.kx);
        BoostUtils.configureRecyclerView(appList);
        rootLayout = findViewById(R.id.dl);
    }

    private void startScan() {
        scanTask = (AppScanTask) new AppScanTask(list -> showApps(list)).execute();
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(v -> onBackClicked(v));
        cleanButton.setOnClickListener(v -> onCleanClicked(v));
    }

    @Override
    public void initData() {
        titleText.setText(R.string.a_);
        startAnimation();
        startScan();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanTask != null) {
            scanTask.cancel(true);
        }
        if (animatorSet != null && animatorSet.isRunning()) {
            // Listeners are removed before cancel because AnimatorSet.cancel() still calls
            // onAnimationEnd, which would enable the button and change visibility on a destroyed
            // screen.
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }

    private void startAnimation() {
        ValueAnimator colorAnimator = ValueAnimator.ofArgb(ContextCompat.getColor(this, R.color.b6), ContextCompat.getColor(this, R.color.bx));
        colorAnimator.addUpdateListener(animation -> updateBackground(animation));

        ValueAnimator percentAnimator = ValueAnimator.ofInt(0, BatteryUtils.getPercent());
        percentAnimator.addUpdateListener(animation -> updatePercent(animation));

        animatorSet = new AnimatorSet();
        // The duration set on the AnimatorSet applies to both child animators, so colour and
        // number finish together after 5000 ms. With a percent of 80, for example, the text climbs
        // from 0 to 80 over five seconds.
        animatorSet.setDuration(5000);
        animatorSet.playTogether(colorAnimator, percentAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                cleanButton.setEnabled(true);
                statusText.setVisibility(View.VISIBLE);
                resultText.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.start();
    }

    private void updatePercent(ValueAnimator animation) {
        // ofInt yields boxed Integer values, which are cast back to int for display.
        int value = (int) animation.getAnimatedValue();
        percentText.setText(String.valueOf(value));
    }

    private void updateBackground(ValueAnimator animation) {
        // ofArgb interpolates in ARGB space, so each frame gives a packed colour int ready for
        // setBackgroundColor.
        int color = (int) animation.getAnimatedValue();
        rootLayout.setBackgroundColor(color);
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onCleanClicked(View v) {
        EventTracker.onCleanStarted();
        Intent intent = new Intent(this, SvgaActivity.class);
        intent.putExtra("svga_name", "super_clean.svga");
        intent.putExtra("result_type", ResultType.SUPER_CLEAN);
        Navigator.startActivity(this, intent, true);
    }

    private void showApps(List items) {
        adapter = new BatteryItemAdapter(items);
        // items may be null. The adapter is still built with it, but the app count is written only
        // for a non-null list, which leaves any earlier clean_app_num in place.
        if (items != null){
            AppPrefs.putInt("clean_app_num", items.size());
        }
        // The layout animation is set before setAdapter so the rows animate in when they are first
        // laid out.
        appList.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.a8));
        appList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a5;
    }
}
