/*
 * Observer whose type picks the meaning of target and value. Type 0 turns cart-related event
 * payloads into count payloads for the HomeListFragment's items. Type 1 forwards a tab value to
 * the parent callback, and any other type calls target as a one-argument function.
 */
package com.library.zomato.ordering.home

import androidx.lifecycle.Observer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.zomato.commons.events.EventMessage
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.LabelCountPair
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type69.NameCountPair

class HomeEventObserver2(
    private val target: Any,
    private val type: Int
) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val host = target as HomeListFragment
                val event: EventMessage = value as EventMessage
                val data: Any? = event.payload
                // An OrderItem becomes NameCountPair(item_id, quantity), and a max-quantity
                // payload becomes LabelCountPair(id, maxQuantity); any other payload is ignored.
                if (data is OrderItem) {
                    host.notifyItemPayload(NameCountPair(data.item_id, data.quantity))
                } else if (data is MenuItemMaxQuantityAllowedPayload) {
                    host.notifyItemPayload(
                        LabelCountPair(
                            data.id, data.maxQuantity
                        )
                    )
                }
            }
            1 -> {
                val host = target as HomeListFragment
                val data: Int? = value as Int?
                val listener = host.getFromParent(HomeListFragment.HomeListCallback::class.java)
                // When no parent supplies a HomeListCallback, the value is dropped; a null Int is
                // passed through as it is.
                listener?.onTabValueChanged(data, host.tabId)
            }
            else -> {
                val transform = target as Function1<Any?, Any?>
                transform(value)
            }
        }
    }
}
