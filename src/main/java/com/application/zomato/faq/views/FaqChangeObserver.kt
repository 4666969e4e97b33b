package com.application.zomato.faq.views

import androidx.lifecycle.Observer

/**
 * Wraps a Kotlin lambda as a LiveData Observer so plain functions can observe values.
 */
class FaqChangeObserver(
    @JvmField val callback: (Any?) -> Unit,
    @JvmField val type: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // Every observer type forwards the emitted value to the callback unchanged.
        callback(t)
    }
}
