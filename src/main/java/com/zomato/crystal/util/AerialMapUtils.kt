package com.zomato.crystal.util

import com.google.android.gms.maps.GoogleMap

class AerialMapUtils {

    var googleMap: GoogleMap? = null

    /**
     * Empty companion; googleMap starts null, so callers must handle its absence.
     */
    companion object {
    }

}
