package com.zomato.android.zcommons.utils

/**
 * Events shared across kits.
 */
object CommonEventKeys {
    @JvmField
    val ORDER_PLACED_SUCCESSFULLY = NamedEventKey("order_placed_successfully")
}
