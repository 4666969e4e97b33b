package com.zomato.commons.common

import androidx.lifecycle.Observer

/**
 * Observes LiveData of [Event]s and passes each event's content on once; a null event or one
 * already handled is dropped (for example when the value is re-delivered after a configuration
 * change).
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>?> {
    override fun onChanged(value: Event<T>?) {
        if (value == null || value.handled) {
            return
        }
        value.handled = true
        onEventUnhandledContent(value.content)
    }
}
