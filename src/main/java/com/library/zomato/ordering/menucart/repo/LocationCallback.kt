package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.PaymentsData
import com.library.zomato.ordering.menucart.ActionCallback
import android.location.Location
import com.zomato.android.locationkit.fetcher.communicators.LocationResultListener

/**
 * Carries on with the cart flow whether or not the location was found; the fetched location itself
 * is not used here.
 */
class LocationCallback(
    val cartRepo: CartRepoImpl,
    val paymentsData: PaymentsData,
    val cartCallback: ActionCallback
) : LocationResultListener {

    override fun onLocationReceived(location: Location) {
        cartRepo.buildCart(paymentsData, cartCallback)
    }

    override fun onError(errorMessage: String?) {
        cartRepo.buildCart(paymentsData, cartCallback)
    }
}
