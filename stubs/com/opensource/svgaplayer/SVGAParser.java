// Stand-in for SVGAPlayer-Android's com.opensource.svgaplayer.SVGAParser (not served by any registry).
// Decodes the app's placeholder .svga assets, a one-line text "frames=N fps=F color=#RRGGBB", into an
// SVGAVideoEntity. A missing or unreadable asset is an error.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.Color;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class SVGAParser {
    public Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    /**
     * The callback runs before this method returns, on the caller's thread, whereas
     * SVGAPlayer-Android's parser decodes on a background thread and answers later.
     */
    public void decodeFromAssets(String name, ParseCompletion callback) {
        SVGAVideoEntity entity;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(name)))) {
            int frames = 0, fps = 20, color = Color.GRAY;
            for (String part : reader.readLine().trim().split("\\s+")) {
                String[] kv = part.split("=");
                if (kv[0].equals("frames")) frames = Integer.parseInt(kv[1]);
                else if (kv[0].equals("fps")) fps = Integer.parseInt(kv[1]);
                else if (kv[0].equals("color")) color = Color.parseColor(kv[1]);
            }
            entity = new SVGAVideoEntity(frames, fps, color);
        } catch (Exception e) {
            callback.onError();
            return;
        }
        callback.onComplete(entity);
    }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
