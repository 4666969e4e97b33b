package com.zomato.android.zcommons.utils

/**
 * Events of the ordering screens: the order history changed, the filter sheet was dismissed (with
 * whether filters were applied), and the drawer opened or closed.
 */
object EventKeys {
    @JvmField
    val orderHistoryEvent = NamedEventKey("order_history_event")

    @JvmField
    val FILTER_SHEET_DISMISSED = NamedEventKey("filter_sheet_dismissed")

    @JvmField
    val DRAWER_STATE = NamedEventKey("drawer_state")
}
