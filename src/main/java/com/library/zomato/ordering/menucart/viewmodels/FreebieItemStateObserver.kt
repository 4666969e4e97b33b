/*
 * Function object that recomputes a Boolean flag each time the cart-calculation resource changes.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import com.library.zomato.ordering.data.CalculateCart
import com.zomato.commons.network.Resource

class FreebieItemStateObserver(private val liveData: MediatorLiveData<Boolean>, private val model: CartFragmentViewModel) : (Resource<out CalculateCart?>?) -> Unit {
    override fun invoke(resource: Resource<out CalculateCart?>?) {
        // True only when the view model reports a changed cart and the resource is not loading; a
        // null resource counts as not loading.
        liveData.value = model.cartChanged && resource?.status != Resource.Status.LOADING
    }
}
