/*
 * Forwards plus and minus taps on a previous-order rail item to the holder's listener, together
 * with the holder's current adapter position. When menuItemData is null, both taps do nothing.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.ui.atomiclib.molecules.ZStepper

class PreviousOrderItemStepperListener(
        private val menuItemData: MenuItemData?,
        private val holder: PreviousOrderRailViewHolder,
        private val orderItem: OrderItem
) : ZStepper.StepperListener {

    override fun onDecrement() {
        menuItemData?.let { nonNullMenuItemData ->
            holder.listener.onPreviousOrderItemRemoveClicked(nonNullMenuItemData, holder.adapterPosition)
        }
    }

    /**
     * Reaching the maximum quantity gives no feedback for this rail.
     */
    override fun onIncrementFail() {}

    override fun onIncrement() {
        menuItemData?.let { nonNullMenuItemData ->
            holder.listener.onPreviousOrderItemAddClicked(
                nonNullMenuItemData,
                orderItem,
                holder.adapterPosition
            )
        }
    }
}
