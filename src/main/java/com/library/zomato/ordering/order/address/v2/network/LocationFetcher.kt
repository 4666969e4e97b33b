/*
 * Defines the contract the address screens use to turn coordinates into a location, load a
 * predicted address and save a location, all asynchronously through callbacks. The default
 * argument values declared here are the ones every implementation runs with, because Kotlin
 * overrides cannot redeclare defaults.
 */
package com.library.zomato.ordering.order.address.v2.network

import com.library.zomato.ordering.order.address.v2.repo.PredictedAddressRepoCallback
import com.library.zomato.ordering.order.address.v2.repo.ZomatoLocationCallback
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.commons.ZLatLng
import com.zomato.commons.network.ResourceCallback

interface LocationFetcher {

    /**
     * Nearly every argument has a default, so callers name only what they need. For example, a
     * call with just latLng and callback sends resId 0, forceAutoDetect true, horizontalAccuracy
     * -1 and shouldCheckForAddress false. In LocationFetcherImpl, failures also arrive through the
     * callback's onSuccess, with the success flag set to false.
     */
    fun fetchTabbedLocation(
        latLng: ZLatLng,
        resId: Int = 0,
        isManualAutoDetect: Boolean = false,
        forceAutoDetect: Boolean = true,
        horizontalAccuracy: Int = -1,
        timestamp: String? = null,
        shouldCheckForAddress: Boolean = false,
        addressId: Int = 0,
        isAddressFlow: Boolean = false,
        forceEntityTitle: String? = null,
        forceEntitySubtitle: String? = null,
        forceEntityName: String? = null,
        locationType: String? = null,
        entityType: String? = null,
        source: String? = null,
        isMapMoved: Boolean? = null,
        postbackParams: String? = null,
        postBodyParams: String? = null,
        pageType: String? = null,
        templatedAddress: String? = null,
        initialMapPinLatitude: Double? = null,
        initialMapPinLongitude: Double? = null,
        action: String? = null,
        isNuAddressScreen: Boolean? = false,
        addressModel: Map<String, Any>? = null,
        callback: ResourceCallback<LocationFetchResult>
    )

    /**
     * Looks up the location at latLng for the given address, with the device accuracy (-1 when not
     * reported), the tracking source and the page it is asked from.
     */
    fun getLocationFromLatLng(
        latLng: ZLatLng,
        addressId: Int,
        accuracy: Int,
        source: String?,
        pageSource: String,
        callback: ResourceCallback<LocationFetchResult>
    )

    /**
     * Loads the stored address with this id and reports either it or the failure to callback.
     */
    fun fetchPredictedAddress(addressId: Int, callback: PredictedAddressRepoCallback)

    /**
     * Saves latLng under alias, taking the entity fields and extra parameters from zomatoLocation.
     * A null addressId leaves that field out of the request.
     */
    fun saveUserLocation(
        latLng: ZLatLng,
        zomatoLocation: ZomatoLocation,
        locationId: String,
        addressId: String?,
        alias: String,
        callback: ZomatoLocationCallback
    )

}
