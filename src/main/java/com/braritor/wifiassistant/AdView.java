package com.braritor.wifiassistant;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

/**
 * A full-screen ad: show() lays the card over the screen in front; closing it calls onAdClose.
 */
public class AdView extends AdBase {

    public Dialog dialog;

    // Shown over the newest screen that is not finishing: the one being opened, not the one it replaces.
    public void show() {
        Activity activity = null;
        for (Activity open : ActivityTracker.activityStack) {
            if (!open.isFinishing()) {
                activity = open;
            }
        }
        if (activity == null && context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity == null) {
            return;
        }
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setOwnerActivity(activity);
        dialog.setContentView(R.layout.ad_screen);
        addTo((ViewGroup) dialog.findViewById(R.id.ad_screen_container));
        dialog.findViewById(R.id.ad_screen_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                AdLoader.adShowing = false;
                onClose();
            }
        });
        dialog.show();
        AdLoader.adShowing = true;
        AdLoader.shownAd = this;
        onShow();
    }

    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        adView = null;
    }
}
