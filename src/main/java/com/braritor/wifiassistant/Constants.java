/*
 * Holds two string keys, each produced by StringResolver.resolve.
 */
package com.braritor.wifiassistant;

public class Constants {

    public static final String KEY_NAME = StringResolver.resolve("");
    public static final String KEY_VALUE = StringResolver.resolve("");
}
