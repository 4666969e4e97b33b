/*
 * Observer that passes each emitted value, null included, unchanged to the supplied callback.
 */
package com.library.zomato.ordering.home.delightflow

import androidx.lifecycle.Observer

class FunctionObserver(
    private val callback: (Any?) -> Unit,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(response: Any?) {
        callback(response)
    }
}
