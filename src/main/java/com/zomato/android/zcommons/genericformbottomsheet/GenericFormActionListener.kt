/*
 * Handles the cart-location action callbacks for a GenericFormBottomSheet, where only the primary
 * action does work: it passes the tapped action to the sheet, logs a "tap" event for the view
 * model's bottom sticky snippet, then dismisses the sheet. Every other callback is a no-op.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

class GenericFormActionListener(@JvmField val sheet: GenericFormBottomSheet) : CartLocationViewHolder.CartLocationActionListener {

    override fun onLocationClicked(data: CartLocationData?) {}

    override fun onPrimaryActionClicked(data: ActionItemData?) {
        sheet.handleActionItemData(data)
        AtomicLibGlobals.provider?.trackingProvider?.trackEvent(sheet.viewModel?.bottomStickySnippet?.value, "tap")
        // Only act while the sheet is attached to a live activity
        if (sheet.isAdded && sheet.activity?.isFinishing == false && sheet.activity?.isDestroyed == false) {
            // Runs last, after the action and tracking have used the sheet, and is skipped while
            // the fragment is detached or its activity is finishing or destroyed.
            sheet.dismissWithReason(6)
        }
    }

    override fun logAndPrintException(e: java.lang.Exception) {}

    override fun onBottomCheckboxToggled(data: ImageTextCheckBox3Data?) {}

    override fun onSecondaryActionClicked(data: ActionItemData?) {}

    override fun shouldAnimateCheckboxAnimation(checkboxId: String?): Boolean = false

    override fun setCheckboxAnimationComplete(checkboxId: String?) {}
}
