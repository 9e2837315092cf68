// Stand-in for Tencent GDT's com.qq.e.ads.nativ.NativeUnifiedAD (SDK not served by any registry).
// Nothing is fetched: a load hands out the items queued for its position id, otherwise "no fill".
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class NativeUnifiedAD {

    // position id -> ads waiting to be handed out
    public static final Map<String, LinkedList<NativeUnifiedADData>> QUEUE = new HashMap<>();

    public String posId;
    public NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public static void queue(String posId, NativeUnifiedADData ad) {
        if (!QUEUE.containsKey(posId)) {
            QUEUE.put(posId, new LinkedList<NativeUnifiedADData>());
        }
        QUEUE.get(posId).add(ad);
    }

    // Answers on the main thread, like the SDK.
    public void loadData(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<NativeUnifiedADData> ads = new ArrayList<>();
                LinkedList<NativeUnifiedADData> queued = QUEUE.get(posId);
                while (queued != null && !queued.isEmpty() && ads.size() < count) {
                    ads.add(queued.poll());
                }
                if (ads.isEmpty()) {
                    listener.onNoAD(new AdError(AdError.NO_FILL, "no fill"));
                } else {
                    listener.onADLoaded(ads);
                }
            }
        });
    }
}
