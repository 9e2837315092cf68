package com.braritor.wifiassistant;

public class Constants {

    public static final String KEY_NAME = StringDecoder.decode("");
    public static final String KEY_VALUE = StringDecoder.decode("");
}
