/*
 * Shows a popup asking for a Wi-Fi password, checks its length and starts a connection with it.
 * show builds the view before it creates the dialog, because createView fills the static
 * passwordInput that the keyboard request and the connect button read. Cancelling and a successful
 * submit both clear the static dialog reference.
 */
package com.braritor.wifiassistant;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The dialog and its input are static, so only one exists at a time. A new show overwrites the
 * previous references.
 */
public class PasswordDialog {
    public static PopupDialog dialog;
    public static EditText passwordInput;

    public interface OnDismissListener {
        /**
         * 密码对话框取消行为
         */
        void onDismiss();
    }


    /**
     * 显示带交互功能的密码输入弹窗
     */
    public static void show(Activity activity, WifiBean wifiData, OnDismissListener listener) {
        // 创建弹窗视图
        View view = createView(activity, wifiData, listener);

        // 初始化弹窗
        dialog = PopupDialog.create(activity);
        // If the popup cannot be created, the inflated view is dropped and nothing is shown.
        if (dialog == null) return;

        // 设置弹窗属性
        dialog.setOnShowListener(dialog -> {
            // 延迟 100ms 处理密码输入框
            TaskScheduler.postDelayed(() -> {
                // The keyboard request runs 100 ms after the dialog appears. It targets whatever
                // input is in the static field at that moment.
                BoostUtils.showSoftInput(activity, passwordInput);
            }, 100);
        });
        dialog.show(view, DimensionUtils.dp2px(304), ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    /**
     * 关闭当前显示的密码弹窗
     */
    public static void dismiss() {
        // Cancelling does not call the OnDismissListener; only a successful submit does.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (passwordInput != null) {
            passwordInput = null;
        }
    }

    /**
     * 提交密码处理逻辑
     * @param wifiData WiFi数据对象
     * @param password 输入的密码
     */
    public static void submitPassword(WifiBean wifiData, String password, OnDismissListener listener){
         // 密码验证逻辑
        if (TextUtils.isEmpty(password) || password.length() < 8) {
            // Passwords shorter than 8 characters, including empty ones, only show a message and
            // leave the dialog open.
            Toast.makeText(WiFiAssistantApp.getContext(), R.string.b5, Toast.LENGTH_LONG).show();
            return;
        }

        // The listener runs only while a dialog is still open, but the connection attempt below
        // happens either way. passwordInput is not cleared on this path.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            
            // 调用监听器
            if (listener != null) {
                listener.onDismiss();
            }
        }
        // 执行连接操作
        WifiUtils.connectToNetwork(wifiData, password);
    }

    /**
     * 创建密码弹窗视图并配置交互
     */
    public static View createView(Activity activity, WifiBean wifiData, OnDismissListener listener) {
        // 加载布局文件
        View view = LayoutInflater.from(activity).inflate(R.layout.ba, null);

        // 绑定数据到视图
        TextView wifiNameText = view.findViewById(R.id.pp);
        wifiNameText.setText(wifiData.getSsid());

        // 初始化输入框
        passwordInput = view.findViewById(R.id.f3);
        // 绑定按钮交互
        Button cancel = view.findViewById(R.id.co);
        Button connect = view.findViewById(R.id.cq);

        // 设置取消按钮点击事件
        cancel.setOnClickListener(v -> {
            dismiss();
        });

        // 设置连接按钮点击事件
        connect.setOnClickListener(v -> {
            // Reads the static field rather than a local, so it sees the input from the most
            // recent createView.
            String password = passwordInput.getText().toString();
            submitPassword(wifiData, password, listener);
        });
        return view;
    }

}
