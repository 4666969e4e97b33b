/*
 * Relays type-2 snackbar events to an optional MenuCartCallbacks along with the held offerData. A
 * dismissal calls showOfferSnackbar. A stepper increment or a right-button click calls
 * dismissOfferButtonSnackbar with the data's button or rightButtonData, respectively.
 */
package com.library.zomato.ordering.utils

import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.library.zomato.ordering.menucart.views.MenuCartCallbacks
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.SnackbarSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.snackbar.type2.SnackbarSnippetView

class OfferSnackBarListenerType2(val menuCart: MenuCartCallbacks?, val offerData: OfferSnackBarData) : SnackbarSnippetView.SnackbarInteraction {
    override fun onSnackbarDismissed() {
        menuCart?.showOfferSnackbar(offerData)
    }

    override fun onStepperIncremented(snackbarType2Data: SnackbarSnippetDataType2?) {
        menuCart?.dismissOfferButtonSnackbar(snackbarType2Data?.button, offerData)
    }

    override fun onRightButtonClicked(snackbarType2Data: SnackbarSnippetDataType2?) {
        menuCart?.dismissOfferButtonSnackbar(snackbarType2Data?.rightButtonData, offerData)
    }
}
