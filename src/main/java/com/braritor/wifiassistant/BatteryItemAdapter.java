package com.braritor.wifiassistant;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

// 应用列表: 图标和名字 (超级清理和电池降温)
public class BatteryItemAdapter extends RecyclerView.Adapter<BatteryItemAdapter.Holder> {
    public List<ApplicationInfo> apps;

    public BatteryItemAdapter(List<ApplicationInfo> apps) {
        this.apps = apps;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.toolsa_item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ApplicationInfo info = apps.get(position);
        PackageManager pm = holder.itemView.getContext().getPackageManager();
        holder.iconView.setImageDrawable(info.loadIcon(pm));
        holder.nameText.setText(info.loadLabel(pm));
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameText;

        public Holder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.toolsa_icon);
            nameText = itemView.findViewById(R.id.toolsa_name);
        }
    }
}
