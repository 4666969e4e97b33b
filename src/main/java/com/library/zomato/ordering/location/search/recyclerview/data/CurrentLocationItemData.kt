package com.library.zomato.ordering.location.search.recyclerview.data

/**
 * The "use current location" row; subtitle shows under it once known, and loading marks a
 * detection in progress.
 */
class CurrentLocationItemData : LocationSearchRvData {
    var loading: Boolean = false
    var subtitle: String? = null

    override fun getType(): Int = LocationSearchRvData.CURRENT_LOCATION
}
