/*
 * Observer that forwards each emitted value, null included, to callback; every type branch makes
 * the same call.
 */
package com.library.zomato.ordering.home

import androidx.lifecycle.Observer

class LambdaObserver(val callback: (Any?) -> Unit, val type: Int) : Observer<Any?> {
    override fun onChanged(model: Any?) {
        when(type) {
            0 -> { callback(model) }
            1 -> { callback(model) }
            else -> { callback(model) }
        }
    }
}
