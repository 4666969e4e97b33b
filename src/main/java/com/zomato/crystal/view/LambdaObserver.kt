/*
 * Wraps a callback as an Observer and passes each new value straight to it.
 */
package com.zomato.crystal.view

import androidx.lifecycle.Observer

class LambdaObserver(private val callback : (Any?) -> Unit, private val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) = callback(t)
}
