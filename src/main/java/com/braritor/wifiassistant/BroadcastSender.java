package com.braritor.wifiassistant;

import android.content.Context;
import android.content.Intent;

/**
 * Sends a broadcast restricted to this app's package, with the action given as {@code str}
 * and string extras given as key/value pairs in {@code obj}.
 */
public final class BroadcastSender extends CallHandler {
    /**
     * The first two parameters do not affect the broadcast. Only the action string and the
     * key/value array matter, and the result is always null.
     */
    @Override
    public Object a(int i, long j, String str, Object obj) throws Throwable {
        // If there is no context yet, nothing is sent, because the guard below rejects a null
        // context.
        Context context = WiFiAssistantApp.getContext();
        // This throws ClassCastException when obj is non-null but not a String[]. A null obj
        // passes the cast and is rejected by the guard.
        String[] strArr = (String[]) obj;
        // An odd-length array is dropped whole rather than sent with a missing value. The loop
        // reads strArr[i2 + 1], which needs an even length to stay in bounds.
        if (!(context == null || str == null || strArr == null || strArr.length % 2 != 0)) {
            Intent intent = new Intent(str);
            // Setting the package limits delivery to receivers in this app.
            intent.setPackage(context.getPackageName());
            int i2 = 0;
            // Pairs are read as key, value, key, value. For example {"a","1","b","2"} gives extras
            // a=1 and b=2. A repeated key keeps the later value.
            while (i2 < strArr.length) {
                intent.putExtra(strArr[i2], strArr[i2 + 1]);
                i2 += 2;
            }
            context.sendBroadcast(intent);
        }
        return null;
    }
}
