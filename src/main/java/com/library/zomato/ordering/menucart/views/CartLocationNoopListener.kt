/*
 * Behaves the same as CartLocationMinimalListener: the primary action is forwarded to the cart
 * view model and every other location callback is ignored.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

class CartLocationNoopListener(private val fragment: BaseCartFragment) : CartLocationViewHolder.CartLocationActionListener {
    override fun onBottomCheckboxToggled(data: ImageTextCheckBox3Data?) {
        // no-op
    }

    override fun onSecondaryActionClicked(actionData: ActionItemData?) {
        // no-op
    }

    override fun setCheckboxAnimationComplete(tag: String?) {
        // no-op
    }

    /**
     * Returning false stops the checkbox animation for any tag.
     */
    override fun shouldAnimateCheckboxAnimation(tag: String?) = false

    override fun onLocationClicked(locationData: CartLocationData?) {
        // no-op
    }

    /**
     * Exceptions reported by the view holder are discarded, not logged.
     */
    override fun logAndPrintException(e: Exception) {
        // no-op
    }

    override fun onPrimaryActionClicked(actionData: ActionItemData?) {
        // Skipped when either actionData or cartViewModel is null.
        actionData?.let { fragment.cartViewModel?.handleActionItem(it) }
    }
}
