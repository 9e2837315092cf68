/*
 * Handles ad events from an EventBus. After the base handling, native ads whose info type is 2 are
 * reported and AdView ads are shown, while other ad kinds get only the base handling.
 */
package com.braritor.wifiassistant;

import org.greenrobot.eventbus.EventBus;

public class FeedEventHandler extends EventHandlerBase {

    public FeedEventHandler(EventBus eventBus) {
        super(3, eventBus);
    }

    @Override
    public void onEvent(AdBase adBase) {
        super.onEvent(adBase);

        if (adBase instanceof NativeAd) {
            if (adBase.getAdInfo() !=null && 2 == adBase.getAdInfo().getType()) {
                AdReporter.report((NativeAd)adBase);
            }
        } else if (adBase instanceof AdView) {
            ((AdView)adBase).show();
        }
    }
}
