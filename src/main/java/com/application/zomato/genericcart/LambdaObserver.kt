/*
 * LiveData observer that forwards each value, null included, to callback; every value of kind
 * takes the same path.
 */
package com.application.zomato.genericcart

import androidx.lifecycle.Observer

class LambdaObserver(val callback: (Any?) -> Unit, val kind:Int) : Observer<Any?> {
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
