/*
 * Handles the cart location snippet's actions for a GenericCartFragment. Only the primary action
 * does anything, and checkbox animation is always reported as not needed.
 */
package com.application.zomato.genericcart

import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data

class LocationActionListener(val fragment: GenericCartFragment) :
    CartLocationViewHolder.CartLocationActionListener {

    override fun shouldAnimateCheckboxAnimation(checkBoxId: String?) = false

    override fun setCheckboxAnimationComplete(checkBoxId: String?) {}

    override fun onLocationClicked(locationData: CartLocationData?) {}

    override fun onPrimaryActionClicked(actionData: ActionItemData?) {
        // The fragment handles the action first. The tap is then tracked against the page's bottom
        // sticky snippet right button, not against actionData. Tracking still runs when
        // pageResponse is null, in which case it gets null data.
        fragment.handleClickAction(actionData)
        val bottomStickySnippetData = fragment.genericCartViewModel.pageResponse?.bottomStickySnippetData
        UIKitTrackingDispatcher.dispatchAllTrackingData(bottomStickySnippetData?.rightButton, "tap", null, null, null)
    }

    override fun onSecondaryActionClicked(actionData: ActionItemData?) {}

    override fun onBottomCheckboxToggled(data: ImageTextCheckBox3Data?) {}

    override fun logAndPrintException(e: Exception) {}
}
