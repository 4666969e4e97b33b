/*
 * Request model for cancelling a booking, holding the reason ids and text, restaurant, order and
 * user.
 */
package com.zomato.android.book.models

data class CancelBookingRequest(
    var reasonIds: String? = "",
    var reasonText: String? = "",
    var resId: String? = "",
    var orderId: String? = "",
    var isMedioSupport: Boolean = false,
    var userId: String = ""
)
