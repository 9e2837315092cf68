// Stand-in for Tencent GDT's com.qq.e.ads.nativ.NativeADUnifiedListener (SDK not served by any registry).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {

    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
