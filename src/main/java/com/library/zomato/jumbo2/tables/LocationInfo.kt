/*
 * Holds two optional latitude/longitude pairs, one user-defined and one current, as an immutable
 * value with field-by-field equality, a matching hash and a readable string.
 */
package com.library.zomato.jumbo2.tables

class LocationInfo(
    val userDefinedLat: Double?,
    val userDefinedLong: Double?,
    val currentLat: Double?,
    val currentLong: Double?,
) {
    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationInfo) return false
        if (userDefinedLat != other.userDefinedLat) return false
        if (userDefinedLong != other.userDefinedLong) return false
        if (currentLat != other.currentLat) return false
        if (currentLong != other.currentLong) return false
        return true
    }

    /**
     * Folds the four field hashes in declaration order with multiplier 31, using 0 for null, so
     * instances that equals treats as equal hash alike.
     */
    override fun hashCode(): Int {
        var result = userDefinedLat?.hashCode() ?: 0
        result = 31 * result + (userDefinedLong?.hashCode() ?: 0)
        result = 31 * result + (currentLat?.hashCode() ?: 0)
        result = 31 * result + (currentLong?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "JumboLocationInfo(userDefinedLat=$userDefinedLat, userDefinedLong=$userDefinedLong, " +
            "currentLat=$currentLat, currentLong=$currentLong)"
}
