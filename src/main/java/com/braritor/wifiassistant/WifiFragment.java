/*
 * First page of the main screen. initViews binds the views, and initData sets up a four-column
 * tool grid with an empty adapter. onResume refills both the tool list and the Wi-Fi section every
 * time the page comes back. EventBus is registered only between onStart and onStop, so permission
 * requests arrive only while the page is started. Tapping a network row goes to onWifiClick, which
 * connects at once or asks for a password.
 */
package com.braritor.wifiassistant;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braritor.wifiassistant.setting.SettingActivity;
import com.braritor.wifiassistant.trafficstatistics.TrafficStatisticsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面第 1 页：当前 Wi-Fi、附近网络列表、工具网格和设置入口。
 */
public class WifiFragment extends BaseFragment {

    /**
     * The same request code is used when opening the usage-access settings and when matching the
     * result in onActivityResult.
     */
    public static final int REQUEST_USAGE_ACCESS = 101;

    public TextView wifiNameText;
    public TextView wifiInfoText;
    public LinearLayout wifiList;
    public RecyclerView toolList;
    /**
     * Built once with an empty list in initData; onResume replaces its whole item list each time.
     */
    public ToolListAdapter toolAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wifi;
    }

    @Override
    public void initViews(View view) {
        wifiNameText = view.findViewById(R.id.wifi_name);
        wifiInfoText = view.findViewById(R.id.wifi_info);
        wifiList = view.findViewById(R.id.wifi_list);
        toolList = view.findViewById(R.id.tool_list);
        view.findViewById(R.id.wifi_setting).setOnClickListener(v -> Navigator.startActivity(getActivity(), SettingActivity.class));
    }

    @Override
    public void initData() {
        // Four spans: a span size of 4 fills a row and 2 fills half. Positions 0 and 1 each take a
        // full row, and positions 2 and 3 share the third row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        // 两个大卡片各占一行，其余工具两个一行
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position < 2 ? 4 : 2;
            }
        });
        toolList.setLayoutManager(layoutManager);
        // The grid scrolls along with its parent instead of scrolling on its own.
        toolList.setNestedScrollingEnabled(false);
        toolAdapter = new ToolListAdapter(new ArrayList<>(), toolList);
        toolList.setAdapter(toolAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 工具返回后副标题和推荐会变，每次回到页面都重新生成
        toolAdapter.items = createTools();
        // The whole list object was replaced, so the adapter is told that everything changed
        // rather than single items.
        toolAdapter.notifyDataSetChanged();
        showWifi();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Must stay paired with the unregister in onStop; EventBus throws if the same subscriber
        // is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Order matters: the span lookup in initData makes indexes 0 and 1 full-width, so the two
     * large-card items must come first. Subtitles read live values from AppPrefs, with
     * booster_network defaulting to "10%" and safe_level to 0.
     */
    public final List<ToolItem> createTools() {
        List<ToolItem> items = new ArrayList<>();
        items.add(new ToolItem(ToolType.SUPER_BOOSTER, getString(R.string.tool_booster),
                getString(R.string.tool_booster_sub, AppPrefs.getString("booster_network", "10%")),
                getString(R.string.tool_booster_btn), R.drawable.tool_booster, R.drawable.tool_arrow, "tool_booster.svga"));
        items.add(new ToolItem(ToolType.SAFE_SCAN, getString(R.string.tool_scan),
                getString(R.string.tool_scan_sub, AppPrefs.getInt("safe_level", 0)),
                getString(R.string.tool_scan_btn), R.drawable.tool_scan, R.drawable.tool_arrow, "tool_scan.svga"));
        // A null svgaName means the speed and traffic tools never play a preview, even when
        // recommended.
        items.add(new ToolItem(ToolType.SPEED_MEASURE, getString(R.string.tool_speed), R.drawable.tool_speed, null));
        items.add(new ToolItem(ToolType.COOL_BATTERY, getString(R.string.tool_battery), R.drawable.tool_battery, "battery_cool.svga"));
        items.add(new ToolItem(ToolType.SUPER_CLEAN, getString(R.string.tool_clean), R.drawable.tool_clean, "super_clean.svga"));
        items.add(new ToolItem(ToolType.TRAFFIC_STATISTICS, getString(R.string.tool_traffic), R.drawable.tool_traffic, null));
        items.add(new ToolItem(ToolType.HARDWARE_OPTIMIZATION, getString(R.string.tool_hardware), R.drawable.tool_hardware, "tool_hardware.svga"));
        return items;
    }

    public final void showWifi() {
        // With no current connection, the name and info views keep whatever text they had.
        WifiBean current = WifiUtils.getCurrentWifi();
        if (current != null) {
            // WifiManager SSIDs can be wrapped in quotes; they are stripped only for display, and
            // the bean keeps the raw value.
            wifiNameText.setText(WifiUtils.stripQuotes(current.getSsid()));
            wifiInfoText.setText(getString(R.string.wifi_info, WifiUtils.intToIp(current.getIpAddress()), current.getLinkSpeed()));
        }
        // Cleared on every call, so calling it again does not add duplicate rows.
        wifiList.removeAllViews();
        List<ScanResult> scanResults = WifiUtils.getScanResults();
        if (scanResults == null) {
            return;
        }
        for (ScanResult scanResult : scanResults) {
            // 隐藏网络没有名字，无法显示
            if (TextUtils.isEmpty(scanResult.SSID)) {
                continue;
            }
            // A new bean for each row, so each click lambda captures its own network.
            WifiBean wifiBean = new WifiBean();
            wifiBean.setSsid(scanResult.SSID);
            wifiBean.setRssi(scanResult.level);
            wifiBean.setCapabilities(scanResult.capabilities);
            // With attachToRoot set to false, the row gets wifiList's layout params, but it is
            // attached only by addView below.
            View row = getLayoutInflater().inflate(R.layout.item_wifi, wifiList, false);
            ((TextView) row.findViewById(R.id.wifi_ssid)).setText(wifiBean.getSsid());
            ((TextView) row.findViewById(R.id.wifi_security)).setText(wifiBean.getSecurityType());
            row.setOnClickListener(v -> onWifiClick(wifiBean));
            wifiList.addView(row);
        }
    }

    /**
     * 已保存的网络直接连接，开放网络免密码连接，加密网络弹出密码框。
     */
    public final void onWifiClick(WifiBean wifiBean) {
        // Tapping the network that is already in use does nothing.
        if (wifiBean.getSsid().equals(WifiUtils.getCurrentSsid())) {
            return;
        }
        WifiConfiguration configuration = WifiUtils.findConfiguredNetwork(wifiBean);
        if (configuration != null) {
            WifiUtils.connectWithConfig(configuration);
        } else if (WifiUtils.isUnknownNetwork(wifiBean)) {
            WifiUtils.connectToNetwork(wifiBean, "");
        } else {
            // showWifi is passed so the dialog can refresh the Wi-Fi section afterwards.
            PasswordDialog.show(getActivity(), wifiBean, this::showWifi);
        }
    }

    /**
     * 工具网格点流量统计但没有使用情况访问权限时发出，打开系统设置；结果由 MainActivity 转发回来。
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionRequest(PermissionRequestEvent event) {
        // Started through the activity, so the fragment does not rewrite the request code; the
        // result can therefore reach onActivityResult here only by being passed on.
        requireActivity().startActivityForResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), REQUEST_USAGE_ACCESS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从设置返回且已授权：打开用户刚才点的流量统计
        if (requestCode == REQUEST_USAGE_ACCESS && PermissionUtil.hasUsageAccess(getContext())) {
            EventLogger.logEvent("fn_index_traffic", false);
            Navigator.startActivity(getContext(), TrafficStatisticsActivity.class);
        }
    }
}
