/*
 * Reacts to the cart title's collapse toggle. When isCollapsed is true it rebuilds the item rows,
 * special instructions and bill item from the cart repository and posts them together. Otherwise
 * it posts an empty void event.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.curator.BaseCartCurator
import com.library.zomato.ordering.menucart.rv.data.cart.CartBillItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartTitleViewHolder
import com.zomato.commons.common.Event2

class SelectedItemsListener(private val fragment: BaseCartFragment) :
    CartTitleViewHolder.CartTitleClickListener {
    override fun onCollapseToggled(isCollapsed: Boolean) {
        fragment.cartViewModel?.apply {
            if (isCollapsed) {
                // Selected items are first filtered against the repository; only those that remain
                // become order item rows.
                val selectedItems =
                    BaseCartCurator.getFilteredCartItems(cartRepo.selectedItems, cartRepo)
                val orderItemList =
                    selectedItems.map {
                        // cartRepo is passed for both repository arguments, and null for the last
                        // one.
                        BaseCartCurator.createCartOrderItemData(
                            it,
                            cartRepo,
                            cartRepo,
                            null)
                    }

                // Null when the repository has no special instructions; otherwise they are built
                // together with the current special instruction.
                val cartSpecialInstructionsData = cartRepo.specialInstructions?.let { instructions ->
                    cartDataCurator.buildSpecialInstructions(
                        instructions,
                        cartRepo.specialInstruction,
                        null)
                }

                // Null when there is no bill summary item.
                val billItemData: CartBillItemData? =
                    cartRepo.billSummaryItem?.let { orderItem ->
                        cartDataCurator.createBillItem(
                            orderItem,
                            true)
                    }
                // All three parts go out as one Event2 of a Triple, so an observer gets them
                // together and handles them once.
                cartDataEvent.postValue(
                    Event2(
                        Triple(
                            orderItemList,
                            cartSpecialInstructionsData,
                            billItemData)))
            } else {
                // A null payload is used only as a signal; the observer gets no data.
                showVoidEvent.postValue(Event2(null))
            }
        }
    }
}
