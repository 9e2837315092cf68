/*
 * Binds a list of DeviceInfo to RecyclerView rows showing name, IP and MAC. The adapter keeps the
 * caller's list, so callers change that list and notify the adapter themselves; Holder looks its
 * three text views up once per inflated row.
 */
package com.braritor.wifiassistant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 设备列表：每行名称、IP、MAC。
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.Holder> {
    public List<DeviceInfo> devices;

    public DeviceAdapter(List<DeviceInfo> devices) {
        this.devices = devices;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        DeviceInfo device = devices.get(position);
        holder.nameTv.setText(device.name);
        holder.ipTv.setText(device.ip);
        // DeviceScanner leaves mac null when the ARP table has no entry for the address, so "--"
        // fills the cell instead of empty text.
        holder.macTv.setText(device.mac == null ? "--" : device.mac);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView nameTv, ipTv, macTv;

        public Holder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.device_name);
            ipTv = itemView.findViewById(R.id.device_ip);
            macTv = itemView.findViewById(R.id.device_mac);
        }
    }
}
