// Stand-in for Tencent GDT's com.qq.e.ads.nativ.MediaView (SDK not served by any registry): the video ad's view.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
