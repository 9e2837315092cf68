/*
 * A battery-cooling screen that runs two things at once. A five-second animation blends the root
 * background between two colours while counting a number up from 0 to the value from
 * BatteryUtils.getCoolCount(). At the same time an AppScanTask loads an app list into the
 * RecyclerView. The result button opens SvgaActivity, and only the end of the animation enables it
 * and reveals the hint and status texts. initViews must run before initListeners and initData,
 * since both use the view fields it fills. onDestroy stops the task and the animation so neither
 * outlives the screen.
 */
package com.braritor.wifiassistant.cool;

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

import com.braritor.wifiassistant.AppScanTask;
import com.braritor.wifiassistant.BaseActivity2;
import com.braritor.wifiassistant.BatteryItemAdapter;
import com.braritor.wifiassistant.BatteryUtils;
import com.braritor.wifiassistant.BoostUtils;
import com.braritor.wifiassistant.EventTracker;
import com.braritor.wifiassistant.Navigator;
import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.ResultType;
import com.braritor.wifiassistant.main.SvgaActivity;

import java.util.List;

public class BatteryCoolActivity extends BaseActivity2 {
    /**
     * Held in a field so onDestroy can cancel a scan still in progress.
     */
    public AppScanTask loadTask;
    /**
     * Held in a field so onDestroy can stop it and detach its end listener.
     */
    public AnimatorSet animatorSet;

    public ImageView backButton;
    public TextView titleText;
    public Button resultButton;
    public TextView counterText;
    public TextView statusText;
    public TextView hintText;
    public RecyclerView recyclerView;
    public ConstraintLayout rootLayout;

    public BatteryItemAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.a6;
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.gs);
        titleText = findViewById(R.id.ph);
        resultButton = findViewById(R.id.cr);
        counterText = findViewById(R.id.pc);
        statusText = findViewById(R.id.pg);
        hintText = findViewById(R.id.pa);
        recyclerView = findViewById(R.id.kx);
        BoostUtils.configureRecyclerView(recyclerView);
        rootLayout = findViewById(R.id.dl);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this::onBackClick);
        resultButton.setOnClickListener(this::openResult);
    }

    @Override
    public void initData() {
        titleText.setText(R.string.a3);
        // The animation and the data load run concurrently, so the list may be filled before or
        // after the animation finishes.
        startAnimations();
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        // The listeners are removed before cancel() because cancelling still fires onAnimationEnd,
        // which would otherwise touch the views of a destroyed activity.
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }

    public final void startAnimations() {
        // ofArgb interpolates each colour channel separately, so the background passes through
        // blended colours rather than jumping between the two.
        ValueAnimator colorAnimator = ValueAnimator.ofArgb(
                ContextCompat.getColor(this, R.color.b6),
                ContextCompat.getColor(this, R.color.bx)
        );
        colorAnimator.addUpdateListener(this::updateBackground);
        final int coolCount;
        coolCount = BatteryUtils.getCoolCount();
        // The counter text moves from 0 to coolCount; with a count of 40 it reads 0 at the start
        // and 40 after 5000 ms, and with a count of 0 it stays at 0.
        ValueAnimator counterAnimator = ValueAnimator.ofInt(0, coolCount);
        counterAnimator.addUpdateListener(this::updateCounter);

        animatorSet = new AnimatorSet();
        // A duration set on the AnimatorSet overrides each child's own duration, so both animators
        // take 5000 ms and finish together.
        animatorSet.setDuration(5000);
        animatorSet.playTogether(colorAnimator, counterAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                resultButton.setEnabled(true);
                hintText.setVisibility(View.VISIBLE);
                statusText.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.start();
    }

    public final void loadData() {
        loadTask = new AppScanTask(this::onDataLoaded);
        loadTask.execute();
    }

    private void updateCounter(ValueAnimator animator) {
        // ofInt produces boxed Integer values, so this cast unboxes the current step.
        int value = (int) animator.getAnimatedValue();
        counterText.setText(String.valueOf(value));
    }

    private void updateBackground(ValueAnimator animator) {
        int color = (int) animator.getAnimatedValue();
        rootLayout.setBackgroundColor(color);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void openResult(View view) {
        EventTracker.trackBatteryCoolResult();
        Intent intent = new Intent(this, SvgaActivity.class);
        intent.putExtra("result_type", ResultType.BATTERY_COOL);
        intent.putExtra("svga_name", "battery_cool.svga");
        Navigator.startActivity(this, intent, true);
    }

    /**
     * The list goes to the adapter as received; the layout animation is set before setAdapter so
     * the first layout of the items plays it.
     */
    private void onDataLoaded(List appInfoList) {
        adapter = new BatteryItemAdapter(appInfoList);
        recyclerView.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this, R.anim.a8));
        recyclerView.setAdapter(adapter);
    }
}
