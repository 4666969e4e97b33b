/*
 * Same as LambdaObserver: forwards each observed value to callback, and kind does not change what
 * is called.
 */
package com.application.zomato.genericcart

import androidx.lifecycle.Observer

class LambdaObserverTwo(val callback: (Any?) -> Unit, val kind:Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                callback(value)
            }
            1 -> {
                callback(value)
            }
            else -> {
                callback(value)
            }
        }
    }

}
