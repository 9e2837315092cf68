package com.braritor.wifiassistant;

import java.io.Serializable;

/**
 * One app's traffic: upload/download bytes from the scan, and the month/today totals that
 * TrafficBeanDao stores (table TRAFFIC_BEAN).
 */
public class AppTrafficInfo implements Serializable, Comparable<AppTrafficInfo> {
    public String packageName;
    public long uploadBytes;
    public long downloadBytes;
    public Long monthTotalBytes;
    public Long todayTotalBytes;

    public AppTrafficInfo(String packageName) {
        this.packageName = packageName;
    }

    public AppTrafficInfo(String packageName, Long monthTotalBytes, Long todayTotalBytes) {
        this.packageName = packageName;
        this.monthTotalBytes = monthTotalBytes;
        this.todayTotalBytes = todayTotalBytes;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getUploadBytes() {
        return uploadBytes;
    }

    public void setUploadBytes(long uploadBytes) {
        this.uploadBytes = uploadBytes;
    }

    public long getDownloadBytes() {
        return downloadBytes;
    }

    public void setDownloadBytes(long downloadBytes) {
        this.downloadBytes = downloadBytes;
    }

    public Long getMonthTotalBytes() {
        return monthTotalBytes;
    }

    public void setMonthTotalBytes(Long monthTotalBytes) {
        this.monthTotalBytes = monthTotalBytes;
    }

    public Long getTodayTotalBytes() {
        return todayTotalBytes;
    }

    public void setTodayTotalBytes(Long todayTotalBytes) {
        this.todayTotalBytes = todayTotalBytes;
    }

    // 流量多的排在前面
    @Override
    public int compareTo(AppTrafficInfo other) {
        return Long.compare(other.uploadBytes + other.downloadBytes, uploadBytes + downloadBytes);
    }

    // 同一个包名即同一个应用
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AppTrafficInfo)) return false;
        String other = ((AppTrafficInfo) o).packageName;
        return packageName == null ? other == null : packageName.equals(other);
    }

    @Override
    public int hashCode() {
        return packageName == null ? 0 : packageName.hashCode();
    }
}
