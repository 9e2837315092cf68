// Stand-in for Tencent GDT's com.qq.e.ads.nativ.NativeADMediaListener (SDK not served by any registry);
// the app passes none.
package com.qq.e.ads.nativ;

public interface NativeADMediaListener {
}
