package com.braritor.cleanmaster.proxy;

import com.braritor.wifiassistant.MainActivityTT;

/**
 * Empty subclass that exposes MainActivityTT under another class name unchanged.
 */
public class CProTTAct extends MainActivityTT {
}
