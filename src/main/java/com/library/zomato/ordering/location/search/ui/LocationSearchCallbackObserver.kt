package com.library.zomato.ordering.location.search.ui

import androidx.lifecycle.Observer

/**
 * Observer whose [type] selects between the activity callback and forwarding to a wrapped function.
 */
class LocationSearchCallbackObserver(
    val target: Any?,
    val type: Int
) : Observer<Any?> {
    /**
     * The emitted value is used only by the forwarding branch.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val activity = target as LocationSearchActivity
                // The header is shown only after the keyboard is hidden, not while it is still
                // open.
                activity.runWhenKeyboardHidden(Runnable { activity.setHeaderVisible(true) })
            }
            else -> {
                // Forwards the emitted value to the wrapped function.
                @Suppress("UNCHECKED_CAST")
                (target as (Any?) -> Any?).invoke(value)
            }
        }
    }
}
