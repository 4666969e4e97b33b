/*
 * Request model for rating a restaurant after a booking, where @JvmField exposes each property to
 * Java as a plain field.
 */
package com.zomato.android.book.models

data class RateRestaurantRequest(
    @JvmField var orderId: String? = "",
    @JvmField var isNoShow: Boolean = false,
    @JvmField var rating: String? = "",
    @JvmField var reasonId: String? = "",
    @JvmField var isMedioRestaurant: Boolean = false,
    @JvmField var reasonText: String? = ""
)
