package com.library.zomato.commonskit.commons

/**
 * Sends CleverTap events that already carry the default user fields.
 */
object CleverTapAPIWrapper {

    @JvmStatic
    fun setUserDetailsWithDefaults(event: CleverTapEvent) {
        CleverTapHelper.sendEvent(event)
    }
}
