/*
 * Home feed page: NewsListFragment with its log type set to the home tab in the constructor.
 */
package com.braritor.wifiassistant;

import android.os.Bundle;

// 主页第 0 页: 头条, 与锁屏相同的资讯流
public class HomeFragment extends NewsListFragment {

    public HomeFragment() {
        Bundle args = new Bundle();
        args.putString("tab_log_type", TabLogType.HOME_TAB);
        setArguments(args);
    }
}
