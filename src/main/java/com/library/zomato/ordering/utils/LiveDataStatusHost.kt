/*
 * Contract for a host that shows a text message and exposes a MutableLiveData of unspecified type.
 */
package com.library.zomato.ordering.utils

import androidx.lifecycle.MutableLiveData

interface LiveDataStatusHost {
    fun showMessage(message: String)
    fun getLiveData() : MutableLiveData<*>
}
