package com.braritor.wifiassistant;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.List;

public class WifiUtils {
    public static WifiConfiguration findConfiguredNetwork(WifiBean wifiBean) {
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) {
            return null;
        }
        if (wifiBean == null) {
            return null;
        }
        List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
        if (configuredNetworks != null && !configuredNetworks.isEmpty()) {
            for (WifiConfiguration wifiConfiguration : configuredNetworks) {
                if (stripQuotes(wifiConfiguration.SSID).equals(wifiBean.getSsid())) {
                    return wifiConfiguration;
                }
            }
        }
        return null;
    }

    public static void enableWifi() {
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) {
            return;
        }
        wifiManager.setWifiEnabled(true);
    }

    public static WifiInfo getConnectionInfo() {
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) {
            return null;
        }
        return wifiManager.getConnectionInfo();
    }

    public static String getCurrentSsid() {
        WifiInfo connectionInfo = getConnectionInfo();
        if (connectionInfo == null) {
            return "unknown";
        }
        return stripQuotes(connectionInfo.getSSID());
    }

    public static String getSecurityType(String str) {
        String lowerCase = str.toLowerCase();
        return lowerCase.contains("wpa") ? "WPA/WPA2" : lowerCase.contains("wep") ? "WEP" : "unknown";
    }

    public static String stripQuotes(String str) {
        return str.replace("\"", "");
    }

    public static void connectWithConfig(WifiConfiguration wifiConfiguration) {
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) {
            return;
        }
        wifiManager.enableNetwork(wifiManager.addNetwork(wifiConfiguration), true);
    }

    public static String intToIp(int i) {
        return (i & 255) + "." + ((i >> 8) & 255) + "." + ((i >> 16) & 255) + "." + ((i >> 24) & 255);
    }

    public static List<ScanResult> getScanResults() {
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) {
            return null;
        }
        return wifiManager.getScanResults();
    }

    public static void connectToNetwork(WifiBean wifiBean, String str) {
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        wifiConfiguration.allowedAuthAlgorithms.clear();
        wifiConfiguration.allowedGroupCiphers.clear();
        wifiConfiguration.allowedKeyManagement.clear();
        wifiConfiguration.allowedPairwiseCiphers.clear();
        wifiConfiguration.allowedProtocols.clear();
        wifiConfiguration.SSID = "\"" + wifiBean.getSsid() + "\"";
        String security = wifiBean.getSecurityType();
        wifiConfiguration.hiddenSSID = true;
        if (security.contains("WPA")) {
            wifiConfiguration.preSharedKey = "\"" + str + "\"";
            wifiConfiguration.allowedAuthAlgorithms.set(0);
            wifiConfiguration.allowedGroupCiphers.set(2);
            wifiConfiguration.allowedGroupCiphers.set(3);
            wifiConfiguration.allowedKeyManagement.set(1);
            wifiConfiguration.allowedPairwiseCiphers.set(1);
            wifiConfiguration.allowedPairwiseCiphers.set(2);
            wifiConfiguration.status = 2;
        } else if (security.contains("WEP")) {
            wifiConfiguration.wepKeys[0] = "\"" + str + "\"";
            wifiConfiguration.allowedAuthAlgorithms.set(0);
            wifiConfiguration.allowedAuthAlgorithms.set(1);
            wifiConfiguration.allowedKeyManagement.set(0);
            wifiConfiguration.wepTxKeyIndex = 0;
        } else {
            wifiConfiguration.allowedKeyManagement.set(0);
        }
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) {
            return;
        }
        wifiManager.enableNetwork(wifiManager.addNetwork(wifiConfiguration), true);
    }

    public static WifiBean getCurrentWifi() {
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) {
            return null;
        }
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        if (connectionInfo == null) {
            return null;
        }
        WifiBean wifiBean = new WifiBean();
        wifiBean.setSsid(connectionInfo.getSSID());
        wifiBean.setIpAddress(connectionInfo.getIpAddress());
        wifiBean.setRssi(connectionInfo.getRssi());
        wifiBean.setLinkSpeed(connectionInfo.getLinkSpeed());
        ScanResult findCurrentScanResult = findCurrentScanResult();
        if (findCurrentScanResult != null) {
            wifiBean.setCapabilities(findCurrentScanResult.capabilities);
        }
        return wifiBean;
    }

    public static boolean isWifiEnabled() {
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) {
            return false;
        }
        return wifiManager.isWifiEnabled();
    }

    public static boolean isUnknownNetwork(WifiBean wifiBean) {
        if (wifiBean == null) {
            return false;
        }
        return "unknown".equals(wifiBean.getSecurityType());
    }

    public static WifiManager getWifiManager() {
        return (WifiManager) WiFiAssistantApp.getInstance().getApplicationContext().getSystemService("wifi");
    }

    public static ScanResult findCurrentScanResult() {
        List<ScanResult> scanResults = getScanResults();
        if (scanResults != null && !scanResults.isEmpty()) {
            for (ScanResult scanResult : scanResults) {
                if (scanResult.SSID.equals(getCurrentSsid())) {
                    return scanResult;
                }
            }
        }
        return null;
    }

    public static String getSubnetPrefix() {
        WifiInfo connectionInfo = getConnectionInfo();
        if (connectionInfo == null) {
            return null;
        }
        String intToIp = intToIp(connectionInfo.getIpAddress());
        if (TextUtils.isEmpty(intToIp)) {
            return null;
        }
        return intToIp.substring(0, intToIp.lastIndexOf(".") + 1);
    }
}
