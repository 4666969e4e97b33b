/*
 * Holds per-cart request state next to the data fetcher: the postback params, the cart id and the
 * location read at construction.
 */
package com.zomato.cartkit.genericcartV2

import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationHelper

class GenericCartRepository(
    val tag: String,
    val dataFetcher: GenericCartDataFetcher
) {
    var postBackParams: String? = ""
    /**
     * The cart id is null when the fetcher has no init model.
     */
    var cartId: String? = dataFetcher.initModel?.cartId
    var location: ZomatoLocation? =  LocationHelper.getCurrentLocation()

    companion object {

    }
}
