package com.braritor.wifiassistant;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

// Starts the screen that handles an action, with optional data and extras.
public class ActionLauncher {

    public void launch(Context context, String action, Uri data, Bundle extras) {
        Intent intent = new Intent(action);
        if (data != null) {
            intent.setData(data);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        Navigator.startActivity(context, intent);
    }
}
