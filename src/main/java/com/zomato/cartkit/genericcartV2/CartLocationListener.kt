/*
 * Handles the cart location row, where only the primary action does anything. That action runs
 * through the fragment's handleAction and then records a tracking click. Every other callback is a
 * no-op, and checkbox animation is always turned off.
 */
package com.zomato.cartkit.genericcartV2

import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

class CartLocationListener(val cartFragment: GenericCartFragment) : CartLocationViewHolder.CartLocationActionListener {
    override fun onLocationClicked(data: CartLocationData?) {
    }

    override fun onPrimaryActionClicked(data: ActionItemData?) {
        // The action runs before tracking. The tracked data is the page's bottom sticky right
        // button, not the ActionItemData passed in.
        cartFragment.handleAction(data)
        val trackingProvider = AtomicLibGlobals.provider?.trackingProvider
        trackingProvider?.trackButtonClick(cartFragment.genericCartViewModel.pageResponse?.bottomStickySnippetData?.rightButton)
    }

    override fun onSecondaryActionClicked(data: ActionItemData?) {
    }

    override fun shouldAnimateCheckboxAnimation(uniqueId: String?) = false

    /**
     * Exceptions reported here are dropped without logging, unlike CartCheckBoxListener.
     */
    override fun logAndPrintException(e: Exception) {
    }

    override fun setCheckboxAnimationComplete(uniqueId: String?) {
    }

    override fun onBottomCheckboxToggled(data: ImageTextCheckBox3Data?) {
    }
}
