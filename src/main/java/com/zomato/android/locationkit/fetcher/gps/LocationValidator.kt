/*
 * Decides whether a location, possibly null, is acceptable.
 */
package com.zomato.android.locationkit.fetcher.gps

import android.location.Location

interface LocationValidator {
    fun isValid(location: Location?): Boolean
}
