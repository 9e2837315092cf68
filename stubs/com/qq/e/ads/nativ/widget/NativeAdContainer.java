// Stand-in for Tencent GDT's com.qq.e.ads.nativ.widget.NativeAdContainer (SDK not served by any registry):
// the frame a native ad is bound to.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {

    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
