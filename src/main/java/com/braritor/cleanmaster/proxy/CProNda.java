package com.braritor.cleanmaster.proxy;

import com.braritor.wifiassistant.NativeDownloadActivity;

/**
 * Empty subclass that exposes NativeDownloadActivity under another class name.
 */
public class CProNda extends NativeDownloadActivity {
}
