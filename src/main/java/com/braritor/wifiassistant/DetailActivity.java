package com.braritor.wifiassistant;

// Marks the screen ActivityClassRegistry keeps as its Detail class.
public interface DetailActivity {
}
