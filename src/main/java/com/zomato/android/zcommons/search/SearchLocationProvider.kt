package com.zomato.android.zcommons.search

import com.zomato.android.zcommons.search.network.BaseSearchAPIInterface.Companion.LocationPostBody

/**
 * The current location as request bodies carry it under "location".
 */
object SearchLocationProvider {

    @JvmStatic
    fun getLocation(): LocationPostBody = SearchLocationHelper.getLocationPostBody()
}
