/*
 * Holds one speed row's state: title, icon and color are resource ids, while value and loading
 * change during a test and SpeedAdapter reads them on each bind.
 */
package com.braritor.wifiassistant;

/**
 * 测速页的一行：标题、数值、图标、数值颜色；loading 时数值处显示进度。
 */
public class SpeedItem {
    public int title;
    public String value;
    public int icon;
    public int color;
    public boolean loading;

    public SpeedItem(int title, String value, int icon, int color) {
        this.title = title;
        this.value = value;
        this.icon = icon;
        this.color = color;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
