package com.braritor.cleanmaster.proxy;

import com.braritor.wifiassistant.FrontPageTTAct;

/**
 * Empty subclass that exposes FrontPageTTAct under another class name unchanged.
 */
public class CProTTDAct extends FrontPageTTAct {
}
