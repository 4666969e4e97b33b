/*
 * Defines three address operations: pinning, sharing and listing saved addresses. Each reports its
 * outcome through a callback instead of returning a value.
 */
package com.library.zomato.ordering.location.useraddress

import com.library.zomato.ordering.location.search.model.AddressListListener
import com.library.zomato.ordering.location.search.model.PinUnpinCallback
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.commons.network.ResourceCallback
import com.zomato.restaurantkit.newRestaurant.utils.AddressEndpointConfig

interface AddressActions {

    fun pinAddress(
        addressId: Int,
        pin: Boolean,
        callback: PinUnpinCallback
    )

    fun shareAddress(
        addressId: Int,
        callback: ResourceCallback<in AddressShareResponse>
    )

    /**
     * existingAddressId, query, source, sessionId and referrer may be null; endPointConfig decides
     * which server endpoint serves the list.
     */
    fun fetchAddresses(
        existingAddressId: Int?,
        query: String?,
        locationSearchSource: LocationSearchSource?,
        sessionId: String?,
        referrer: String?,
        endPointConfig: AddressEndpointConfig,
        callback: AddressListListener
    )
}
