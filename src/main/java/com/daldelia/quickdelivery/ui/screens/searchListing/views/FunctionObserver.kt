/*
 * Adapts a lambda to a lifecycle Observer, forwarding every emitted value, null included,
 * unchanged.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing.views

import androidx.lifecycle.Observer

class FunctionObserver(val callback: (t: Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        callback(t)
    }
}
