/*
 * A scanned device's address, MAC and name, Serializable so it can travel in Intent extras.
 */
package com.braritor.wifiassistant;

import java.io.Serializable;

/**
 * 局域网里的一台设备（DeviceScanner 报告，随 Intent 传给结果页和设备列表）。同一地址即同一设备。
 */
public class DeviceInfo implements Serializable {
    public String ip;
    public String mac;
    public String name;

    public DeviceInfo(String ip, String mac, String name) {
        this.ip = ip;
        this.mac = mac;
        this.name = name;
    }

    /**
     * Only ip counts: two entries for one address with a different MAC or name are equal and hash
     * alike.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceInfo && ip.equals(((DeviceInfo) o).ip);
    }

    @Override
    public int hashCode() {
        return ip.hashCode();
    }
}
