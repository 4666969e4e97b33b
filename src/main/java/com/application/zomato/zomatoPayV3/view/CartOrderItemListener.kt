/*
 * Connects cart order item rows to the fragment's view model. Adding or reducing quantity adds or
 * removes the item, a customize-add repeats it, and editing customizations calls
 * changeItemQuantity with the parent position and add-on flag. The other callbacks are empty or
 * return fixed values.
 */
package com.application.zomato.zomatoPayV3.view

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData

class CartOrderItemListener(private val fragment: ZomatoPayV3CartFragment) : CartOrderItemViewHolder.CartItemListener {
    /**
     * Always true, so this listener never blocks an item from being added.
     */
    override fun canItemBeAdded(orderItem: OrderItem): Boolean {
        return true
    }

    override fun onClickEditCustomizations(orderItem: OrderItem, parentPosition: Int, isAddOn: Boolean) {
        fragment.viewModel.changeItemQuantity(orderItem, parentPosition, isAddOn)
    }

    override fun onCustomizeAdd(orderItem: OrderItem, position: Int) {
        fragment.viewModel.repeatMenuItem(orderItem, position)
    }

    override fun onImageClick(orderItem: OrderItem, position: Int) {}

    /**
     * The row position is dropped here; the view model receives only the item, and the same holds
     * for removal below.
     */
    override fun onItemQuantityAdded(orderItem: OrderItem, position: Int) {
        fragment.viewModel.addOrderItem(orderItem)
    }

    override fun onItemQuantityReduced(orderItem: OrderItem, position: Int) {
        fragment.viewModel.removeOrderItem(orderItem)
    }

    override fun updateSelectedOrderItems(orderItem: OrderItem, position: Int) {}

    /**
     * Always false, so this listener never signals a cart-wide item limit.
     */
    override fun isCartMaxCountReached(): Boolean {
        return false
    }

    override fun addButtonTapped(orderItem: OrderItem, shouldAddAtoZItem: Boolean) {}

    override fun onSuperAddonItemViewed(orderItem: OrderItem, position: Int) {}

    override fun onMaxQuantityAdded(title: String, message: String) {}

    override fun onStepperCountChanged(count: Int) {}

    override fun onClickChangeFreeDishButton(data: ActionItemData?) {}

    override fun onIncrementFail(item: OrderItem?, type: String) {

    }

    override fun setThumbsupAnimationComplete() {

    }
}
