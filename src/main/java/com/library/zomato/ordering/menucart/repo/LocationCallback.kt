/*
 * Resumes cart building with the stored payments data and callback once a location fetch ends,
 * whether it succeeded or failed. The fetched location itself is not passed on.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.PaymentsData
import com.library.zomato.ordering.menucart.ActionCallback
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationFetchCommunicator

class LocationCallback(
    val cartRepo: CartRepoImpl,
    val paymentsData: PaymentsData?,
    val cartCallback: ActionCallback?
) : LocationFetchCommunicator {

    override fun onLocationFetched(zomatoLocation: ZomatoLocation) {
        cartRepo.buildCart(paymentsData, cartCallback)
    }

    override fun onLocationFetchFailed() {
        cartRepo.buildCart(paymentsData, cartCallback)
    }
}
