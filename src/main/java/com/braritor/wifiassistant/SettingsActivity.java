package com.braritor.wifiassistant;

// Marks the screen ActivityClassRegistry keeps as its Settings class.
public interface SettingsActivity {
}
