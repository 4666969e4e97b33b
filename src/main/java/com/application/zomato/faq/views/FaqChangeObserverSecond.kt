package com.application.zomato.faq.views

import androidx.lifecycle.Observer

class FaqChangeObserverSecond(
    @JvmField val callback: (t: Any?) -> Unit,
    @JvmField val type: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        // Every observer type forwards the emitted value to the callback unchanged.
        callback(t)
    }
}
