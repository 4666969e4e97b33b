/*
 * Handles clicks on the cart's offer-available strip: the primary action tracks the offer sheet
 * and strip action and then dismisses the sheet through the navigator, while action clicks open
 * the offer item selection sheet. Tracking goes through a CartDialogTracker built from the view
 * model's cartRepoHelper and is skipped when either is null.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.viewholders.CartOfferStripViewHolder
import com.library.zomato.ordering.menucart.tracking.CartDialogTracker
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.OfferItemSelectionSheetData

class OfferStripListener(private val fragment: BaseCartFragment) : CartOfferStripViewHolder.Interaction {
    override fun onPrimaryAction() {
        // The sheet-opened event is sent before the strip action, which is tracked as "add" with a
        // null first argument.
        fragment.cartViewModel?.cartRepoHelper?.let {
            CartDialogTracker(it).trackOfferSheetOpened()
        }
        fragment.cartViewModel?.cartRepoHelper?.let {
            CartDialogTracker(it).trackOfferStripAction(
                null,
                "add",
                "cart_offer_available_strip"
            )
        }
        // The sheet is dismissed even when tracking was skipped.
        fragment.cartNavigator.dismissSheet()
    }

    override fun onActionClicked(data: ActionItemData?) {
        // Only the offer selection sheet action is handled; any other type, or null data, is
        // ignored.
        if ("open_offer_item_selection_sheet" == data?.actionType) {
            fragment.cartViewModel?.cartRepoHelper?.let {
                val dialogTracker = CartDialogTracker(it)
                dialogTracker.trackOfferSheetOpened()
            }
            (data?.actionData as? OfferItemSelectionSheetData)?.source =
                "cart_offer_available_strip"
            // The source is set just above, so the opened sheet is marked as coming from the offer
            // strip.
            fragment.cartNavigator.handleAction(data?.actionData as? ActionData)
        }
    }
}
