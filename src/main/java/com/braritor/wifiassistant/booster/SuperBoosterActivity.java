/*
 * Runs a BoostTask that reports its item list and progress back to this screen and shows the items
 * in a RecyclerView. On finish it stores a booster percentage in AppPrefs and opens
 * ResultActivity. The "start" extra (autoStart) changes two things: the saved percentage is fixed
 * at 70% instead of BoostUtils.getBoostPercent(), and back navigation opens MainActivity instead
 * of leaving normally. onDestroy cancels the task.
 */
package com.braritor.wifiassistant.booster;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.AdCache;
import com.braritor.wifiassistant.AppPrefs;
import com.braritor.wifiassistant.BaseActivity2;
import com.braritor.wifiassistant.BoostItem;
import com.braritor.wifiassistant.BoostTask;
import com.braritor.wifiassistant.BoostUtils;
import com.braritor.wifiassistant.BoosterAdapter;
import com.braritor.wifiassistant.Navigator;
import com.braritor.wifiassistant.R;
import com.braritor.wifiassistant.ResultType;
import com.braritor.wifiassistant.EventTracker;
import com.braritor.wifiassistant.main.MainActivity;
import com.braritor.wifiassistant.main.ResultActivity;

import java.util.ArrayList;
import java.util.List;

public class SuperBoosterActivity extends BaseActivity2 {

    private TextView titleText;
    private ImageView backButton;
    private RecyclerView itemList;

    private BoosterAdapter adapter;
    private List<BoostItem> items;
    private BoostTask boostTask;
    /**
     * Read once from the "start" extra in initData and passed on to ResultActivity, so the result
     * screen sees the same mode.
     */
    private boolean autoStart;

    @Override
    public void initViews() {
        titleText = findViewById(R.id.ph);
        backButton = findViewById(R.id.gs);
        itemList = findViewById(R.id.l6);
        BoostUtils.configureRecyclerView(itemList);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(v -> onBackClicked(v));
    }

    @Override
    public void initData() {
        titleText.setText(R.string.a9);
        autoStart = getIntent().getBooleanExtra("start", false);
        startBoost();
        AdCache.preload(this, 600004, 600024);
    }

    @Override
    public void onBackPressed() {
        // In autoStart mode, back does not simply pop this activity; it opens MainActivity through
        // Navigator.
        if (autoStart){
            Navigator.startActivity(this, MainActivity.class, true);
        } else {
            super.onBackPressed();
        }
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void startBoost() {
        boostTask = (BoostTask) new BoostTask(new BoostTask.BoostListener() {
            @Override
            public void onProgress(int progress) {
                // Progress reported before onItemsLoaded has built the adapter is dropped instead
                // of failing on null.
                if (adapter != null){
                    adapter.updateProgress(progress);
                }
            }

            @Override
            public void onFinish() {
                if (!autoStart){
                    AppPrefs.putString("booster_network", BoostUtils.getBoostPercent() + "%");
                } else {
                    // In autoStart mode the fixed string "70%" is saved whatever the measured
                    // percentage is.
                    AppPrefs.putString("booster_network", 70 + "%");
                }
                EventTracker.onBoosterFinished();
                Intent intent = new Intent(SuperBoosterActivity.this, ResultActivity.class);
                intent.putExtra("result_type", ResultType.SUPER_BOOSTER);
                intent.putExtra("start", autoStart);
                Navigator.startActivity(SuperBoosterActivity.this, intent, false);
            }

            @Override
            public void onItemsLoaded(List<BoostItem> items) {
                // Copies the delivered list into a new ArrayList, so the adapter holds this
                // activity's own list and not the task's.
                SuperBoosterActivity.this.items = new ArrayList<>();
                SuperBoosterActivity.this.items.addAll(items);
                adapter = new BoosterAdapter(SuperBoosterActivity.this.items);
                itemList.setAdapter(adapter);
            }
        }).execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (boostTask != null) {
            boostTask.cancel(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.a4;
    }
}
