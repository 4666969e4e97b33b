/*
 * Saves an address by passing each field of the request to the shared UploadManager's addAddress
 * call, then suspending until SaveAddressCallback resumes with the outcome.
 */
package com.library.zomato.ordering.location.newuser.repo.address

import com.library.zomato.ordering.location.newuser.repo.address.models.SaveAddressRequestData
import com.library.zomato.ordering.location.newuser.repo.address.models.SaveAddressResult
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class UploadManagerAddressRepo : AddressRepo {
    override suspend fun saveAddress(data: SaveAddressRequestData): SaveAddressResult {
        // Runs the call on the IO dispatcher so addAddress starts off the caller's thread, and the
        // result comes back in the caller's context.
        return withContext(Dispatchers.IO) {
            // Suspends until the callback resumes the continuation passed below as it, and that
            // resume supplies the returned value.
            suspendCoroutine {
                // Arguments are positional, so their order must match the parameters of
                // addAddress; resId is sent as a string, a null userAddressId is sent as 0, and
                // the last two arguments are null.
                UploadManager.getInstance().addAddress(
                    data.address,
                    data.instructions,
                    data.alias,
                    data.resId?.toString(),
                    data.mPreOrderEventId,
                    data.userAddressId ?: 0,
                    data.tempAddressId,
                    data.trackingSource,
                    data.addressLat,
                    data.addressLon,
                    data.place,
                    data.changevendorAddress,
                    data.locationId,
                    data.poi,
                    data.addressTemplate,
                    data.lat,
                    data.lon,
                    data.accuracy,
                    data.mapMovedByUser,
                    data.locationServicesOn,
                    data.locationPermissionGiven,
                    data.forceAddressAddition,
                    data.addressInputSource,
                    data.locationFlow,
                    data.initialLat,
                    data.initialLon,
                    data.audioUrl,
                    data.addressEndpointConfig,
                    SaveAddressCallback(it),
                    null,
                    null
                )
            }
        }
    }

    companion object
}
