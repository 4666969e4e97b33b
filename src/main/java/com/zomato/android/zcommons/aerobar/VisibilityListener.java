/*
 * Callback interface with one method that reports a visibility change as a boolean.
 */
package com.zomato.android.zcommons.aerobar;

public interface VisibilityListener {
    public void onVisibilityChanged(boolean visibility);
}
