/*
 * Shows ToolItem entries in a RecyclerView that must use a GridLayoutManager. The first two
 * positions use layout bn with ToolItemViewHolder, and the rest use layout bo with a
 * ToolViewHolder sized from the grid width. Each bind first runs markRecommended, which picks one
 * tool type from EventTracker's state and flags a matching item.
 */
package com.braritor.wifiassistant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ToolListAdapter extends RecyclerView.Adapter {

    public List<ToolItem> items;
    public RecyclerView recyclerView;
    public LayoutInflater inflater;
    public ToolType recommendedType;

    public ToolListAdapter(List<ToolItem> items, RecyclerView recyclerView) {
        this.items = items;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 give type 0; every position from 2 on gives type 1.
        if (position >= 2) {
            return 1;
        } else {
            return 0;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(parent.getContext());
        // The cast fails unless the RecyclerView's layout manager is a GridLayoutManager.
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int spanCount = layoutManager.getSpanCount();
        int width = layoutManager.getWidth();
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.bn, parent, false);
            return new ToolItemViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.bo, parent, false);
            // Integer division happens before doubling: width 1080, dp(52) of 156 and 4 spans give
            // (924 / 4) * 2 = 462.
            int height = (width - DimensionUtils.dp(52.0F)) / spanCount * 2;
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return new ToolViewHolder(view);
        }
    }

    public final void markRecommended(ToolItem toolItem) {
        // The first true check wins, in this fixed order. If none holds, the type chosen on an
        // earlier bind is kept, and the item's flag is only ever set, never cleared.
        if (EventTracker.isSuperBoosterOn()) {
            recommendedType = ToolType.SUPER_BOOSTER;
        } else if (EventTracker.isSafeScanDone()) {
            recommendedType = ToolType.SAFE_SCAN;
        } else if (EventTracker.isCoolBatteryDone()) {
            recommendedType = ToolType.COOL_BATTERY;
        } else if (EventTracker.isSuperCleanDone()) {
            recommendedType = ToolType.SUPER_CLEAN;
        } else if (EventTracker.isHardwareOptimizationDone()) {
            recommendedType = ToolType.HARDWARE_OPTIMIZATION;
        }
        if (toolItem.getType() == recommendedType) {
            toolItem.setRecommended(true);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ToolItem toolItem = items.get(position);
        // Marking happens before binding, so the flag is already set when the holder receives the
        // item.
        markRecommended(toolItem);
        if (holder instanceof ToolItemViewHolder) {
            ((ToolItemViewHolder) holder).bind(toolItem);
        } else if (holder instanceof ToolViewHolder) {
            ((ToolViewHolder) holder).bind(toolItem);
        }
    }

}
