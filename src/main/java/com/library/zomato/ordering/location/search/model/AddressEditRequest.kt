package com.library.zomato.ordering.location.search.model

/**
 * Asks the screen to open the address editor for addressId; requestCode is the activity request
 * code its result comes back with.
 */
data class AddressEditRequest(
    val requestCode: Int,
    val addressId: Int
)
