/*
 * One named optimization step; done stays false until OptimizeAdapter.updateProgress sets it.
 */
package com.braritor.wifiassistant;

// 硬件优化的一项
public class OptimizeItem {
    public String name;
    public boolean done;

    public OptimizeItem(String name) {
        this.name = name;
    }
}
