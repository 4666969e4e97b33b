package com.zomato.cartkit.genericcartV2

import androidx.lifecycle.Observer

/**
 * Forwards each alert value, null included, to the handler; kind only tells apart the places that
 * build one.
 */
class CustomAlertObserver(val callback: (Any?) -> Unit, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
