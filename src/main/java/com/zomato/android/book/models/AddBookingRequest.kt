/*
 * Mutable request model carrying the details of a new table booking, from guest and slot data to
 * preferences and toggle states. Every argument has a default, so callers set only what they need;
 * text fields start as empty strings and priority starts at -1.
 */
package com.zomato.android.book.models

open class AddBookingRequest(
    var reservationId: String? = "",
    var isFirstBooking: Boolean = false,
    var restaurantName: String? = "",
    var phoneNumber: String? = "",
    var customerName: String? = "",
    var specialRequest: String? = "",
    var guestCount: Int = 0, var tableId: Int = 0,
    var slotTime: String? = "",
    var slotDate: String? = "",
    var couponCode: String? = "",
    var durationMinutes: Int = 0,
    var seatCount: Int = 0, var internalNote: String? = "", var occasion: String? = "",
    var email: String = "",
    var sourceChannel: String? = "",
    var deviceId: String? = "",
    var bookingStatus: String? = "",
    var paymentMode: String? = "",
    var priority: Int = -1,
    var selectedPrefs: List<String> = emptyList(),
    var userId: String = "",
    var referralCode: String? = "",
    var toggleSnippetMap : HashMap<String, Boolean> = hashMapOf(),
    var restaurantId: String = ""
)
