/*
 * Listener for the cart location row. Of its callbacks, only the primary action does anything: it
 * forwards to the view model. Location clicks, secondary actions, checkbox toggles and exceptions
 * are ignored.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

class CartLocationListener2(private val fragment: BaseCartFragment) :
    CartLocationViewHolder.CartLocationActionListener {

    override fun onLocationClicked(data: CartLocationData?) {}

    override fun onSecondaryActionClicked(data: ActionItemData?) {}

    override fun onBottomCheckboxToggled(data: ImageTextCheckBox3Data?) {}

    override fun setCheckboxAnimationComplete(id: String?) {}

    /**
     * Returns false, so the checkbox is never animated. This matches the empty completion callback
     * above.
     */
    override fun shouldAnimateCheckboxAnimation(id: String?): Boolean = false

    override fun onPrimaryActionClicked(data: ActionItemData?) {
        // A null action is dropped here and never reaches the view model.
        data?.let { fragment.cartViewModel?.handleActionItem(it, null) }
    }

    override fun logAndPrintException(e: Exception) {}
}
