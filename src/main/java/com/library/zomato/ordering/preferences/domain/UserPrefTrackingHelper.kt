package com.library.zomato.ordering.preferences.domain

/**
 * Names the "dismiss" action value.
 */
class UserPrefTrackingHelper {

    val action: String = "dismiss"

    companion object
}
