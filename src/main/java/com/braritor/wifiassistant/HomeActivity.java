package com.braritor.wifiassistant;

// Marks the screen ActivityClassRegistry keeps as its Home class.
public interface HomeActivity {
}
