/*
 * Takes a fetched location for ConfirmLocationRepo and stores it. It wraps the location in an
 * AddressResultModel tagged by the starting flow type and sets the save load state to LOADED. A
 * failure only sets the state to FAILED.
 */
package com.library.zomato.ordering.order.address.v2.repo

import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.SavedLocationType
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.ResourceCallback

class ZomatoLocationCallback(val repo: ConfirmLocationRepo): ResourceCallback<Any?> {
    override fun onSuccess(result: Any?) {
        val location = result as ZomatoLocation
        repo.location = location

        // Flow type 2 refers to a saved user address, 4 to a map location
        val locationType = when (repo.initialFlowType) {
            4 -> SavedLocationType.TYPE_LOCATION
            2 -> SavedLocationType.TYPE_ADDRESS
            else -> null
        }

        // Any other flow type leaves both type and id null; for example, flow 3 yields
        // AddressResultModel(null, null, null, location).
        val id = when (repo.initialFlowType) {
            4 -> repo.getMapLocation()?.locationId
            2 -> repo.getUserAddress()?.id
            else -> null
        }

        repo.addressResultModel =
            AddressResultModel(locationType, id, null, repo.location)
        // Set last, so an observer reacting to LOADED finds addressResultModel already filled.
        repo.saveLoadState.value = LoadState.LOADED
    }

    override fun onFailure(error: Throwable?) {
        repo.saveLoadState.value = LoadState.FAILED
    }
}
