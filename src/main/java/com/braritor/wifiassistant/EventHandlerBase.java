/*
 * Stores the ad type and bus for subclasses; registration happens in this constructor, before any
 * subclass constructor body runs, so events can arrive before subclass fields are set.
 */
package com.braritor.wifiassistant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Receives the ads posted to an EventBus; it registers itself on the bus it is given. Subclasses add
 * the steps for each ad type after calling super.onEvent.
 */
public class EventHandlerBase {

    public int type;
    public EventBus eventBus;

    public EventHandlerBase(int type, EventBus eventBus) {
        this.type = type;
        this.eventBus = eventBus;
        eventBus.register(this);
    }

    @Subscribe
    public void onEvent(AdBase adBase) {
    }
}
