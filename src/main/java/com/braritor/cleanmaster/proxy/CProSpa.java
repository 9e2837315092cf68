package com.braritor.cleanmaster.proxy;

import com.braritor.wifiassistant.SplashActivity;

/**
 * Empty subclass that exposes SplashActivity under another class name unchanged.
 */
public class CProSpa extends SplashActivity {
}
