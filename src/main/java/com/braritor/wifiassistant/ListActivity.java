package com.braritor.wifiassistant;

// Marks the screen ActivityClassRegistry keeps as its List class.
public interface ListActivity {
}
