/*
 * Thin adapter from SVGAParser's completion callback to VideoLoadCallback; each load creates a new
 * parser and passes its result on unchanged.
 */
package com.braritor.wifiassistant;

import android.content.Context;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Loads an .svga animation from the assets through SVGAParser.
 */
public class VideoLoader {
    public Context context;

    public VideoLoader(Context context) {
        this.context = context;
    }

    public void load(String name, final VideoLoadCallback callback) {
        // name is a path inside the assets folder, such as SvgaAssets.CLEANING; the parser's
        // onError carries no detail, so the callback gets none either.
        new SVGAParser(context).decodeFromAssets(name, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                callback.onComplete(videoItem);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    public interface VideoLoadCallback {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
