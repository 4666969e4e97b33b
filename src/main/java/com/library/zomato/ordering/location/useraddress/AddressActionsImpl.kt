/*
 * Implements the address operations over an API service created once per instance. Each operation
 * builds a request, enqueues it asynchronously and wraps the caller's listener in a response
 * callback that converts the reply. Listing picks between two endpoints, either forced by the
 * config or read from a stored preference. It sends device location only when a location is
 * available.
 */
package com.library.zomato.ordering.location.useraddress

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.location.search.model.AddressListListener
import com.library.zomato.ordering.location.search.model.PinUnpinCallback
import com.zomato.android.locationkit.utils.LocationBundleUtils
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.utils.AddressEndpointConfig

/**
 * gatewayEnabled only sets a 1 or 0 parameter on the old listing endpoint; it does not choose
 * which endpoint is called.
 */
class AddressActionsImpl(private val gatewayEnabled: Boolean) : AddressActions {

    /**
     * Shared by all three operations.
     */
    private val apiService = CommonsKitHelper.createService(AddressApi::class.java)

    override fun pinAddress(
        addressId: Int,
        pin: Boolean,
        callback: PinUnpinCallback
    ) {
        // Returns at once; the outcome reaches the caller later through AddressPinUnpinCallback.
        apiService.updatePinnedState(AddressPinUnpinRequest(
            addressId, pin
        )).enqueue(
            AddressPinUnpinCallback(callback)
        )
    }

    override fun shareAddress(addressId: Int, callback: ResourceCallback<in AddressShareResponse>) {
        apiService.generateShareLink(AddressShareRequest(
                addressId
        )).enqueue(
                ShareAddressCallback(callback)
        )
    }

    override fun fetchAddresses(
        existingAddressId: Int?,
        query: String?,
        locationSearchSource: LocationSearchSource?,
        sessionId: String?,
        referrer: String?,
        endPointConfig: AddressEndpointConfig,
        callback: AddressListListener
    ) {
        val locationHelper = LocationHelper
        // Device location params are sent only when a location is available
        val isLocationAvailable = locationHelper.isLocationAvailable()

        // The when has no else branch, so a new AddressEndpointConfig constant must be handled
        // here for this to compile. DONT_FORCE reads a stored flag that defaults to false, so with
        // nothing saved the old endpoint is used.
        val isGatewayFlow = when (endPointConfig) {
            AddressEndpointConfig.FORCE_GATEWAY -> true
            AddressEndpointConfig.FORCE_OLD -> false
            AddressEndpointConfig.DONT_FORCE -> BasePreferencesManager.getBoolean(
                "is_get_address_through_gateway",
                false
            )
        }

        val addressesCall = if (isGatewayFlow) {
            // The gateway call sends only the version map; the query, ids, location, source and
            // referrer are not passed.
            apiService.fetchUserAddressesList(
                NetworkUtils.getVersionMap()
            )
        } else {
            // With no location available, latitude, longitude and accuracy are all null. Accuracy
            // is truncated to an Int, so 12.9 becomes 12. The source is lower-cased and stays null
            // when locationSearchSource is null.
            apiService.fetchUserAddresses(
                existingAddressId,
                query,
                if (gatewayEnabled) 1 else 0,
                if (isLocationAvailable) locationHelper.getLatitude() else null,
                if (isLocationAvailable) locationHelper.getLongitude() else null,
                if (isLocationAvailable) locationHelper.getInstance().getAccuracy().toInt() else null,
                locationSearchSource?.source?.lowercase(),
                sessionId,
                NetworkUtils.getVersionMap(),
                LocationBundleUtils.getLineOfBusiness(locationSearchSource?.source),
                locationHelper.getCurrentLocation()?.addressId,
                referrer
            )
        }
        // Either call is handed to the same AddressListCallback, which reports to the caller's
        // listener.
        addressesCall.enqueue(AddressListCallback(callback))
    }
}
