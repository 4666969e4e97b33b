/*
 * Forwards every observed value to the given function; both id branches make the same call.
 */
package com.library.zomato.ordering.home

import androidx.lifecycle.Observer

class CallbackObserver (val targetObject: (Any?) -> Unit, val id: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (id) {
            0 -> targetObject(value)
            else -> targetObject(value)
        }
    }
}
