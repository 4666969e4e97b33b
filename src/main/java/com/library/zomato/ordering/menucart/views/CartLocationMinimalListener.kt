/*
 * Location listener in which only the primary action does anything: it goes to the cart view
 * model's action handler. All other callbacks are empty, checkbox animation is reported off, and
 * exceptions given to logAndPrintException are dropped.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

class CartLocationMinimalListener(private val fragment: BaseCartFragment) : CartLocationViewHolder.CartLocationActionListener {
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
     * Always false, so the location checkbox never animates whatever the tag.
     */
    override fun shouldAnimateCheckboxAnimation(tag: String?) = false

    override fun onLocationClicked(locationData: CartLocationData?) {
        // no-op
    }

    override fun logAndPrintException(e: Exception) {
        // no-op
    }

    override fun onPrimaryActionClicked(actionData: ActionItemData?) {
        // Null action data is filtered out here, whereas several other listeners pass null through
        // to handleActionItem.
        actionData?.let { fragment.cartViewModel?.handleActionItem(it) }
    }
}
