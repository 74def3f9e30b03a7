/*
 * Picks the base folder for files. On Android 10 and later (API level above 28) it is the app's
 * own Documents folder on external storage. On older versions it is the external storage root.
 */
package com.alvobex.gvmlink.downfile;

import android.os.Build;
import android.os.Environment;

import com.alvobex.gvmlink.App.MyApp;

public class FileUtil {
    public static String filePathDir() {
        String filePathDir;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            filePathDir = MyApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
        } else {
            filePathDir = Environment.getExternalStorageDirectory().getPath();
        }
        return filePathDir;
    }
}
