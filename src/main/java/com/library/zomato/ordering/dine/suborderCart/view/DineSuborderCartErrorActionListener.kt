/*
 * Turns an alert action string into a call to the positive or negative lambda carried by the error
 * dialog data, so the dialog buttons run code that the caller supplies.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartErrorDialogData
import com.zomato.ui.lib.data.action.AlertActionData

class DineSuborderCartErrorActionListener (data: DineSuborderCartErrorDialogData) :
    Function2<String, AlertActionData, Unit> {
    val data: DineSuborderCartErrorDialogData

    init {
        this.data = data;
    }

    override operator fun invoke(action: String, alertData: AlertActionData) {
        // Any action other than these two tap strings is ignored.
        if (action == "action_pos_button_tap") {
            data.positiveActionLambda.invoke()
        } else if (action == "action_neg_button_tap") {
            data.negativeActionLambda.invoke()
        }
    }
}
