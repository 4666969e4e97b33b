/*
 * One latitude/longitude point read from JSON, whose equality and hash depend only on the two
 * coordinates.
 */
package com.calvizo.calvizoCommonsKit.base.data.runnr

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PathPoint(
    @SerializedName("latitude")
    @Expose
    val latitude: Double,
    @SerializedName("longitude")
    @Expose
    val longitude: Double
) : Serializable {
    override fun toString(): String {
        return "Location(latitude=$latitude, longitude=$longitude)"
    }

    /**
     * Combines the two Double hashes with factor 31, so swapping latitude and longitude usually
     * gives a different hash.
     */
    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is PathPoint)
            return false

        // Double.compareTo, unlike ==, counts NaN equal to NaN and 0.0 unequal to -0.0, matching
        // Double.hashCode so equal points hash alike.
        return latitude.compareTo(other.latitude) == 0 &&
                longitude.compareTo(other.longitude) == 0
    }
}
