/*
 * Handles quantity stepper events from cart order item rows in the suborder cart. Increments and
 * decrements go straight to the view model, and a max quantity event shows its message as a short
 * toast. Every other callback either does nothing or returns a fixed answer.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import android.widget.Toast
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData

class SuborderCartItemListener(val fragment: DineSuborderCartFragment) : CartOrderItemViewHolder.CartItemListener {
    override fun updateSelectedOrderItems(orderItem: OrderItem, cartPosition: Int) {
        // do nothing
    }

    override fun onItemQuantityReduced(orderItem: OrderItem, cartPosition: Int) {
        fragment.viewModel?.onItemDecremented(orderItem)
    }

    override fun onImageClick(orderItem: OrderItem, cartPosition: Int) {
        // do nothing
    }

    override fun addButtonTapped(orderItem: OrderItem, isQuantityView: Boolean) {
        // do nothing
    }

    override fun onClickChangeFreeDishButton(freeInfoCTA: ActionItemData?) {
    }

    override fun canItemBeAdded(orderItem: OrderItem): Boolean {
        // Every item is reported as addable, so this listener never blocks an add.
        return true
    }

    override fun onItemQuantityAdded(orderItem: OrderItem, cartPosition: Int) {
        fragment.viewModel?.onItemIncremented(orderItem)
    }

    override fun onCustomizeAdd(orderItem: OrderItem, position: Int) {
    }

    override fun onClickEditCustomizations(orderItem: OrderItem, position: Int, isPopular: Boolean) {
    }

    override fun onMaxQuantityAdded(title: String, message: String) {
        // A message that is empty or only spaces shows no toast, and the title is never used.
        if (message.isBlank()) return

        with(fragment) {
            if (isAdded) this else null
        }?.apply {
            // Stops before the toast once the host activity is gone, finishing or destroyed, so
            // nothing is posted against a dying screen.
            if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) return

            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun isCartMaxCountReached(): Boolean {
        // Always false, so this listener never reports the cart as full.
        return false
    }

    override fun onIncrementFail(item: OrderItem?, type: String) {
    }

    override fun setThumbsupAnimationComplete() {
        // do nothing
    }

    override fun onSuperAddonItemViewed(orderItem: OrderItem, col: Int) {
        // do nothing
    }

    override fun onStepperCountChanged(stepperCount: Int) {
        // do nothing
    }
}
