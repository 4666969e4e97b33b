/*
 * Gson serializes this pair under the "latitude" and "longitude" keys, and both default to null.
 */
package com.zomato.android.zcommons.search

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.android.locationkit.utils.LocationHelper
import java.io.Serializable

/**
 * A coordinate pair sent in request bodies.
 */
data class LatitudeLongitude(
    @SerializedName("latitude") @Expose val latitude: Double? = null,
    @SerializedName("longitude") @Expose val longitude: Double? = null
) : Serializable {

    /**
     * Reads both values from LocationHelper at call time and caches nothing.
     */
    companion object {
        /**
         * The current location's coordinates.
         */
        @JvmStatic
        fun requestLatitudeLongitude(): LatitudeLongitude =
            LatitudeLongitude(LocationHelper.getLatitude(), LocationHelper.getLongitude())
    }
}
