/*
 * Wraps a plain function as an androidx.lifecycle Observer, so each value the observed LiveData
 * emits is passed straight to that function.
 */
package com.application.zomato.faq.views

import androidx.lifecycle.Observer

/**
 * The kind value is fixed when the observer is built and does not change what the handler
 * receives; any Int is accepted, including negative ones.
 */
class CallbackObserver<T>(private val handler: (t: T) -> Unit, private val kind: Int) :
    Observer<T> {
    // Every kind forwards the value to the handler unchanged.
    override fun onChanged(t: T) {
        // Example: kind 5 and kind 99 both end in handler.invoke(t), 99 through else; t is passed
        // as is, including null when T is nullable.
        when (kind) {
            0 -> handler.invoke(t)
            1 -> handler.invoke(t)
            2 -> handler.invoke(t)
            3 -> handler.invoke(t)
            4 -> handler.invoke(t)
            5 -> handler.invoke(t)
            6 -> handler.invoke(t)
            7 -> handler.invoke(t)
            8 -> handler.invoke(t)
            9 -> handler.invoke(t)
            10 -> handler.invoke(t)
            11 -> handler.invoke(t)
            12 -> handler.invoke(t)
            13 -> handler.invoke(t)
            14 -> handler.invoke(t)
            15 -> handler.invoke(t)
            16 -> handler.invoke(t)
            17 -> handler.invoke(t)
            18 -> handler.invoke(t)
            19 -> handler.invoke(t)
            20 -> handler.invoke(t)
            21 -> handler.invoke(t)
            22 -> handler.invoke(t)
            23 -> handler.invoke(t)
            24 -> handler.invoke(t)
            25 -> handler.invoke(t)
            26 -> handler.invoke(t)
            27 -> handler.invoke(t)
            28 -> handler.invoke(t)
            else -> handler.invoke(t)
        }
    }
}
