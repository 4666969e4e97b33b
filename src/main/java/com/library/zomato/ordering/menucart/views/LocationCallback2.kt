/*
 * Serves the cart location row, where only the primary action does anything. Every other event is
 * ignored, including exceptions the row reports. Checkbox animation is always refused.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

class LocationCallback2(private val fragment: BaseCartFragment) : CartLocationViewHolder.CartLocationActionListener {
    override fun logAndPrintException(e: Exception) {
        // no-op
    }

    override fun onBottomCheckboxToggled(data: ImageTextCheckBox3Data?) {
        // no-op
    }

    override fun onPrimaryActionClicked(data: ActionItemData?) {
        // The elvis applies to the whole let expression. When data is null, the change-location
        // flow is opened instead. When the view model is null, the fallback call also goes through
        // that null view model, so nothing happens.
        data?.let {
            fragment.cartViewModel?.handleActionItem(data, null)
        } ?: fragment.cartViewModel?.onChangeLocationClicked()
    }

    override fun onSecondaryActionClicked(data: ActionItemData?) {
        // no-op
    }

    override fun shouldAnimateCheckboxAnimation(uniqueID: String?): Boolean {
        // Always false, so the row never runs its checkbox animation through this listener.
        return false
    }

    override fun setCheckboxAnimationComplete(uniqueID: String?) {
        // no-op
    }

    override fun onLocationClicked(data: CartLocationData?) {
        // no-op
    }

}
