/*
 * Keeps the stepper counts shown in a list adapter in step with the current cart contents.
 * attachAdapter takes the cart items once, as they stand, and passes each adapter position to
 * updateItemAt, which sends each item by its type to updateProductCard or updateCartOrderItem.
 * Cards nested in a horizontal list get the same update, but the outer row's position is notified.
 * Cards are matched to cart items by comparing the card id with productId as text, and a card is
 * only changed and notified when its quantity differs, so running this again on an unchanged cart
 * causes no redraws.
 */
package com.daldelia.quickdelivery.base.rv.updater

import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemData
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.service.database.cart.CartItem
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.lib.data.interfaces.AdapterAttachable

class CartItemAdapterUpdater : AdapterAttachable {

    override fun attachAdapter(adapter: UniversalAdapter) {
        // This reads the live data's current value once instead of observing it; before any value
        // is set, every card is treated as having quantity 0.
        val list = QuickDeliveryLib.cartDBManager.cartItemsLiveData.value ?: emptyList()
        adapter.items.forEachIndexed { i, _ ->
            updateItemAt(adapter, i, list)
        }
    }

    companion object UpdaterHelpers {

        fun updateProductCard(
            data: BaseProductCardData,
            position: Int,
            adapter: UniversalAdapter,
            list: List<CartItem>?
        ) {
            // The identification id comes first and the click action identifier is the fallback;
            // when clickAction is null, Kotlin's nullable toString turns the fallback into the
            // text "null".
            val id = data.identificationData?.id ?: data.clickAction?.actionIdentifier.toString()
            // A product that is missing from the cart counts as 0, so a card showing 2 for a
            // product that was removed is reset to 0.
            val qty = list?.find { id == it.productId.toString() }?.quantity ?: 0
            if (qty != (data.stepperData?.count ?: 0)) {
                data.stepperData?.count = list?.find { id == it.productId.toString() }?.quantity ?: 0
                adapter.notifyItemUpdated(position)
            }
        }

        fun updateCartOrderItem(
            data: CartOrderItemData,
            position: Int,
            adapter: UniversalAdapter,
            list: List<CartItem>?
        ) {
            val id = data.identificationData?.id ?: data.clickAction?.actionIdentifier.toString()
            val qty = list?.find { id == it.productId.toString() }?.quantity ?: 0
            if (qty != (data.stepperData?.count ?: 0)) {
                // The quantity is also copied into the CartItem kept as the click action data, so
                // a later click carries the new count and not the old one.
                data.stepperData?.count = qty
                val actionDatalocal = data.clickAction?.actionData
                val cartItem =
                    if (actionDatalocal != null && actionDatalocal is CartItem) actionDatalocal else null
                cartItem?.quantity = qty
                adapter.notifyItemUpdated(position)
            }
        }

        fun updateItemAt(
            adapter: UniversalAdapter,
            position: Int,
            list: List<CartItem>?
        ) {
            val data = ListUtils2.getSafely(position, adapter.items)
            if (data is BaseProductCardData) {
                updateProductCard(data = data, position = position, adapter = adapter, list = list)
            } else if (data is CartOrderItemData) {
                updateCartOrderItem(data = data, position = position, adapter = adapter, list = list)
            } else if (data is HorizontalRvData) {
                // Each changed child notifies the parent row's position, so one row can be
                // notified several times in a single pass.
                data.horizontalListItems?.forEach {
                    if (it is BaseProductCardData) {
                        updateProductCard(data = it, position = position, adapter = adapter, list = list)
                    } else if (it is CartOrderItemData) {
                        updateCartOrderItem(data = it, position = position, adapter = adapter, list = list)
                    }
                }
            }
        }
    }
}
