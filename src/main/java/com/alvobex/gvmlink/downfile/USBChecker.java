package com.alvobex.gvmlink.downfile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class USBChecker {

    /**
     * Find all readable USB storage paths under /storage
     */
    public static List<String> getUsbPath() {
        File rootDir = new File("/storage");
        List <String> usbPaths = new ArrayList<>();
        File[] files = rootDir.listFiles();
        if (files != null) {
            for (File file : files) {
                // An unreadable /storage leaves the list empty; a name check decides what counts
                // as USB.
                if (file.isDirectory() && file.canRead() && isUsbDevice(file)) {
                    usbPaths.add(file.getAbsolutePath());
                }
            }
        }
        return usbPaths;
    }

    /**
     * Check if a directory is the USB storage
     */
    public static boolean isUsbDevice(File dir) {
        // Case-sensitive substring match, so any entry whose name contains "sd" or "udisk" (such
        // as "sdcard") counts.
        return dir.getName().contains("sd")||dir.getName().contains("udisk");
    }
}
