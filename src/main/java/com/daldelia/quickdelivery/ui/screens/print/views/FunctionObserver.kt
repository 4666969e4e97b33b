/*
 * Wraps a lambda as a LiveData Observer, passing each changed value straight to it.
 */
package com.daldelia.quickdelivery.ui.screens.print.views

import androidx.lifecycle.Observer

class FunctionObserver(private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback(value)
    }
}
