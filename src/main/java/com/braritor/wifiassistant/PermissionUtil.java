/*
 * Checks and requests the two location permissions, and checks usage access through AppOpsManager.
 */
package com.braritor.wifiassistant;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtil {

    // What the Wi-Fi pages need: the location that Wi-Fi scans and the SSID ask for.
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static boolean hasPermissions(Context context) {
        // Returns false at the first missing permission, so true needs both location permissions
        // granted.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, int requestCode) {
        // The answer comes back to the activity's onRequestPermissionsResult with this
        // requestCode.
        ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode);
    }

    // Usage access, which the traffic statistics need.
    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        // Only MODE_ALLOWED counts; MODE_DEFAULT, where the system falls back to the permission
        // check, is treated here as no access.
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}
