/*
 * Drives a button-loader flag from cart-calculation resources. A remote config flag, read on every
 * call, chooses between two behaviours.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.ordering.data.CalculateCart
import com.zomato.commons.network.Resource

class ShowButtonLoaderObserver(private val liveData: MediatorLiveData<Boolean>) : (Resource<out CalculateCart?>?) -> Unit {
    override fun invoke(resource: Resource<out CalculateCart?>?) {
        if (FirebaseRemoteConfig.getInstance().getBoolean("enable_o2_cart_loader_handling")) {
            // With loader handling enabled, only the loading state switches the loader on
            if (resource?.status === Resource.Status.LOADING) {
                liveData.value = true
            }
            // Other statuses, and null, leave the current value untouched, so in this mode the
            // observer never sets false.
            return
        }
        // Without the flag, the loader follows the status directly: true for LOADING, false for
        // any other status or null.
        liveData.setValue(resource != null && resource.status === Resource.Status.LOADING)
    }
}
