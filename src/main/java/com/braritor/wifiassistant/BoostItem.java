package com.braritor.wifiassistant;

// 超级加速的一项
public class BoostItem {
    public String name;
    public boolean done;

    public BoostItem(String name) {
        this.name = name;
    }
}
