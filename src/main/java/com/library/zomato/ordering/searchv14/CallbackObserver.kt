package com.library.zomato.ordering.searchv14

import androidx.lifecycle.Observer

/**
 * Simple lambda callback wrapper for LiveData updates.
 *
 * This class implements the [Observer] interface and forwards every value
 * it receives to a function callback instead of an anonymous inner class.
 *
 * @param T The type of data emitted by the LiveData source.
 * @property callback Lambda triggered whenever LiveData emits a new value.
 * @property kind Identifies which observer this instance stands for; every kind forwards the value the same way.
 */
class CallbackObserver<T>(val callback: (T) -> Unit, val kind: Int) : Observer<T> {

    /**
     * Passes the incoming value directly to the provided lambda callback.
     *
     * @param t Updated value emitted from LiveData.
     */
    override fun onChanged(t: T) = callback(t)
}
