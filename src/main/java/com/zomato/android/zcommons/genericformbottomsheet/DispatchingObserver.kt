/*
 * Adapts a typed callback to a LiveData Observer of Any?, casting each emitted value to T? and
 * passing it on, null included.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import androidx.lifecycle.Observer

class DispatchingObserver<T>(private val callback:(T?)->Unit, private val selector: Int) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Every selector value, including any outside 0 to 28, reaches the same call. The cast to
        // T? is unchecked under erasure, so a value of the wrong type does not fail here but only
        // where the callback uses it as T.
        when(selector) {
            0 -> callback.invoke(value as T?)
            1 -> callback.invoke(value as T?)
            2 -> callback.invoke(value as T?)
            3 -> callback.invoke(value as T?)
            4 -> callback.invoke(value as T?)
            5 -> callback.invoke(value as T?)
            6 -> callback.invoke(value as T?)
            7 -> callback.invoke(value as T?)
            8 -> callback.invoke(value as T?)
            9 -> callback.invoke(value as T?)
            10 -> callback.invoke(value as T?)
            11 -> callback.invoke(value as T?)
            12 -> callback.invoke(value as T?)
            13 -> callback.invoke(value as T?)
            14 -> callback.invoke(value as T?)
            15 -> callback.invoke(value as T?)
            16 -> callback.invoke(value as T?)
            17 -> callback.invoke(value as T?)
            18 -> callback.invoke(value as T?)
            19 -> callback.invoke(value as T?)
            20 -> callback.invoke(value as T?)
            21 -> callback.invoke(value as T?)
            22 -> callback.invoke(value as T?)
            23 -> callback.invoke(value as T?)
            24 -> callback.invoke(value as T?)
            25 -> callback.invoke(value as T?)
            26 -> callback.invoke(value as T?)
            27 -> callback.invoke(value as T?)
            28 -> callback.invoke(value as T?)
            else -> callback.invoke(value as T?)
        }
    }
}
