package com.library.zomato.ordering.location.search.recyclerview.data

import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * The current location row of the newer design; title is the detected location's title, error is
 * set when detection failed.
 */
class CurrentLocationItemDataV2(
    val shouldShowProgressBackground: Boolean = true
) : LocationSearchRvData, RadiusProvider {
    var loading: Boolean = false
    var error: Boolean = false
    var title: String? = null
    var showNextIcon: Boolean = true
    var showBottomSeparator: Boolean = false
    override var topRadius: Float? = null
    override var bottomRadius: Float? = null

    override fun getType(): Int = LocationSearchRvData.CURRENT_LOCATION_V2
}
