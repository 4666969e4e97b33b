/*
 * Reports dismissal and visibility changes of a wrapped aero bar.
 */
package com.zomato.android.zcommons.aerobar

interface AeroBarWrapperCallback {
    fun onDismiss()
    fun onVisibilityChanged(visible: Boolean)
}
