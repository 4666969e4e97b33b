/*
 * Passes every observed value straight to the callback; index 0 and all other indices behave
 * identically.
 */
package com.library.zomato.ordering.home

import androidx.lifecycle.Observer

class HomeObserver(private val callback: (Any?) -> Unit, private val switchIndex: Int) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when(switchIndex) {
            0 -> callback(data)
            else -> callback(data)
        }
    }
}
