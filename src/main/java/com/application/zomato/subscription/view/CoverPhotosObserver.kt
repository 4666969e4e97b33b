/*
 * Keeps the instant cart in step with events, with the `mode` given at construction choosing how
 * each observed value is handled. In mode 1 the value is an `EventMessage` carrying an
 * `OrderItem`. The item's total is recomputed, and the item is dropped from
 * `InstantCartManagerImpl.instantCart` or stored there. An inventory fetch may be started first.
 * The aerobar refresh is then debounced. Mode 4 re-posts a customisation result on the `EventBus`,
 * and the remaining modes only cast the value.
 */
package com.application.zomato.subscription.view

import androidx.lifecycle.Observer
import com.application.zomato.tabbed.home.InstantCartManagerImpl
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.repo.CustomiseItemSelectResultModel
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryRequest
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryRequestItemDTo
import com.library.zomato.ordering.utils.SelfKeyedEventG
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.ListUtils2
import kotlinx.coroutines.GlobalScope

class CoverPhotosObserver(val mode: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when(mode){
            0 -> {
                value as Boolean?
            }

            1 ->{
                value as EventMessage

                // Keeps the cached cart entry of the changed item in sync
                val item = value.data as? OrderItem
                if (item != null) {
                    // Total is derived from unit cost and quantity, so with unit_cost 50 and
                    // quantity 3 a stale total of 100 becomes 150.
                    if (item.unit_cost * item.quantity != item.total_cost) {
                        item.total_cost = item.unit_cost * item.quantity
                    }
                    val quantity = item.quantity
                    if (quantity == 0) {
                        // A quantity of zero clears the whole cache entry for this item id.
                        InstantCartManagerImpl.instantCart.remove(item.item_id)
                    } else {
                        if (InstantCartManagerImpl.isInventoryCheckEnabled) {
                            // The cached entry is a list, and only its first element is compared,
                            // so a missing entry counts as quantity 0.
                            val existingItem: OrderItem? = ListUtils2.getOrNull(0, InstantCartManagerImpl.instantCart[item.item_id])
                            // Inventory is fetched only when quantity grows: cached 2 and new 3
                            // fetch, new 2 or 1 does not.
                            if (quantity > (existingItem?.quantity ?: 0)) {
                                val itemId = item.item_id
                                val request = MenuInventoryRequest(
                                    listOf(MenuInventoryRequestItemDTo(itemId, item.quantity)),
                                    InstantCartManagerImpl.storedResId,
                                    "instant"
                                )
                                // The fetch runs in `GlobalScope`, so it is not tied to any screen
                                // lifecycle and does not delay the cache update below.
                                InstantCartManagerImpl.menuInventoryDataSource.fetchInventoryDetailsForItemId(GlobalScope, itemId, request)
                            }
                        }
                        InstantCartManagerImpl.storeCartMetadata(item)
                        // The cache entry is replaced by a single-item list, discarding any
                        // earlier entries for this id.
                        InstantCartManagerImpl.instantCart[item.item_id] = arrayListOf(item)
                    }
                }
                // Runs even when the message carried no `OrderItem`.
                InstantCartManagerImpl.refreshAerobarCartDebounce()
            }

            2 -> {
                value as EventMessage?
            }

            3 -> {
                value as Resource<*>?
            }

            4 -> {
                value as CustomiseItemSelectResultModel?

                EventBus.post(EventMessage(SelfKeyedEventG, value))
            }

            else -> {
                value as Boolean?
            }

        }

    }
}
