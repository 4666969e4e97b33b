package com.zomato.crystal.repository

import com.zomato.commons.network.ResourceCallback

/**
 * Posts an order status update once the tab request succeeds; failures are ignored.
 */
class EndTabCallback(val repository: CrystalRepository2)  : ResourceCallback<Void?> {
    /**
     * Tells observers the order status changed once the tab refresh succeeds.
     */
    override fun onSuccess(result: Void?) = repository.orderStatus.postValue(true)

    override fun onFailure(error: Throwable?) {}
}
