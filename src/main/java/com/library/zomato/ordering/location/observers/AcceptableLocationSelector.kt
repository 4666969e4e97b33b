/*
 * Returns the gathered fix with the smallest reported accuracy radius, or null when the list is
 * empty; the input list keeps its order, since sortedBy returns a new list.
 */
package com.library.zomato.ordering.location.observers

import android.location.Location
import com.zomato.android.locationkit.fetcher.gps.LocationSource
import com.zomato.commons.helpers.ListUtils2

class AcceptableLocationSelector : LocationSource {
    override fun findLocation(locations: ArrayList<Location>): Location? =
        locations.sortedBy {
            it.accuracy
        }.run {
            if (isNotEmpty()) {
                ListUtils2.getItemAt(0, this)
            } else {
                null
            }
        }
}
