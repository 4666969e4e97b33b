package com.zomato.cartkit.genericcartV2

import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationHelper

class GenericCartRepository(
    val tag: String,
    val fetcher: GenericCartDataFetcher
) {
    var pageSource: String? = ""
    /**
     * cartId and location are read once at construction and are not refreshed afterwards.
     */
    var cartId: String? = fetcher.initModel?.cartId
    var location: ZomatoLocation? =  LocationHelper.currentLocation

    companion object {

    }
}
