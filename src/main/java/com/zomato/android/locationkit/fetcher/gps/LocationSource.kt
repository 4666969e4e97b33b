/*
 * Picks one location from a list of fixes, or returns null.
 */
package com.zomato.android.locationkit.fetcher.gps

import android.location.Location

import java.util.ArrayList

interface LocationSource {
    fun findLocation(locations: ArrayList<Location>): Location?
}
