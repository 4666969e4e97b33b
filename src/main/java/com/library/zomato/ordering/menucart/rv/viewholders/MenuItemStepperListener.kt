/*
 * Forwards stepper taps on an order item card to the holder's listener as add or remove clicks,
 * with the holder's adapter position and card type.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.ui.atomiclib.molecules.ZStepper

class MenuItemStepperListener(
    val item : MenuItemData?,
    val holder : OrderItemsCardViewHolder,
    val orderItem: OrderItem?
) : ZStepper.StepperListener{
    override fun onDecrement() {
        // A null item ends the call with no listener call. A missing card type is sent as an empty
        // string.
        val itemCopy = item ?: return
        holder.listener.onOrderItemRemoveClicked(itemCopy, holder.adapterPosition, holder.itemsCardData?.cardType ?: "")
    }

    override fun onIncrementFail() {

    }

    override fun onIncrement() {
        val itemCopy = item ?: return
        val orderItemCopy = orderItem
        holder.listener.onOrderItemAddClicked(itemCopy,orderItemCopy, holder.adapterPosition, holder.itemsCardData?.cardType ?: "")
    }
}
