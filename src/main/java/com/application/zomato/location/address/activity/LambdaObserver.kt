/*
 * Adapts a lambda to an Observer, passing each emitted value, including null, straight to the
 * callback.
 */
package com.application.zomato.location.address.activity

import androidx.lifecycle.Observer

class LambdaObserver(private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
