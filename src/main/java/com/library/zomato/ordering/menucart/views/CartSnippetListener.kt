/*
 * Connects the delivery-feature snippet to the cart: animation flags are read from and cleared on
 * the view model, action clicks go to handleActionItem, and checkbox toggles go to the fragment
 * for tracking and a popup. The snippet animates while isPollingActive is true and its checkbox
 * while isRefreshing is true; each finish callback sets its flag to false, so later checks return
 * false.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.DELIVERY_FEATURE_SNIPPET_TYPE
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOnTimeOrFreeViewHolder2
import com.zomato.ui.atomiclib.data.action.ActionItemData

class CartSnippetListener(private val fragment : BaseCartFragment) : CartOnTimeOrFreeViewHolder2.CartOnTimeOrFreeClickListener {

    override fun isAnimationEnabled(): Boolean {
        // A missing view model counts as animation disabled.
        return fragment.cartViewModel?.isPollingActive ?: false
    }

    override fun onAnimationFinished() {
        fragment.cartViewModel?.isPollingActive = false
    }

    /**
     * Shares the isRefreshing flag with the view model; false when there is no view model.
     */
    override fun isCheckboxEnabled() :Boolean{
        return fragment.cartViewModel?.isRefreshing?:false
    }

    override fun onCheckboxAnimationComplete() {
        fragment.cartViewModel?.isRefreshing = false
    }

    override fun onActionItemClicked(actionData: ActionItemData?) {
        fragment.cartViewModel?.handleActionItem(actionData)
    }

    /**
     * Handled by the fragment rather than the view model, with every argument passed on unchanged.
     */
    override fun onItemCheckedChanged(isChecked: Boolean, threshold: Double, itemName: String, popupObject: PopupObject?, snippetType : DELIVERY_FEATURE_SNIPPET_TYPE)
    {
        fragment.trackAndShowDeliveryPopup(isChecked, threshold, itemName, popupObject, snippetType)
    }

    override fun onBottomContainerClicked(actionItemData: ActionItemData?) {
        fragment.cartViewModel?.handleActionItem(actionItemData)
    }

    override fun onBottomRightButtonClicked(actionItemData: ActionItemData?) {
        fragment.cartViewModel?.handleActionItem(actionItemData)
    }
}
