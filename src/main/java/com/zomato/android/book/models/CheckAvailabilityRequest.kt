package com.zomato.android.book.models

import com.zomato.android.book.checkavailability.fragments.CheckAvailabilityFragment

/**
 * The availability query sent for a restaurant; callType tells which part of the screen asked, and
 * date is the day picked, if any.
 */
data class CheckAvailabilityRequest(
    var resId: String? = "",
    var slotDate: String? = "",
    var slotTime: String? = "",
    var guestCount: Int = 0,
    var durationMinutes: Int = 0,
    var zoneId: Int = 0,
    var tableId: Int = 0,
    var sourceChannel: String? = "",
    var userId: String? = "",
    var deviceId: String? = "",
    var date: String? = "",
    var callType: CheckAvailabilityFragment.CheckAvailabilityCallType? = null
)
