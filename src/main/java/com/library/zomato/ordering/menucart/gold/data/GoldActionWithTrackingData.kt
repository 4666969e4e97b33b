/*
 * Wraps gold action data with a resource id and user gold flag.
 */
package com.library.zomato.ordering.menucart.gold.data

class GoldActionWithTrackingData(
    val resId: Int,
    val userGold: Boolean,
    val data: GoldActionData?
)
