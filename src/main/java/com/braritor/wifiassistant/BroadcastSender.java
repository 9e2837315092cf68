package com.braritor.wifiassistant;

import android.content.Context;
import android.content.Intent;

/**
 * Sends a broadcast restricted to this app's package, with the action given as {@code action}
 * and string extras given as key/value pairs in {@code extras}.
 */
public final class BroadcastSender extends CallHandler {
    /**
     * The first two parameters do not affect the broadcast. Only the action string and the
     * key/value array matter, and the result is always null.
     */
    @Override
    public Object call(int code, long value, String action, Object extras) throws Throwable {
        // If there is no context yet, nothing is sent, because the guard below rejects a null
        // context.
        Context context = WiFiAssistantApp.getContext();
        // This throws ClassCastException when extras is non-null but not a String[]. A null extras
        // passes the cast and is rejected by the guard.
        String[] pairs = (String[]) extras;
        // An odd-length array is dropped whole rather than sent with a missing value. The loop
        // reads pairs[index + 1], which needs an even length to stay in bounds.
        if (!(context == null || action == null || pairs == null || pairs.length % 2 != 0)) {
            Intent intent = new Intent(action);
            // Setting the package limits delivery to receivers in this app.
            intent.setPackage(context.getPackageName());
            int index = 0;
            // Pairs are read as key, value, key, value. For example {"a","1","b","2"} gives extras
            // a=1 and b=2. A repeated key keeps the later value.
            while (index < pairs.length) {
                intent.putExtra(pairs[index], pairs[index + 1]);
                index += 2;
            }
            context.sendBroadcast(intent);
        }
        return null;
    }
}
