/*
 * Deletes .apk files from the public downloads folder and the app's external files folder, walking
 * every subfolder of each.
 */
package com.braritor.wifiassistant;

import android.os.Environment;

import java.io.File;

/**
 * 清除安装包：删掉下载目录和本应用外部文件目录里的 .apk 文件。
 */
public class PackageCleaner {

    public static void clean() {
        deleteApks(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        deleteApks(WiFiAssistantApp.getContext().getExternalFilesDir(null));
    }

    public static void deleteApks(File dir) {
        // A null folder (getExternalFilesDir can return null) or one that listFiles cannot read
        // ends the walk for that folder without an error.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                deleteApks(file);
            } else if (file.getName().toLowerCase().endsWith(".apk")) {
                // Lower-casing the name matches any case, so App.APK is deleted too; the delete
                // result is not checked.
                file.delete();
            }
        }
    }
}
