package com.library.zomato.ordering.order.address.v2.models

import com.zomato.android.locationkit.data.ZomatoLocation

// Result delivered by the address flow: either a picked location or an added address.
sealed interface AddressResult {
    /**
     * Either case may carry nulls, so consumers must handle a result with nothing in it.
     */
    data class ZomatoLocationResult(
        val zomatoLocation: ZomatoLocation?,
    ) : AddressResult
    data class AddAddressResult(
        val addressAction: String?,
        val addressModel: Map<String, Any?>?
    ) : AddressResult
}
