/*
 * Implements the repo by calling the tabbed location fetch and suspending until
 * GetPageDataCallback resumes with a Success or Error. Fields of the request map onto positional
 * arguments of fetchTabbedLocation, and fixed flags and nulls fill the rest. The current
 * location's id and the lowercased source are also passed along.
 */
package com.library.zomato.ordering.location.newuser.repo.newuserlocation

import com.library.zomato.ordering.location.newuser.repo.newuserlocation.models.GetPageDataRequest
import com.library.zomato.ordering.location.newuser.repo.newuserlocation.models.GetPageDataResponse
import com.library.zomato.ordering.order.address.v2.network.LocationFetcher
import com.zomato.android.locationkit.utils.LocationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.coroutines.suspendCoroutine

class NewUserLocationRepoImpl(private val locationFetcher: LocationFetcher) : NewUserLocationRepo {
    override suspend fun getPageData(request: GetPageDataRequest): GetPageDataResponse {
        // Runs the lookup and fetch on the IO dispatcher instead of the caller's context.
        return withContext(Dispatchers.IO) {
            // Suspends until the callback resumes the continuation, so if fetchTabbedLocation
            // never calls a callback method this call never returns.
            suspendCoroutine { continuation ->
                // -1 when no current location is available
                val currentLocationId = if (LocationHelper.getCurrentLocation() != null) {
                    // getCurrentLocation is read twice, and the elvis keeps -1 if the second read
                    // yields null.
                    LocationHelper.getCurrentLocation()?.locationId ?: -1
                } else {
                    -1
                }
                val client = request.source.lowercase(Locale.getDefault())
                // Arguments are positional, and the initial latitude and longitude pass as null
                // when request.initialLatLng is absent.
                locationFetcher.fetchTabbedLocation(
                    request.latLng,
                    request.resId,
                    false,
                    false,
                    currentLocationId,
                    null,
                    false,
                    request.addressId,
                    true,
                    request.forceEntityTitle,
                    request.forceEntitySubtitle,
                    request.forceEntityName,
                    request.locationType,
                    null,
                    client,
                    false,
                    null,
                    null,
                    null,
                    null,
                    request.initialLatLng?.latitude,
                    request.initialLatLng?.longitude,
                    null,
                    true,
                    null,
                    GetPageDataCallback(continuation)
                )
            }
        }
    }

    companion object
}
