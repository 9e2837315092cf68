/*
 * Wraps a title-less Dialog. The caller checks the result of create for null, then sets its
 * listener, then calls show with a view and size, then dismiss.
 */
package com.braritor.wifiassistant;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;

/**
 * 无标题弹窗：按给定宽高显示一个内容视图。
 */
public class PopupDialog {
    public Dialog dialog;

    // 页面已关闭时无法弹窗，返回 null
    public static PopupDialog create(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        PopupDialog popupDialog = new PopupDialog();
        popupDialog.dialog = new Dialog(activity);
        // The no-title feature has to be requested before setContentView, which show calls later.
        popupDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return popupDialog;
    }

    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        dialog.setOnShowListener(listener);
    }

    public void show(View view, int width, int height) {
        dialog.setContentView(view);
        dialog.show();
        // The size is set after show, so it applies to the shown window rather than the default
        // the dialog sets up while showing.
        dialog.getWindow().setLayout(width, height);
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
