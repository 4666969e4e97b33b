package com.zomato.ui.lib.utils

import android.view.View

/**
 * Events of a map-like view that its host screen reacts to.
 */
interface ViewEventListener {
    fun onMapReady()

    fun onMarkerTap(view: View?)

    fun onMapTouchStart()

    fun onMapTouchEnd()

    fun onCameraIdle()

    fun isMapLocked(): Boolean
}
