/*
 * Builds a string map of request parameters from the current place, city and locale.
 */
package com.zomato.reviewsFeed.feed.util

import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.network.utils.NetworkUtils

object FeedUtils {

    fun buildLocationParams() = HashMap<String, String>().apply {
        // Place fields are added only when the place and that field are non-null; city_id is
        // always added, and locale params added last overwrite equal keys.
        LocationHelper.getPlace()?.placeCellId?.let { put("cell_id", it) }
        LocationHelper.getPlace()?.placeId?.let { put("place_id", it) }
        LocationHelper.getPlace()?.placeName?.let { put("place_name", it) }
        LocationHelper.getPlace()?.placeType?.let { put("place_type", it) }
        put("city_id", LocationHelper.getCityId().toString())
        putAll(NetworkUtils.getLocaleParams())
    }

}
