/*
 * Contract for a host that shows and dismisses the menu cart's snackbars. It covers action-item,
 * offer, offer-button and plain type-3 snackbars, and looks up stored snackbar states by key.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.SnackbarStates
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetDataType3

interface MenuCartCallbacks {
    fun showActionItemSnackbar(actionItemData: ActionItemData?)

    fun dismissActionItemSnackbar(actionItemData: ActionItemData?)

    fun showOfferButtonSnackbar(buttonData: ButtonData?, offerSnackBarData: OfferSnackBarData)

    fun showActionItemWithSnackbar(actionItemData: ActionItemData?, snackbarData: SnackbarSnippetDataType3?)

    fun showOfferSnackbar(offerSnackBarData: OfferSnackBarData)

    /**
     * Both the key and the returned state are nullable, so callers must handle a missing state.
     */
    fun getSnackbarStates(key: String?): SnackbarStates?

    fun dismissOfferButtonSnackbar(buttonData: ButtonData?, offerSnackBarData: OfferSnackBarData)

    fun showSnackbar(snackbarData: SnackbarSnippetDataType3)
}
