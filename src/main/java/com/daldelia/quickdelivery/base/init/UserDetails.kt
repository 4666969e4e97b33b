package com.daldelia.quickdelivery.base.init

/**
 * contactDetails and userName are both required and non-null.
 */
data class UserDetails(val contactDetails: ContactDetails, val userName: String)
