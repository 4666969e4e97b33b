package com.library.zomato.ordering.preferences.domain

/**
 * Names the "dismiss" action value.
 */
class UserPrefTrackingHelper {

    val action: String = "dismiss"

    /** How the sheet was last closed ("cross", ...); kept for the dismiss tracking. */
    var dismissSource: String? = null

    fun handleDismiss(source: String) {
        dismissSource = source
    }

    companion object
}
