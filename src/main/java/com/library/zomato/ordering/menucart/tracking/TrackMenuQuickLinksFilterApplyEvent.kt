/*
 * Captures the filter lists at construction and, when invoked as a function, sends one
 * O2MenuFilterChecked event to Jumbo. Each ID list is flattened into a comma-terminated string, so
 * [a, b] becomes "a,b," and an empty list gives an empty string. var6 is always "sheet" and var7
 * the caller's source.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord

class TrackMenuQuickLinksFilterApplyEvent(
    private val beforeAppliedFilterIDs: List<String>,
    private val appliedFilters: List<String>,
    private val resID: String,
    private val source: String
) : (() -> Unit) {
    override fun invoke() {
        trackEvent()
    }

    private fun trackEvent() {
        val oldFilterIDs = StringBuilder("")
        val newFilterIDs = StringBuilder("")
        val commonFilterIDs = StringBuilder("")
        if (beforeAppliedFilterIDs.isNotEmpty()) {
            for (filterId in beforeAppliedFilterIDs) {
                oldFilterIDs.append(filterId).append(",")
            }
        }
        if (appliedFilters.isNotEmpty()) {
            for (filterId in appliedFilters) {
                newFilterIDs.append(filterId).append(",")
            }
        }
        // Takes the one-sided difference from the longer list: before [a,b,c] and after [a] gives
        // {b,c}; before [a] and after [a,b] gives {b}; equal sizes keep the IDs in the new list
        // that were not in the old one.
        val removedFilterIDs = when {
            beforeAppliedFilterIDs.size > appliedFilters.size -> {
                beforeAppliedFilterIDs.toSet() - appliedFilters.toSet()
            }

            else -> {
                appliedFilters.toSet() - beforeAppliedFilterIDs.toSet()
            }
        }
        if (removedFilterIDs.isNotEmpty()) {
            for (filterId in removedFilterIDs) {
                commonFilterIDs.append(filterId).append(",")
            }
        }
        val eventBuilder = EventRecord.Builder()
        eventBuilder.eventName = "O2MenuFilterChecked"
        eventBuilder.var1 = resID
        eventBuilder.var2 = oldFilterIDs.toString()
        eventBuilder.var3 = newFilterIDs.toString()
        eventBuilder.var4 = commonFilterIDs.toString()
        eventBuilder.var6 = "sheet"
        eventBuilder.setVar(7, source)
        // The MenuTrackingImpl flag is read when the event is invoked, not when this object is
        // constructed.
        eventBuilder.setVar(8, MenuTrackingImpl.isNewFilterLogicEnabled.toString())
        Jumbo.sendEvent(eventBuilder.build())
    }
}
