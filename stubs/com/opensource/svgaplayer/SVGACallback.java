// Stand-in for SVGAPlayer-Android's com.opensource.svgaplayer.SVGACallback (not served by any registry).
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onStep(int frame, double percentage);
}
