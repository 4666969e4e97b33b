/*
 * Pushes each favourite-item payload, null included, unchanged into the given LiveData, so
 * observers of that shared stream receive it.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData

import com.library.zomato.ordering.menucart.rv.data.MenuItemFavPayload

class ItemFavPayloadForwarder(
    private val liveData: MediatorLiveData<Any>
) : (MenuItemFavPayload?) -> Unit {
    override fun invoke(it: MenuItemFavPayload?) {
        liveData.value = it
    }
}
