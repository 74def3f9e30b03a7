/*
 * Stand-in for the XXPermissions library (com.hjq.permissions): the result callback.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The permissions granted; all is true only when every requested one is. */
    void onGranted(List<String> permissions, boolean all);

    /** The permissions refused; never is true when Android will not ask again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
