/*
 * When invoked as a function, sends one O2MenuMoreFiltersItemTap event describing a single filter
 * tap: the filters before and after it, the tapped filter, any filters disabled afterwards and
 * whether it was selected. Each list is flattened into a comma-terminated string such as "a,b,",
 * and empty lists give empty strings.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.helpers.ListUtils2

class TrackMenuQuickLinksFilterTapEvent(
    private val appliedFiltersBeforeTap: List<String>,
    private val appliedFiltersAfterTap: List<String>,
    private val disabledFilterIDsAfterTap: List<String>?,
    private val resID: String,
    private val appliedFilter: String?,
    private val isApplied: Boolean,
    private val source: String
) : (() -> Unit) {

    override fun invoke() {
        trackEvent()
    }

    private fun trackEvent() {
        val appliedFilterIDs = StringBuilder("")
        val updatedFilterIDs = StringBuilder("")
        val disabledFilterIDs = StringBuilder("")

        if (appliedFiltersBeforeTap.isNotEmpty()) {
            for (filterId in appliedFiltersBeforeTap) {
                appliedFilterIDs.append(filterId)
                    .append(",")
            }
        }
        if (appliedFiltersAfterTap.isNotEmpty()) {
            for (filterId in appliedFiltersAfterTap) {
                updatedFilterIDs.append(filterId)
                    .append(",")
            }
        }
        // The disabled list may be null; both the ListUtils2 check and the safe call then leave
        // the string empty.
        if (!ListUtils2.isNullOrEmpty(disabledFilterIDsAfterTap)) {
            disabledFilterIDsAfterTap?.forEach {
                disabledFilterIDs.append(it)
                    .append(",")
            }
        }

        val eventBuilder = EventRecord.Builder()
        eventBuilder.eventName = "O2MenuMoreFiltersItemTap"
        eventBuilder.var1 = resID
        eventBuilder.var2 = appliedFilterIDs.toString()
        eventBuilder.var3 = updatedFilterIDs.toString()
        // The tapped filter itself, which may be null, while var2 and var3 hold the full before
        // and after lists.
        eventBuilder.var4 = appliedFilter
        eventBuilder.var5 = disabledFilterIDs.toString()
        eventBuilder.var6 = if (isApplied) "selected" else "de-selected"
        // Records the source on the event and sends it
        android.support.v4.media.e.D(eventBuilder, 7, source)
    }
}
