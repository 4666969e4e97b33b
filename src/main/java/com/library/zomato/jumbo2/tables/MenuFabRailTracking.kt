/*
 * Immutable event record with optional restaurant id and category details; instances come only
 * from filling the mutable Builder and calling build.
 */
package com.library.zomato.jumbo2.tables

@Suppress("unused", "MemberVisibilityCanBePrivate")
class MenuFabRailTracking private constructor(
    val eventName: EventName,
    val resId: Int?,
    val categoryName: String?,
    val categoryCount: Int?,
    val categoryRank: Int?,
) {
    companion object;
    data class Builder(
        var eventName: EventName = EventName.EVENT_UNSPECIFIED,
        var resID: Int? = null,
        var categoryName: String? = null,
        var categoryCount: Int? = null,
        var categoryRank: Int? = null,
    ) {
        /**
         * Passes the Builder's values in order, so resID becomes resId; any field left unset stays
         * null, and eventName stays EVENT_UNSPECIFIED.
         */
        fun build() = MenuFabRailTracking(eventName, resID, categoryName, categoryCount, categoryRank)
    }

    enum class EventName {
        EVENT_UNSPECIFIED,
        EVENT_SERVE,
        EVENT_TAP,
    }

}
