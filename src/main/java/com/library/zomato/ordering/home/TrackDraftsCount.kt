/*
 * Stores the current time under a preference key, then sends an analytics event whose value is the
 * fetched cart count as text.
 */
package com.library.zomato.ordering.home

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.helpers.BasePreferencesManager

suspend fun trackDraftsCount() {
    BasePreferencesManager.putLong(System.currentTimeMillis(), "drafts_count_track_timestamp")
    // If OrderingActions.instance is null, the safe call yields null and toString() gives "null",
    // so the event is still sent.
    val draftsCount = com.library.zomato.ordering.init.OrderingActions.instance?.asyncFetchCartCount().toString()
    val builder = EventRecord.builder()
    builder.eventName = "review_drafts_analysis"
    builder.value = draftsCount
    Jumbo.sendEvent(builder.build())
}
