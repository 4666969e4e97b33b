/*
 * Exposes AddressFormSource.fromSearchSource as a static method, so Java callers can reach it
 * without the enum's companion.
 */
package com.library.zomato.ordering.location.address.init

import com.zomato.android.locationkit.utils.LocationSearchSource

object AddressFormSourceMapper {

    @JvmStatic
    fun fromSearchSource(source: LocationSearchSource?): AddressFormSource =
        AddressFormSource.fromSearchSource(source)
}
