/*
 * Gson-mapped reply of the payment confirmation call, where the payment_confirmation_dialog and
 * payment_confirmation_action keys fill two private fields that stay null when absent. Only the
 * action is exposed, through getPaymentConfirmAction.
 */
package com.zomato.dining.zomatoPayV3.common

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.AlertActionData

data class ZomatoPayPaymentConfirmationResponse(

    @SerializedName("payment_confirmation_dialog")
    @Expose
    private val paymentConfirmPaymentDialogData: AlertActionData? = null,

    @SerializedName("payment_confirmation_action")
    @Expose
    private val paymentConfirmActionItemData: ActionItemData? = null
) {
    fun getPaymentConfirmAction(): ActionItemData? {
        return paymentConfirmActionItemData
    }

}
