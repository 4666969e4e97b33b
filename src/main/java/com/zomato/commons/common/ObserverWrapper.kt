package com.zomato.commons.common

import androidx.lifecycle.Observer

/**
 * An Observer that passes each value to [callback].
 */
class ObserverWrapper<T>(private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        callback(value)
    }
}
