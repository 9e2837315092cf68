/*
 * Builds and shows a numeric input dialog. On OK, the entered number is stored as a float and the
 * listener is called; if the text does not parse, nothing is saved or reported.
 */
package com.braritor.wifiassistant;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * 设置每月流量套餐（GB）的对话框，确定后存到 "month_total_traffic"。
 */
public class TrafficDialog {

    public static AlertDialog show(Activity activity, OnConfirmListener listener) {
        EditText input = new EditText(activity);
        // The decimal flag allows input such as 1.5; the signed flag is not set, so the keyboard
        // offers no minus sign.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setHint(R.string.traffic_quota_hint);
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.traffic_quota_title)
                .setView(input)
                .setPositiveButton(R.string.traffic_quota_ok, (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    // 没填或不是数字（如 "."）就不保存
                    try {
                        AppPrefs.putFloat("month_total_traffic", Float.parseFloat(text));
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Reached only after a successful save, so the listener can read the new quota
                    // straight away.
                    listener.onConfirmed();
                })
                .show();
    }

    public interface OnConfirmListener {
        void onConfirmed();
    }
}
