/*
 * Plain holder filled through setters; getSecurityType turns capabilities into a label with the
 * help of WifiUtils.
 */
package com.braritor.wifiassistant;

/**
 * 一个 Wi-Fi 网络：当前连接或扫描结果。ssid 保持 WifiManager 给出的原样。
 */
public class WifiBean {
    public String ssid;
    /**
     * IPv4 address packed into an int; WifiFragment turns it into text with WifiUtils.intToIp.
     */
    public int ipAddress;
    /**
     * Taken from ScanResult.level; this class has no getter for it.
     */
    public int rssi;
    public int linkSpeed;
    public String capabilities;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(int ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getLinkSpeed() {
        return linkSpeed;
    }

    public void setLinkSpeed(int linkSpeed) {
        this.linkSpeed = linkSpeed;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    // "WPA/WPA2"、"WEP"，没有加密信息时为 "unknown"
    public String getSecurityType() {
        return capabilities == null ? "unknown" : WifiUtils.getSecurityType(capabilities);
    }
}
