package com.daldelia.quickdelivery.base.init

import java.io.Serializable

/**
 * The signed-in user as the host app hands it over after fetching the user.
 */
data class UserDetailsResponse(
    val userDetails: UserDetails?,
    val name: String?
) : Serializable
