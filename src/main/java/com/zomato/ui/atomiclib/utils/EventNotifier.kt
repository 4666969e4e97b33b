package com.zomato.ui.atomiclib.utils

/**
 * Holds one listener and tells it when the event happens.
 */
class EventNotifier {
    var listener: Listener? = null

    fun notifyEvent() {
        listener?.onEvent()
    }

    interface Listener {
        fun onEvent()
    }
}
