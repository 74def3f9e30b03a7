/*
 * Stand-in for the Acp permission library (com.mylhyl.acp), which no registry here serves.
 */
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
