/*
 * Handles the predicted-address lookup for ConfirmLocationRepo. On failure, or when no address
 * comes back, it returns to the older flow after 1.5 seconds. With an address, it fills in the
 * repo's location and display state and then schedules a save. Every outcome clears sourceTag.
 */
package com.library.zomato.ordering.order.address.v2.repo

import com.library.zomato.ordering.order.address.v2.models.PredictedAddressResponse
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper

class PredictedAddressCallback(val repo: ConfirmLocationRepo): PredictedAddressRepoCallback {
    override fun onSuccess(result: PredictedAddressResponse) {
        val response = result as PredictedAddressResponse
        if (response.address == null) {
            repo.handler.postDelayed({
                repo.showOldFlow()
            }, 1500)
            repo.sourceTag = null
        } else {
            // A ready predicted location wins; otherwise the address itself is mapped to a
            // location.
            val location = response.predictedLocation ?: ZomatoLocationDataMapper.toZomatoLocation(response.address)
            repo.initModel.starterConfig.mapConfig?.userAddress = response.address
            repo.initAddressTag()
            repo.setLocation(location.latLng, location, true)
            repo.showCompleteAddress.value = true
            repo.updateFlowStatus()
            repo.refreshState()
            // The save is posted 1500 ms later, after the state updates above have run.
            repo.handler.postDelayed({
                repo.postActionToSave()
            }, 1500)
        }
        repo.sourceTag = null
    }

    override fun onFailure(error: Throwable?) {
        repo.handler.postDelayed({
            repo.showOldFlow()
        }, 1500)
        repo.sourceTag = null
    }
}
