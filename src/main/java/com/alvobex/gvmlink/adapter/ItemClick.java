/*
 * Callback for a row's switch change, carrying the row index and the new on or off state.
 */
package com.alvobex.gvmlink.adapter;

public interface ItemClick {
    void onClick(int i ,boolean open);
}
