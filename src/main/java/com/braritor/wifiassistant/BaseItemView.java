package com.braritor.wifiassistant;

import android.widget.FrameLayout;

// A list row's view, made on the app's context so a row can be built without one at hand.
public class BaseItemView extends FrameLayout {

    public BaseItemView() {
        super(WiFiAssistantApp.getContext());
    }
}
