// Stand-in for SVGAPlayer-Android's com.opensource.svgaplayer.SVGAImageView (not served by any registry).
// An ImageView that shows the entity's solid shape and steps through its frames on the main looper; after the set
// number of loops it calls onFinished (0 loops repeats until stopped).
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public SVGAVideoEntity videoItem;
    public SVGACallback callback;
    public int loops;
    public int frame;
    public int playedLoops;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable step = this::nextFrame;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
        setImageDrawable(videoItem == null ? null : new ColorDrawable(videoItem.color));
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        stopAnimation();
        if (videoItem == null) return;
        setImageDrawable(new ColorDrawable(videoItem.color));
        frame = 0;
        playedLoops = 0;
        handler.postDelayed(step, 1000 / videoItem.fps);
    }

    public void stopAnimation() {
        handler.removeCallbacks(step);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    private void nextFrame() {
        if (callback != null) callback.onStep(frame, (frame + 1) / (double) videoItem.frames);
        if (++frame >= videoItem.frames) {
            frame = 0;
            if (loops > 0 && ++playedLoops >= loops) {
                if (callback != null) callback.onFinished();
                return;
            }
        }
        handler.postDelayed(step, 1000 / videoItem.fps);
    }
}
