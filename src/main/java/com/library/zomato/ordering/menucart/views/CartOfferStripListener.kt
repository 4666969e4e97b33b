/*
 * Handles the two actions of the cart offer strip. The primary action logs tracking and then
 * dismisses the open sheet. An action click opens the offer item selection sheet through the cart
 * navigator. Tracking runs only when the view model and its repo helper exist, but the navigator
 * calls run either way.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.viewholders.CartOfferStripViewHolder
import com.library.zomato.ordering.menucart.tracking.CartDialogTracker
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.OfferItemSelectionSheetData

class CartOfferStripListener(private val fragment: BaseCartFragment) : CartOfferStripViewHolder.Interaction {

    override fun onPrimaryAction() {
        fragment.cartViewModel()?.cartRepoHelper?.run {
            CartDialogTracker(this).trackClick()
        }
        // A second tracker reports an add event for the offer strip, after the plain click event.
        fragment.cartViewModel()?.cartRepoHelper?.run {
            CartDialogTracker(this).trackEvent(
                null,
                "add",
                "cart_offer_available_strip",
            )
        }
        fragment.cartNavigator().dismissSheet()
    }


    override fun onActionClicked(item: ActionItemData?) {
        // Any other action type is ignored, so nothing is tracked or opened.
        if ("open_offer_item_selection_sheet" == item?.actionType) {
            fragment.cartViewModel()?.cartRepoHelper?.run {
                CartDialogTracker(this).trackClick()
            }
            (item?.actionData as? OfferItemSelectionSheetData)?.run {
                // Tags the sheet data with this strip as its source before the navigator gets it;
                // action data of any other type is passed on untagged.
                source = "cart_offer_available_strip"
            }

            fragment.cartNavigator().handleAction(item?.actionData as? ActionData?)
        }
    }
}
