/*
 * Works like a LinearLayoutManager, except that smoothScrollToPosition uses a LinearSmoothScroller
 * whose scroll speed is set from the screen density.
 */
package com.braritor.wifiassistant;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView平滑移动到指定位置时使用固定的每像素速度
 */
public class SmoothLinearLayoutManager extends LinearLayoutManager {

    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    //This controls the scroll speed
                    @Override
                    public float calculateSpeedPerPixel
                    (DisplayMetrics displayMetrics) {
                        // The result is milliseconds per pixel. At 480 dpi it is 100/480 ≈ 0.21
                        // ms, so 1000 px take about 208 ms. One inch always takes 100 ms whatever
                        // the density.
                        return 100f / displayMetrics.densityDpi;
                    }
                };

        // The target must be set before startSmoothScroll, because the scroller reads it once it
        // starts.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
