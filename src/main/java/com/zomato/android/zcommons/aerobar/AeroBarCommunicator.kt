package com.zomato.android.zcommons.aerobar

/**
 * The app's side of the aerobar: AeroBarManager fetches only while one is set and tells it once
 * the first fetch has started.
 */
interface AeroBarCommunicator {

    fun onAeroBarInitialized() {}
}
