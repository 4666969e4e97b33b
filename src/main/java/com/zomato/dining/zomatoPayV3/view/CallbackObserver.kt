package com.zomato.dining.zomatoPayV3.view

import androidx.lifecycle.Observer

class CallbackObserver(
    private val callback: (t: Any?) -> Unit,
    private val type: Int
) : Observer<Any?> {
    /**
     * The type is never read here; every value goes straight to the callback.
     */
    override fun onChanged(t: Any?) {
        // Every observer type forwards the value to the wrapped callback
        callback(t)
    }
}
