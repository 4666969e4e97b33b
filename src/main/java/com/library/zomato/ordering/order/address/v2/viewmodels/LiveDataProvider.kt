/*
 * Lets an object hand out its backing MutableLiveData of any element type.
 */
package com.library.zomato.ordering.order.address.v2.viewmodels

import androidx.lifecycle.MutableLiveData

interface LiveDataProvider {
    fun getLiveData(): MutableLiveData<*>
}
