/*
 * Wraps a lambda as a lifecycle Observer, passing every changed value straight to it.
 */
package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.Observer

class CallbackObserver(
    private val callback: (Any?) -> Unit,
    val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
