/*
 * Draws each SpeedItem into a row, taking the icon, title, value text and value color from the
 * item. While an item is loading, its value is hidden and the spinner is shown. Each bind
 * therefore sets both views, which undoes whatever a recycled row showed before.
 */
package com.braritor.wifiassistant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 测速三行（延迟、下载、上传）。
 */
public class SpeedAdapter extends RecyclerView.Adapter<SpeedAdapter.Holder> {
    public List<SpeedItem> items;

    public SpeedAdapter(List<SpeedItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_speed, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SpeedItem item = items.get(position);
        holder.iconIv.setImageResource(item.icon);
        holder.titleTv.setText(item.title);
        holder.valueTv.setText(item.value);
        // item.color is a color resource id, turned into a color value with the row's context.
        holder.valueTv.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), item.color));
        // GONE is used rather than INVISIBLE, so the hidden view takes no room and the other one
        // fills the slot.
        holder.valueTv.setVisibility(item.loading ? View.GONE : View.VISIBLE);
        holder.loadingPb.setVisibility(item.loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView iconIv;
        public TextView titleTv, valueTv;
        public ProgressBar loadingPb;

        public Holder(View itemView) {
            super(itemView);
            // The views are looked up once, when the holder is made, not on each bind.
            iconIv = itemView.findViewById(R.id.speed_icon);
            titleTv = itemView.findViewById(R.id.speed_title);
            valueTv = itemView.findViewById(R.id.speed_value);
            loadingPb = itemView.findViewById(R.id.speed_loading);
        }
    }
}
