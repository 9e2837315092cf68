package com.braritor.wifiassistant;

// Posted on the EventBus when a tool needs usage access; the Wi-Fi page opens its settings.
public class PermissionRequestEvent {
}
