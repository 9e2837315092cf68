/*
 * Builds the settings list: a lock-screen switch row, then one clickable row for each entry of
 * types. getItemViewType gives 0 to the switch row and 1 to the rest, and onCreateViewHolder picks
 * the layout by that value. Each row after the first maps to types[position - 1]. A click on it
 * opens the web page or the about screen for that type.
 */
package com.braritor.wifiassistant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.about.AboutActivity;
import com.braritor.wifiassistant.about.WebActivity;

/**
 * 设置列表：第 0 行是锁屏开关，其后 types 中每个 AboutItemType 一行。
 */
public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // GlobalReceiver 读同一个键，默认开启
    public static final String KEY_LOCK_SCREEN = "KEY_LOCK_SCREEN";

    public AboutItemType[] types = {AboutItemType.USER_AGREEMENT, AboutItemType.PRIVACY_POLICY, AboutItemType.ABOUT};
    // 与 AboutItemType 的顺序一致
    public int[] titles = {R.string.fm, R.string.e_, R.string.setting_about};

    @Override
    public int getItemCount() {
        // One row for each type plus the switch: 3 + 1 = 4 rows.
        return types.length + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.item_setting_switch : R.layout.item_setting;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        // ViewHolder is abstract, so an empty anonymous subclass is made; each bind finds its
        // views again.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            Switch lockSwitch = holder.itemView.findViewById(R.id.setting_switch);
            // The switch shows the stored value, and each toggle writes the new value straight
            // back to the same key.
            lockSwitch.setChecked(AppPrefs.getBoolean(KEY_LOCK_SCREEN, true));
            lockSwitch.setOnCheckedChangeListener((button, checked) -> AppPrefs.putBoolean(KEY_LOCK_SCREEN, checked));
            return;
        }
        AboutItemType type = types[position - 1];
        TextView titleView = holder.itemView.findViewById(R.id.setting_title);
        // titles is looked up by the type's ordinal, not by the row: position 2 gives types[1],
        // PRIVACY_POLICY, whose title is titles[PRIVACY_POLICY.ordinal()].
        titleView.setText(titles[type.ordinal()]);
        holder.itemView.setOnClickListener(v -> onItemClick(v.getContext(), type));
    }

    public final void onItemClick(Context context, AboutItemType type) {
        // The two documents both open in WebActivity, told apart by the number passed: 0 for
        // USER_AGREEMENT, 1 for PRIVACY_POLICY.
        switch (type) {
            case USER_AGREEMENT:
                WebActivity.launch(context, 0);
                break;
            case PRIVACY_POLICY:
                WebActivity.launch(context, 1);
                break;
            case ABOUT:
                Navigator.startActivity(context, AboutActivity.class);
                break;
        }
    }
}
