package com.zomato.android.book.models

/**
 * An add-booking request for a booking that exists: orderId names it.
 */
class ModifyBookingRequest(
    var orderId: String = ""
) : AddBookingRequest()
