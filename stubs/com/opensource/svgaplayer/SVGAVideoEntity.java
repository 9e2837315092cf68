// Stand-in for SVGAPlayer-Android's com.opensource.svgaplayer.SVGAVideoEntity (the library is not served by any
// registry). A decoded animation: one solid shape of one colour, shown for a fixed number of frames.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    public int frames;
    public int fps;
    public int color;

    public SVGAVideoEntity(int frames, int fps, int color) {
        this.frames = frames;
        this.fps = fps;
        this.color = color;
    }
}
