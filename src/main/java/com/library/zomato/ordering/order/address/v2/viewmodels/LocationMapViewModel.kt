package com.library.zomato.ordering.order.address.v2.viewmodels

import androidx.lifecycle.MutableLiveData

/**
 * Exposes one String LiveData, starting with no value.
 */
class LocationMapViewModel: LiveDataProvider {

    private val liveData: MutableLiveData<String> = MutableLiveData()

    override fun getLiveData(): MutableLiveData<*> = liveData
}
