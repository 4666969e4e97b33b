/*
 * Adapts a plain callback into a LiveData Observer by forwarding every emitted value to it, null
 * included.
 */
package com.library.zomato.ordering.orderForSomeOne.view

import androidx.lifecycle.Observer

class LambdaObserver(val callback: (Any?) -> Unit, val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        callback(it)
    }
}
