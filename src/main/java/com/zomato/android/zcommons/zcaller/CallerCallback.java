/*
 * Interface with one no-argument notification method, onCallerUpdate.
 */
package com.zomato.android.zcommons.zcaller;

public interface CallerCallback {
    void onCallerUpdate();
}
