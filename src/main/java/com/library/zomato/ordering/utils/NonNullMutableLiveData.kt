/*
 * A MutableLiveData that never reports null. The value is seeded with the default at construction,
 * getValue falls back to the default, and lambda observers receive the default in place of null.
 */
package com.library.zomato.ordering.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class NonNullMutableLiveData<T : Any>(private val defaultValue: T) : MutableLiveData<T>() {

    init {
        super.setValue(defaultValue)
    }

    override fun getValue(): T = super.getValue() ?: defaultValue

    fun observe(owner: LifecycleOwner, observer: (t: T) -> Unit) {
        super.observe(owner, Observer<T> {
            observer(it ?: defaultValue)
        })
    }

    companion object {
        /** Hands value to observer, or the live data's default when value is null. */
        @JvmStatic
        fun <T : Any> dispatchObserver(observer: (T) -> Unit, liveData: NonNullMutableLiveData<T>, value: T?) {
            // Passing value as null still calls the observer, using the default.
            observer(value ?: liveData.defaultValue)
        }
    }
}
