/*
 * Static helpers over the system WifiManager, looked up on each call. They read the current
 * connection, scan results and saved networks, build and enable a WifiConfiguration from a
 * WifiBean and password, and format the IPv4 address. Methods that fetch the manager return null
 * or false, or do nothing, when it is unavailable. Platform SSIDs come wrapped in double quotes,
 * so comparisons go through stripQuotes, while getCurrentWifi keeps the raw form.
 */
package com.braritor.wifiassistant;

import android.content.Context;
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
                // Saved SSIDs carry quotes, so they are stripped before comparing with the bean's
                // SSID; the first match wins.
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

    public static String getSecurityType(String capabilities) {
        String lowerCase = capabilities.toLowerCase();
        // Checks "wpa" before "wep", so "[WPA2-PSK-CCMP][ESS]" gives "WPA/WPA2". A string with
        // neither, such as "[ESS]", gives "unknown".
        return lowerCase.contains("wpa") ? "WPA/WPA2" : lowerCase.contains("wep") ? "WEP" : "unknown";
    }

    public static String stripQuotes(String ssid) {
        // Removes every double quote, not only the surrounding pair.
        return ssid.replace("\"", "");
    }

    public static void connectWithConfig(WifiConfiguration wifiConfiguration) {
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) {
            return;
        }
        // addNetwork returns the new network id. enableNetwork with true disables the other saved
        // networks, so this one is the one tried.
        wifiManager.enableNetwork(wifiManager.addNetwork(wifiConfiguration), true);
    }

    public static String intToIp(int ipAddress) {
        // The platform stores the first octet in the low byte, so 0x0101A8C0 gives 192.168.1.1.
        // Masking each shifted byte keeps the sign-extending shift from leaking into the result.
        return (ipAddress & 255) + "." + ((ipAddress >> 8) & 255) + "." + ((ipAddress >> 16) & 255) + "." + ((ipAddress >> 24) & 255);
    }

    public static List<ScanResult> getScanResults() {
        WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) {
            return null;
        }
        return wifiManager.getScanResults();
    }

    public static void connectToNetwork(WifiBean wifiBean, String password) {
        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        // Starts from empty bit sets, so only the options set below apply.
        wifiConfiguration.allowedAuthAlgorithms.clear();
        wifiConfiguration.allowedGroupCiphers.clear();
        wifiConfiguration.allowedKeyManagement.clear();
        wifiConfiguration.allowedPairwiseCiphers.clear();
        wifiConfiguration.allowedProtocols.clear();
        // The framework expects the SSID and the keys as quoted strings.
        wifiConfiguration.SSID = "\"" + wifiBean.getSsid() + "\"";
        String security = wifiBean.getSecurityType();
        wifiConfiguration.hiddenSSID = true;
        // The bean's label picks the mode. Any "WPA" gives WPA-PSK with TKIP and CCMP; otherwise
        // "WEP" uses key slot 0 with open or shared auth. Anything else becomes an open network
        // with no key management, and the password is ignored.
        if (security.contains("WPA")) {
            wifiConfiguration.preSharedKey = "\"" + password + "\"";
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            wifiConfiguration.status = WifiConfiguration.Status.ENABLED;
        } else if (security.contains("WEP")) {
            wifiConfiguration.wepKeys[0] = "\"" + password + "\"";
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            wifiConfiguration.wepTxKeyIndex = 0;
        } else {
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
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
        // Stored as returned, still quoted, unlike the value from getCurrentSsid.
        wifiBean.setSsid(connectionInfo.getSSID());
        wifiBean.setIpAddress(connectionInfo.getIpAddress());
        wifiBean.setRssi(connectionInfo.getRssi());
        wifiBean.setLinkSpeed(connectionInfo.getLinkSpeed());
        // Capabilities come only from a scan result with the same SSID, so a network missing from
        // the latest scan leaves them unset.
        ScanResult currentScanResult = findCurrentScanResult();
        if (currentScanResult != null) {
            wifiBean.setCapabilities(currentScanResult.capabilities);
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
        // A null bean counts as known.
        return "unknown".equals(wifiBean.getSecurityType());
    }

    public static WifiManager getWifiManager() {
        // Uses the application context, so the service lookup holds no Activity.
        return (WifiManager) WiFiAssistantApp.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static ScanResult findCurrentScanResult() {
        List<ScanResult> scanResults = getScanResults();
        if (scanResults != null && !scanResults.isEmpty()) {
            for (ScanResult scanResult : scanResults) {
                // ScanResult.SSID has no quotes, so it is compared with the stripped current SSID,
                // which is fetched again for each result.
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
        String ipAddress = intToIp(connectionInfo.getIpAddress());
        if (TextUtils.isEmpty(ipAddress)) {
            return null;
        }
        return ipAddress.substring(0, ipAddress.lastIndexOf(".") + 1);
    }
}
