/*
 * Runs a speed test through SpeedTester, drawing live progress on a gauge and a number-with-unit
 * text, and filling three rows: onPingResult fills row 0, onDownloadResult row 1 and
 * onTestFinished row 2. Each phase's start callback sets a status text and marks its row as
 * loading before its result arrives. When the test finishes it is stopped, and ResultActivity
 * opens 2000 ms later with lastSpeed. The action button toggles on state: a press restarts the
 * test when it is stopped and stops it otherwise.
 */
package com.braritor.wifiassistant.speedmeasure;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.Navigator;
import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.SpeedAdapter;
import com.braritor.wifiassistant.SpeedTester;
import com.braritor.wifiassistant.TaskScheduler;
import com.braritor.wifiassistant.BaseActivity2;
import com.braritor.wifiassistant.BoostUtils;
import com.braritor.wifiassistant.main.ResultActivity;
import com.braritor.wifiassistant.SpeedItem;
import com.braritor.wifiassistant.PermissionUtil;
import com.braritor.wifiassistant.AdCache;
import com.braritor.wifiassistant.ResultType;
import com.braritor.wifiassistant.speedmeasure.widget.SpeedMeasureView;
import com.braritor.wifiassistant.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class SpeedMeasureActivity extends BaseActivity2 implements SpeedTester.Callback {

    public SpeedMeasureView mSpeedView;
    public SpeedTester mSpeedTester;
    public TextView mSpeedTv, mUnitTv, mStatusTv;
    public Button mActionBtn;
    public ImageView mBackIv;
    /**
     * 0 while a test is running, 1 after stopTest; only stopTest and restartTest change it.
     */
    public int state = 0;

    public RecyclerView mRecyclerView;

    public List<SpeedItem> mItems;
    public SpeedAdapter mAdapter;

    /**
     * onSpeedUpdate stores only the number part here, while onDownloadResult stores its whole
     * result string; onUploadProgress leaves it alone, so the result page receives whichever of
     * the two came last.
     */
    public String lastSpeed;

    @Override
    public void initViews() {
        mSpeedView = findViewById(R.id.q1);
        mRecyclerView = findViewById(R.id.l3);
        BoostUtils.configureRecyclerView(mRecyclerView);
        mBackIv = findViewById(R.id.gs);
        mSpeedTv = findViewById(R.id.p9);
        mUnitTv = findViewById(R.id.pl);
        mStatusTv = findViewById(R.id.pg);
        mActionBtn = findViewById(R.id.d3);
    }

    @Override
    public void onSpeedUpdate(String result) {
        try {
            // Results that split into fewer than two parts are ignored; if the number does not
            // parse as a double, the texts and lastSpeed are already updated but the gauge keeps
            // its old value, because the exception is caught and printed.
            String[] split = BoostUtils.splitSpeed(result);
            if (split.length >= 2) {
                String speed = split[0];
                String unit = split[1];
                mSpeedTv.setText(speed);
                mUnitTv.setText(unit);
                lastSpeed = speed;
                mSpeedView.setSpeed(Double.parseDouble(speed));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTestFinished(String value) {
        // Row 2 is filled before stopTest clears the texts, resets the gauge and sets state to 1.
        updateItem(2, value);
        stopTest();

        // onDestroy calls TaskScheduler.cancelAll, which is also how this delayed task gets
        // cancelled.
        TaskScheduler.postDelayed(() -> openResult(), 2000L);
    }

    private void openResult() {
        EventTracker.onResultShown();

        Intent intent = new Intent(SpeedMeasureActivity.this, ResultActivity.class);
        intent.putExtra("result_type", ResultType.SPEED_MEASURE);
        intent.putExtra("speed", lastSpeed);
        Navigator.startActivity(this, intent, false);
    }

    @Override
    public void onDownloadResult(String result) {
        lastSpeed = result;
        updateItem(1, result);
    }

    @Override
    public void onDownloadStart() {
        mStatusTv.setText(R.string.ei);
        setItemLoading(1);
    }

    @Override
    public void onUploadStart() {
        mStatusTv.setText(R.string.es);
        setItemLoading(2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ai;
    }

    @Override
    public void initListeners() {
        mBackIv.setOnClickListener(view -> onBackClicked(view));
        mActionBtn.setOnClickListener(view -> onActionClicked(view));
    }

    public final void startSpeedTest() {
        // Without the permissions no tester is made; stopTest moves the screen to state 1, so the
        // next button press retries through restartTest.
        if (PermissionUtil.hasPermissions(this)) {
            mSpeedTester = new SpeedTester(this, this);
            mSpeedTester.start();
        } else {
            stopTest();
            Toast.makeText(this, R.string.e3, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUploadProgress(String result) {
        try {
            String[] split = BoostUtils.splitSpeed(result);
            if (split.length >= 2) {
                String speed = split[0];
                String unit = split[1];
                mSpeedTv.setText(speed);
                mUnitTv.setText(unit);

                mSpeedView.setSpeed(Double.parseDouble(speed));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPingResult(String result) {
        updateItem(0, result);
    }

    @Override
    public void onPingStart() {
        mStatusTv.setText(R.string.ej);
        setItemLoading(0);
    }

    public final void initAdapter() {
        mItems = new ArrayList<>();
        resetItems();

        mAdapter = new SpeedAdapter(mItems);
        mRecyclerView.setAdapter(mAdapter);
    }

    public final void resetItems() {
        // mItems must already exist (initAdapter creates it first), or the adds below throw
        // NullPointerException.
        if (mItems != null && !mItems.isEmpty()) {
            mItems.clear();
        }
        // Three new placeholder items replace the old ones at positions 0, 1 and 2, which every
        // position-based method here relies on.
        mItems.add(new SpeedItem(R.string.eq, "--ms", R.drawable.bd, R.color.by));
        mItems.add(new SpeedItem(R.string.ep, "--m/s", R.drawable.bc, R.color.b_));
        mItems.add(new SpeedItem(R.string.er, "--m/s", R.drawable.be, R.color.bk));
    }

    @Override
    public void initData() {
        // preload ads
        AdCache.preload(this, 600004, 600024);

        initAdapter();
        startSpeedTest();
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onActionClicked(View view) {
        // In state 1 a press restarts the test; in state 0 it stops the running test.
        if (state == 1) {
            restartTest();
        } else {
            stopTest();
        }
    }

    public final void restartTest() {
        // Rows go back to placeholders before the restart; state is set to 0 before
        // startSpeedTest, which sets it back to 1 if permissions are missing.
        notifyItemsChanged();
        mActionBtn.setText(R.string.eo);
        state = 0;
        startSpeedTest();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSpeedTester != null) {
            mSpeedTester.stop();
        }

        if (mSpeedView != null) {
            mSpeedView.cancelAnimation();
        }

        TaskScheduler.cancelAll();
    }

    public final void notifyItemsChanged() {
        resetItems();
        if (mAdapter != null) {
            // The range covers every row, because resetItems replaced all of them.
            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
        }
    }

    public final void stopTest() {
        mStatusTv.setText("");
        mSpeedTv.setText("");
        mUnitTv.setText("");
        mActionBtn.setText(R.string.en);
        if (mSpeedTester != null) {
            mSpeedTester.stop();
        }
        mSpeedView.reset();
        state = 1;
    }

    public final void setItemLoading(int position) {
        // The position is not range-checked; callers pass only 0, 1 or 2, matching the three rows
        // from resetItems.
        if (mItems != null && !mItems.isEmpty()) {
            mItems.get(position).setLoading(true);
        }
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position);
        }
    }

    public final void updateItem(int position, String value) {
        if (mItems != null && !mItems.isEmpty()) {
            SpeedItem speedItem = mItems.get(position);
            // Loading is cleared and the value set on the same item, and only that position is
            // refreshed.
            speedItem.setLoading(false);
            speedItem.setValue(value);
        }
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position);
        }
    }
}
