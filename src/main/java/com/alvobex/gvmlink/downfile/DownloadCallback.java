/*
 * Receives a download's progress, its finished File, or a failure message.
 */
package com.alvobex.gvmlink.downfile;

import java.io.File;

public interface DownloadCallback {
    void onSuccess(File file);

    void onProgress(int progress);

    void onFailure(String message);
}
