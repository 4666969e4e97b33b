/*
 * Exposes the Android Context and LocationManager2 configuration that a location host supplies.
 */
package com.zomato.android.locationkit.fetcher

import android.content.Context
import com.library.zomato.ordering.location.LocationManager2

interface LocationHost {
    val context: Context
    val locationConfig: LocationManager2
}
