package com.library.zomato.ordering.menucart.tracking

/**
 * Callbacks through which cart and menu views report user actions for tracking. Every member has
 * an empty default, so a listener overrides only what it reports.
 */
interface MenuTracker {
    fun onTrackingEvent(place: String?) {}

    fun trackCancelTap(tapType: String?) {}

    fun trackCancelClick() {}

    fun orderCancelDialogHidden() {}
}
