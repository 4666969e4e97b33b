/*
 * A LiveData that starts at defaultValue and reads back defaultValue whenever the stored value is
 * null. Its lambda observe overload wraps the observer in a CartEventObserver.
 */
package com.zomato.android.zcommons.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.application.zomato.feedingindia.cartPage.view.CartEventObserver

class NonNullLiveData<T>(val defaultValue: T) :  MutableLiveData<T?>() {
    init {
        value = defaultValue
    }

    override fun getValue(): T {
        return super.getValue() ?: defaultValue
    }
    fun observe(owner: LifecycleOwner, observer: (T) -> Unit) {
        super.observe(owner, CartEventObserver(1, observer, this))
    }
}
