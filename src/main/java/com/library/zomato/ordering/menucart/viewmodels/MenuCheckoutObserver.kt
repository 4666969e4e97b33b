/*
 * Copies the cart-occupied flag, null included, straight into the given LiveData on each update.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData

class MenuCheckoutObserver(
    private val liveData: MediatorLiveData<Boolean>
) : (Boolean?) -> Unit {
    override fun invoke(isCartOccupied: Boolean?) {
        liveData.value = isCartOccupied
    }
}
