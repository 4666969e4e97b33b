/*
 * Builds a MenuFabRailTracking event from the given fields, nulls included, and sends it through
 * Jumbo.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.MenuFabRailTracking

fun trackMenuFabRailEvent(ename: MenuFabRailTracking.EventName, resID: Int?, categoryCount: Int?, categoryRank: Int?, categoryName : String?) {

    val event = MenuFabRailTracking.Builder().apply {
        this.eventName = ename
        this.resID = resID
        this.categoryCount = categoryCount
        this.categoryRank = categoryRank
        this.categoryName = categoryName
    }.build()
    // The event is built before this call, so the lambda only returns the finished event.
    Jumbo.track { event }
}
