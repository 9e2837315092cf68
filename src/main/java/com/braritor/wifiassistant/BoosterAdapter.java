/*
 * Shows a list of boost steps, each a name with a waiting or done icon. The adapter keeps the
 * caller's list itself, so updateProgress marks an item done in that same list and asks
 * RecyclerView to re-bind only that row, where onBindViewHolder passes the name and flag to
 * Holder.bind.
 */
package com.braritor.wifiassistant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

// 加速项列表: 完成的项显示完成图标
public class BoosterAdapter extends RecyclerView.Adapter<BoosterAdapter.Holder> {
    public List<BoostItem> items;

    public BoosterAdapter(List<BoostItem> items) {
        this.items = items;
    }

    // index: 刚完成的项的位置
    public void updateProgress(int index) {
        // index must be a valid position in items; the flag is set before notifyItemChanged so the
        // re-bind reads done as true.
        items.get(index).done = true;
        notifyItemChanged(index);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.toolsa_item_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        BoostItem item = items.get(position);
        holder.bind(item.name, item.done);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // 名字 + 状态图标的一行, OptimizeAdapter 也用
    public static class Holder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView stateImage;

        public Holder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.toolsa_name);
            stateImage = itemView.findViewById(R.id.toolsa_state);
        }

        /**
         * Both views are set on every bind, so a recycled row never keeps the previous item's
         * icon.
         */
        public void bind(String name, boolean done) {
            nameText.setText(name);
            stateImage.setImageResource(done ? R.drawable.toolsa_done : R.drawable.toolsa_wait);
        }
    }
}
