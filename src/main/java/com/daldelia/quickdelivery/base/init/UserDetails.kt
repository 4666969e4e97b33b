package com.daldelia.quickdelivery.base.init

/**
 * The signed-in user's phone number and email, as the host app hands them over; either may be null.
 */
data class UserDetails(val phoneNumber: String?, val email: String?)
