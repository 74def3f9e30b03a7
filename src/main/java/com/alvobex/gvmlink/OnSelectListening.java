/*
 * Callback with a single argument-free select() method for reporting a selection.
 */
package com.alvobex.gvmlink;

public interface OnSelectListening {
	public void select();
}
