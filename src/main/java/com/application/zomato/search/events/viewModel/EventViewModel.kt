/*
 * Row view model for one event: setItem stores the EventData and refreshes the bindings, which
 * read subtitle and distance.
 */
package com.application.zomato.search.events.viewModel

import com.application.zomato.search.events.model.EventData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class EventViewModel(val listener: EventSnippetListener?): ItemViewModel() {
    /**
     * Locality followed by distance; a null locality gives a null subtitle, and an empty distance
     * text leaves just the locality.
     */
    val subtitle
        get() = item?.restaurant?.location?.locality?.let {
            "$it${distance}"
        }
    var item: EventData? = null
    val distance: String
        get() = item?.distanceText?.takeIf { it.isNotEmpty() }?.let {
            " | $ ${item?.distanceText}"
        } ?: ""

    override fun setItem(obj: Any?) {
        // Any object that is not an EventData fails the cast and throws.
        item = obj as EventData?
        notifyChange()
    }

    interface EventSnippetListener {
        fun onEventClick(eventData: EventData)
    }
}
