package com.zomato.android.zcommons.aerobar

/**
 * Registered with AeroBarManager; told on the main thread whenever the aerobars change.
 */
interface AeroBarListener {
    fun onAeroBarChanged(isInternetCall: Boolean)
}
