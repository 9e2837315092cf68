package com.braritor.cleanmaster.proxy;

import com.braritor.wifiassistant.MainActivityNative;

/**
 * Empty subclass that exposes MainActivityNative under another class name.
 */
public class CProNAct extends MainActivityNative {
}
