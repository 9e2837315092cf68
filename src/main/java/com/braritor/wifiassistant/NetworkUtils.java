/*
 * Reports whether the device currently has a connected network by asking the connectivity service
 * for its active network.
 */
package com.braritor.wifiassistant;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 * 用于检测网络连接状态等功能
 */
public class NetworkUtils {
    
    /**
     * 检测网络是否连接
     * @param context 应用上下文
     * @return true表示网络已连接，false表示网络未连接
     */
    public static boolean isNetworkConnected(Context context) {
        // 获取连接管理器
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        
        // A missing connectivity service counts as no network, and so does a missing active
        // network below.
        if (connectivityManager == null) {
            return false;
        }
        
        // 获取活动网络信息
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        
        // 检查网络是否已连接
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
