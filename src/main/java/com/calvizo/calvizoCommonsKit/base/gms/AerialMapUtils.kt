package com.calvizo.calvizoCommonsKit.base.gms

import com.google.android.gms.maps.GoogleMap

/**
 * Holds the map shared with the companion; it stays null until something assigns it.
 */
class AerialMapUtils {
    var map: GoogleMap? = null

    companion object
}
