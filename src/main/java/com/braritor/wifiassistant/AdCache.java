package com.braritor.wifiassistant;

import android.content.Context;

import java.util.HashMap;

/**
 * Ads loaded ahead of the screen that shows them, by place id. The showing screen removes what it shows.
 */
public class AdCache {

    public static HashMap<Integer, AdBase> ads = new HashMap<>();

    public static void preload(Context context, int... placeIds) {
        for (final int placeId : placeIds) {
            AdLoader.load(context, placeId, new AdListener() {
                @Override
                public void onAdLoaded(AdBase adBase) {
                    ads.put(placeId, adBase);
                }
            });
        }
    }
}
