/*
 * Maps each cart-calculation resource to an integer loader state and writes that state into the
 * MediatorLiveData.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import com.library.zomato.ordering.data.CalculateCart
import com.zomato.commons.network.Resource

class FullLoaderStatusObserver(private val liveData: MediatorLiveData<Int>) : (Resource<out CalculateCart?>?) -> Unit {
    override fun invoke(resource: Resource<out CalculateCart?>?) {
        // Loader state: 3 while loading without data, 1 on error, 0 otherwise
        val value: Int = when {
            // Loading with data already present gives 0, so refreshing data that is already shown
            // does not raise the full loader.
            resource != null && resource.status === Resource.Status.LOADING && resource.data == null -> {
                3
            }
            // A null resource is not ERROR, so it falls through to 0.
            resource?.status === Resource.Status.ERROR -> {
                1
            }
            else -> {
                0
            }
        }
        liveData.setValue(value)
    }
}
