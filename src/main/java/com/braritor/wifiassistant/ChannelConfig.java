/*
 * A lazily created, double-checked singleton that caches the channel id. It fetches the id from
 * ChannelUtils whenever the cached value is empty, and setChannelId can replace it.
 */
package com.braritor.wifiassistant;

import android.text.TextUtils;

public class ChannelConfig {

    public static volatile ChannelConfig instance;
    public String channelId;

    public static ChannelConfig getInstance() {
        if (instance == null) {
            synchronized (ChannelConfig.class) {
                if (instance == null) {
                    instance = new ChannelConfig();
                }
            }
        }
        return instance;
    }

    public String getChannelId() {
        if (TextUtils.isEmpty(channelId)) {
            channelId = ChannelUtils.getChannel();
        }
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
