/*
 * Routes stepper and add-on events from cart item rows to the fragment's cart view model. Adds and
 * reductions change the cart, while customize and add-on image taps open the menu add-item flow
 * with superAddOnThruCust set. Several hooks are empty. This listener never reports the max count
 * as reached and lets any item be added.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.zomato.ui.atomiclib.data.action.ActionItemData

class OrderItemCallback(val fragment: BaseCartFragment) : CartOrderItemViewHolder.CartItemListener {
    override fun isCartMaxCountReached(): Boolean {
        return false
    }

    override fun updateSelectedOrderItems(orderItem: OrderItem, position: Int) {
        // no-op
    }

    override fun onItemQuantityAdded(orderItem: OrderItem, position: Int) {
        // Reset to false here, unlike the true set by onCustomizeAdd and onImageClick, so a value
        // left by an earlier customize tap does not carry into this add.
        orderItem.apply { superAddOnThruCust = false }
        fragment.cartViewModel?.onItemAdded(orderItem, true)
    }

    override fun onItemQuantityReduced(orderItem: OrderItem, position: Int) {
        // A reduction goes through updateCartItem with null as its second argument.
        fragment.cartViewModel?.updateCartItem(orderItem, null)
    }

    override fun onIncrementFail(item: OrderItem?, type: String) {
        // no-op
    }

    override fun onStepperCountChanged(cost: Int) {
        // no-op
    }

    override fun onClickEditCustomizations(orderItem: OrderItem, position: Int, isEdit: Boolean) {
       // no-op
    }

    override fun onMaxQuantityAdded(title: String, message: String) {
        // Only the message is shown; the title is dropped.
        fragment.showMessage(message)
    }

    override fun addButtonTapped(orderItem: OrderItem, isAdded: Boolean) {
        // resId is null when the view model or its helper is missing. The source falls back to
        // "cart" when the item has none.
        MenuTrackingImpl.trackAddButton(fragment.cartViewModel?.cartRepoHelper?.resId,
                orderItem.item_id, isAdded, orderItem.currentSource ?: "cart");
    }

    override fun canItemBeAdded(orderItem: OrderItem): Boolean {
        return true
    }

    override fun onClickChangeFreeDishButton(data: ActionItemData?) {
        // no-op
    }

    override fun onCustomizeAdd(orderItem: OrderItem, position: Int) {
        // The flag is set before the add-item flow opens, so that flow sees it as true.
        orderItem.superAddOnThruCust = true
        fragment.cartViewModel?.openMenuAddItem(orderItem, position, false)
    }

    override fun onSuperAddonItemViewed(orderItem: OrderItem, position: Int) {
        fragment.cartViewModel?.trackSuperAddOnImpression(orderItem, null, 1)
    }

    override fun onImageClick(orderItem: OrderItem, position: Int) {
        // The image tap is tracked first; the steps after it are the same as in onCustomizeAdd.
        fragment.cartViewModel?.trackSuperAddOnImageTap(orderItem, position)
        orderItem.superAddOnThruCust = true
        fragment.cartViewModel?.openMenuAddItem(orderItem, position, false)
    }

    override fun setThumbsupAnimationComplete() {
        // no-op
    }
}
