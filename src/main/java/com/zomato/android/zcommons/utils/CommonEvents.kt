package com.zomato.android.zcommons.utils

/**
 * Events shared across kits: a cart changed, and the home data was (re)loaded.
 */
object CommonEvents {
    @JvmField
    val CART_UPDATED = NamedEventKey("cart_updated")

    @JvmField
    val homeDataEvent = NamedEventKey("home_data_event")
}
