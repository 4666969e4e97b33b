package com.application.zomato.genericcart

import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationHelper

class GenericCartRepository(val fetcher: GenericCartDataFetcher) {

    var lastStatus = ""
    /**
     * Both values are read once at construction. Later changes to the fetcher's init model or the
     * device location are not picked up.
     */
    var cartId: String? = fetcher.cartInitModel?.cartId
    var location: ZomatoLocation? = LocationHelper.getCurrentLocation()
    /** Sent back with the next fetch; saved from the last successful cart response. */
    var postbackParams: String? = null

}
