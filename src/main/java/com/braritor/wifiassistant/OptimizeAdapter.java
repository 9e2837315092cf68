/*
 * Lists the optimization items with their done state, reusing BoosterAdapter's row holder for the
 * progress row layout. updateProgress marks one item and redraws just its row.
 */
package com.braritor.wifiassistant;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

// 硬件优化项列表: 完成的项显示完成图标
public class OptimizeAdapter extends RecyclerView.Adapter<BoosterAdapter.Holder> {
    public List<OptimizeItem> items;

    public OptimizeAdapter(List<OptimizeItem> items) {
        this.items = items;
    }

    // index: 刚完成的项的位置
    public void updateProgress(int index) {
        // Sets the flag on the item itself and redraws only that row; index must lie within items.
        items.get(index).done = true;
        notifyItemChanged(index);
    }

    @NonNull
    @Override
    public BoosterAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BoosterAdapter.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.toolsa_item_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BoosterAdapter.Holder holder, int position) {
        OptimizeItem item = items.get(position);
        // bind gets both the name and the done flag, so a recycled row always shows the current
        // state.
        holder.bind(item.name, item.done);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
