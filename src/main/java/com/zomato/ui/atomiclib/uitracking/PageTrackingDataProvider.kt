package com.zomato.ui.atomiclib.uitracking

/**
 * Supplies the tracking of a whole page, sent with the page's own events.
 */
interface PageTrackingDataProvider {
    fun getPageTrackingData(): ClickTrackable?
}
