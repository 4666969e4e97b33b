/*
 * Adapts a lambda into a LiveData Observer, passing each value on.
 */
package com.daldelia.quickdelivery.ui.screens.feed.views

import androidx.lifecycle.Observer

class FunctionObserver(private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(t: Any?) = callback.invoke(t)
}
