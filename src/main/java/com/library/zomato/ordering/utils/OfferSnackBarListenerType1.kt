/*
 * Forwards type-1 snackbar interactions to an optional MenuCartCallbacks. The primary action calls
 * showActionItemSnackbar and the secondary action calls dismissActionItemSnackbar. A click on the
 * snackbar passes its button together with the held offerData. When menuCart is null, every event
 * is dropped.
 */
package com.library.zomato.ordering.utils

import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.views.MenuCartCallbacks
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.snackbar.type1.SnackbarSnippetViewType1

class OfferSnackBarListenerType1(val menuCart: MenuCartCallbacks?, val offerData: OfferSnackBarData) : SnackbarSnippetViewType1.SnackbarInteraction {
    override fun onPrimaryAction(buttonItemData: ActionItemData?) {
        menuCart?.showActionItemSnackbar(buttonItemData)
    }

    override fun onSecondaryAction(buttonItemData: ActionItemData?) {
        menuCart?.dismissActionItemSnackbar(buttonItemData)
    }

    override fun onSnackbarClicked(snackbarType1Data: SnackbarSnippetDataType1?) {
        menuCart?.showOfferButtonSnackbar(snackbarType1Data?.button, offerData)
    }
}
