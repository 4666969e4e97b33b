/*
 * When invoked as a function, sends an O2MenuClearAllFiltersTap event for the restaurant with the
 * source in var7. If filters were applied before clearing, their IDs go into var2 as a
 * comma-terminated list; otherwise var2 is never assigned.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.jumbo2.tables.EventRecord

class TrackMenuQuickLinksFilterClearAllEvent(
    private val appliedFiltersBeforeClear: List<String>,
    private val resID: String,
    private val source: String
) : (() -> Unit) {

    override fun invoke() {
        trackEvent()
    }

    private fun trackEvent() {
        // An empty list skips var2 entirely rather than sending an empty string.
        if (appliedFiltersBeforeClear.isEmpty()) {
            val eventBuilder = EventRecord.Builder()
            eventBuilder.eventName = "O2MenuClearAllFiltersTap"
            eventBuilder.var1 = resID
            // Records the source on the event and sends it
            android.support.v4.media.e.D(eventBuilder, 7, source)
        } else {
            // Each ID is followed by a comma, so [x, y] yields "x,y,".
            val appliedFilterIDs = StringBuilder()
            for (filterId in appliedFiltersBeforeClear) {
                appliedFilterIDs.append(filterId)
                    .append(",")
            }
            val eventBuilder = EventRecord.Builder()
            eventBuilder.eventName = "O2MenuClearAllFiltersTap"
            eventBuilder.var1 = resID
            eventBuilder.var2 = appliedFilterIDs.toString()
            // Records the source on the event and sends it
            android.support.v4.media.e.D(eventBuilder, 7, source)
        }
    }
}
