/*
 * Names the six tools whose finished result screen can be shown.
 */
package com.braritor.wifiassistant;

// The tool whose result ResultActivity shows (passed as the "result_type" extra).
public enum ResultType {
    SUPER_BOOSTER, SUPER_CLEAN, BATTERY_COOL, SAFE_SCAN, HARDWARE_OPTIMIZATION, SPEED_MEASURE
}
