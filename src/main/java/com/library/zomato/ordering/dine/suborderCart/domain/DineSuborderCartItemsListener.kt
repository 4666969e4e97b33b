/*
 * Receives batches of RvListUpdate operations describing cart list changes.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import com.zomato.android.zcommons.utils.RvListUpdate

interface DineSuborderCartItemsListener {

    fun onItemsChanged(items: List<RvListUpdate>)
}
