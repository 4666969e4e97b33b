/*
 * Function object that turns each cart-calculation resource into a header-loader flag.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import com.library.zomato.ordering.data.CalculateCart
import com.zomato.commons.network.Resource

class HeaderLoaderObserver(private val liveData: MediatorLiveData<Boolean>) : (Resource<out CalculateCart?>?) -> Unit {
    override fun invoke(resource: Resource<out CalculateCart?>?) {
        // True only for a non-null LOADING resource; success, error and null all clear the flag.
        liveData.setValue(resource != null && resource.status === Resource.Status.LOADING)
    }
}
