/*
 * Restores the instant cart from local storage into InstantCartManagerImpl when taskId is 0, and
 * otherwise flushes every registered attribute. The restore reads the cart saved under the
 * INSTANT_CART identifier, fills the in-memory cart and restaurant fields, then refreshes
 * contextual parameters.
 */
package com.application.zomato.tabbed.home

import com.daldelia.blinkitanalytics.identification.AttributeRegistry
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.zcommons.aerobar.AeroBarManager

class DeferredTaskRunnable(private val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            TASK_FETCH_INSTANT_CART -> {
                val instance = InstantCartManagerImpl
                // With multi-cart enabled the saved cart is looked up per restaurant, so a null
                // storedResId yields no item and nothing is restored.
                val dbItem = if (AeroBarManager.getInstance().isMultiCartAeroBarEnabled)
                    InstantCartManagerImpl.storedResId
                        ?.let { ZUtilKT.getSavedCartForRes(it.toInt(), SavedCartIdentifier.INSTANT_CART) }
                else ZUtilKT.getSavedCart(SavedCartIdentifier.INSTANT_CART)

                dbItem?.let { savedCartEntity ->
                    savedCartEntity.getOrder()?.dishes?.forEach { orderItem: OrderItem ->
                        instance.instantCart[orderItem.item_id] = arrayListOf(orderItem)
                    }
                    // Restaurant fields come from the first dish that has a resId; if no dish has
                    // one, they keep their current values.
                    savedCartEntity.getOrder()?.dishes?.firstOrNull {
                        it.resId != null
                    }?.let {
                        instance.storedResId = it.resId
                        instance.resName = it.resName
                        instance.resImage = it.resImage
                    }
                    instance.updateContextualParams()
                }
            }
            else -> {
                for (attribute in AttributeRegistry.attributes) {
                    attribute.flush()
                }
            }
        }
    }

    companion object {
        private const val TASK_FETCH_INSTANT_CART = 0
    }
}
