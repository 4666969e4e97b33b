package com.zomato.android.zcommons.search

import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.search.network.BaseSearchAPIInterface.Companion.LocationPostBody

/**
 * The current location in the shapes search APIs take.
 */
object SearchLocationHelper {

    /**
     * Missing values are sent as empty strings; the POI is the first selected one.
     */
    @JvmStatic
    fun getLocationPostBody(): LocationPostBody {
        val location = LocationHelper.getCurrentLocation()
        val selectedPoi = location?.pois?.firstOrNull { it.isSelected == true }
        return LocationPostBody(
            location?.entityType ?: "",
            location?.entityId?.toString() ?: "",
            location?.place?.placeType ?: "",
            location?.place?.placeId ?: "",
            location?.place?.placeName ?: "",
            location?.place?.placeCellId ?: "",
            location?.cityId?.toString() ?: "",
            location?.addressId?.toString() ?: "",
            location?.poiId?.toString() ?: "",
            selectedPoi?.name ?: "",
            selectedPoi?.poiStatus ?: ""
        )
    }

    /**
     * The location's query params (entity, address, city and place ids); empty without a location.
     */
    @JvmStatic
    fun getLocationParams(): HashMap<String, String> = LocationHelper.getCurrentLocation()?.locationParams ?: HashMap()
}
