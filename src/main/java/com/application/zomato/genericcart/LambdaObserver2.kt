/*
 * Observer that passes every changed value to callback; type makes no difference, since each
 * branch makes the same call.
 */
package com.application.zomato.genericcart

import androidx.lifecycle.Observer

class LambdaObserver2(val callback: (Any?) -> Unit, val type: Int) : Observer<Any?> {

    override fun onChanged(message: Any?) {
        when (type) {
            0 -> callback(message)
            1 -> callback(message)
            else -> callback(message)
        }
    }

}
