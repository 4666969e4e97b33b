/*
 * Handles cart item stepper and add-on events by forwarding them to the fragment's view model.
 * When getViewModel returns null, each call is silently skipped. Adds choose between opening the
 * customisation flow and adding the item directly. setSuperAddOnThruCust records which route was
 * taken before the view model is called. Several callbacks do nothing, the cart-limit check always
 * reports not reached, and canItemBeAdded always allows the add.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.zomato.ui.atomiclib.data.action.ActionItemData

class CartItemActionListener2(val fragment: BaseCartFragment) : CartOrderItemViewHolder.CartItemListener {

    override fun onStepperCountChanged(quantity: Int) {
    }

    override fun updateSelectedOrderItems(orderItem: OrderItem, quantity: Int) {
    }

    /**
     * Only the message is shown; the title is ignored.
     */
    override fun onMaxQuantityAdded(title: String, message: String) {
        fragment.showMessage(message)
    }

    /**
     * An item with cart customisation enabled opens the add-item flow at its position, flagged as
     * customised. Otherwise it is added straight to the cart.
     */
    override fun onItemQuantityAdded(orderItem: OrderItem, position: Int) {
        if (orderItem.isEnableCustomisationOnCart()) {
            orderItem.setSuperAddOnThruCust(true)
            fragment.getViewModel()?.openMenuAddItem(orderItem, position, true)
        } else {
            orderItem.setSuperAddOnThruCust(false)
            fragment.getViewModel()?.onItemAdded(orderItem, true)
        }
    }

    override fun onIncrementFail(item: OrderItem?, type: String) {
    }

    override fun onClickEditCustomizations(orderItem: OrderItem, quantity: Int, comboCustomizationMandatory: Boolean) {
    }

    override fun onItemQuantityReduced(orderItem: OrderItem, position: Int) {
        fragment.getViewModel()?.updateCartItem(orderItem, position)
    }

    override fun isCartMaxCountReached(): Boolean {
        return false
    }

    /**
     * This passes quantity and false, where onItemQuantityAdded passes position and true.
     */
    override fun onCustomizeAdd(orderItem: OrderItem, quantity: Int) {
        orderItem.setSuperAddOnThruCust(true)
        fragment.getViewModel()?.openMenuAddItem(orderItem, quantity, false)
    }

    override fun setThumbsupAnimationComplete() {
    }

    override fun onClickChangeFreeDishButton(actionData: ActionItemData?) {
    }

    override fun addButtonTapped(orderItem: OrderItem, isAddButtonDrawer: Boolean) {

        // The source falls back to "cart" when superAddOnSource is null. resId is null when there
        // is no view model.
        MenuTrackingImpl.trackAddButtonTapped(fragment.getViewModel()?.cartRepoHelper?.resId, orderItem.item_id, isAddButtonDrawer, orderItem.superAddOnSource ?: "cart")
    }

    override fun onSuperAddonItemViewed(orderItem: OrderItem, position: Int) {
        fragment.getViewModel()?.trackSuperAddOnImpressionForItem(orderItem)
    }

    /**
     * The tap is tracked before the add-item flow opens.
     */
    override fun onImageClick(orderItem: OrderItem, position: Int) {
        fragment.getViewModel()?.trackSuperAddOnImageTap(orderItem, position)
        orderItem.setSuperAddOnThruCust(true)
        fragment.getViewModel()?.openMenuAddItem(orderItem, position, false)
    }

    override fun canItemBeAdded(orderItem: OrderItem): Boolean {
        return true
    }
}
