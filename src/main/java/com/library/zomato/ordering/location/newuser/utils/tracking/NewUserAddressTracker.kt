/*
 * Adds one event to the location tracker: reporting an address that was added in a session.
 */
package com.library.zomato.ordering.location.newuser.utils.tracking

import com.zomato.android.locationkit.data.UserAddress
import com.zomato.commons.ZLatLng

interface NewUserAddressTracker : NewUserLocationTracker {
    fun trackAddressAdded(
        sessionId: String,
        userAddress: UserAddress,
        lng: ZLatLng?,
        index: Int?,
    )
}
