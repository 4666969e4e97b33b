/*
 * Pushes each item payload, null included, unchanged into the given LiveData shared with other
 * forwarders of type Any.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData

import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload

class ItemPayloadForwarder(
    private val liveData: MediatorLiveData<Any>
) : (MenuItemPayload?) -> Unit {
    override fun invoke(payload: MenuItemPayload?) {
        liveData.value = payload
    }
}
