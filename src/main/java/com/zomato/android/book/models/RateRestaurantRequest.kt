package com.zomato.android.book.models

/**
 * Rating is a string, not a number; it may stay empty when isNoShow is set.
 */
data class RateRestaurantRequest(
    var orderId: String? = "",
    var isNoShow: Boolean = false,
    var rating: String? = "",
    var reasonId: String? = "",
    var isMedioRestaurant: Boolean = false,
    var reasonText: String? = ""
)
