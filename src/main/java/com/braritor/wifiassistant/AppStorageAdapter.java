/*
 * Feeds a RecyclerView with one row per app traffic record, showing the app's icon, its label, and
 * its upload and download byte counts as readable sizes. Each view holder looks up its widgets
 * once when it is created and fills them on every bind.
 */
package com.braritor.wifiassistant;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class AppStorageAdapter extends RecyclerView.Adapter<AppStorageAdapter.AppViewHolder> {
    /**
     * May be null, in which case the list shows no rows. The adapter reads this list directly, so
     * the owner must call a notify method before changes to it appear.
     */
    public List<AppTrafficInfo> items;

    public AppStorageAdapter(List<AppTrafficInfo> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bs, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameText;
        public TextView sizeText;
        public TextView dataText;

        public AppViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.gv);
            nameText = itemView.findViewById(R.id.oy);
            sizeText = itemView.findViewById(R.id.pi);
            dataText = itemView.findViewById(R.id.ov);
        }

        public void bind(AppTrafficInfo appInfo) {
            // 格式化两项流量数值
            String upload = Formatter.formatFileSize(itemView.getContext(), appInfo.getUploadBytes());
            String download = Formatter.formatFileSize(itemView.getContext(), appInfo.getDownloadBytes());
            // sizeText shows the upload size and dataText shows the download size.
            sizeText.setText(upload);
            dataText.setText(download);
            
            // 根据包名显示应用名称和图标
            String packageName = appInfo.getPackageName();
            // Label and icon are looked up through PackageUtils on every bind. A package that
            // cannot be found falls back to the text "unknown" and the app's logo drawable.
            nameText.setText(PackageUtils.getAppLabel(itemView.getContext(), packageName));
            icon.setImageDrawable(PackageUtils.getAppIcon(itemView.getContext(), packageName));
        }
    }
}
