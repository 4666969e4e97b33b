package com.library.zomato.ordering.order.address.v2.viewmodels

import androidx.lifecycle.MutableLiveData

/**
 * Exposes one String LiveData, the selected POI's name, starting with no value.
 */
class LocationMapViewModel: LiveDataProvider {

    val locationData: MutableLiveData<String> = MutableLiveData()

    override fun getLiveData(): MutableLiveData<*> = locationData
}
