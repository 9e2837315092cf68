/*
 * Starts screens from any context: every overload builds or passes an Intent to the four-argument
 * method.
 */
package com.braritor.wifiassistant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Navigator {

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, new Intent(context, cls), false);
    }

    public static void startActivity(Context context, Class<?> cls, boolean finishCaller) {
        startActivity(context, new Intent(context, cls), finishCaller);
    }

    public static void startActivity(Context context, Intent intent) {
        startActivity(context, intent, false);
    }

    // Starts the screen; a context that is no activity needs a new task.
    public static void startActivity(Context context, Intent intent, boolean finishCaller) {
        // Android rejects starting an activity from an application or service context without
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        // Finishing after startActivity lets the new screen open before the caller closes; a
        // non-activity context ignores finishCaller.
        if (finishCaller && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
