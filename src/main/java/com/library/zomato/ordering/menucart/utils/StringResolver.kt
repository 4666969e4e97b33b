/*
 * Picks one of two string resources by a flag set once, on first use, from hasPendingOrders, which
 * is null without an OrderingActions instance. True yields oldStringId's text; false or null
 * yields newStringId's.
 */
package com.library.zomato.ordering.menucart.utils

import com.zomato.commons.helpers.ResourceUtils

import com.library.zomato.ordering.init.OrderingActions

object StringResolver {
    var newStringsEnabled: Boolean? = OrderingActions.instance?.hasPendingOrders()

    fun pickString(oldStringId: Int, newStringId: Int): String =
            if (newStringsEnabled == true) {
                ResourceUtils.getString(oldStringId)
            } else {
                ResourceUtils.getString(newStringId)
            }
}
