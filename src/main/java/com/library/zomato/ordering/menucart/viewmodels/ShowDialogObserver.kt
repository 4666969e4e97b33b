/*
 * Turns a message-and-alert pair into a one-shot cart dialog event in the MediatorLiveData.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.text.TextUtils
import androidx.lifecycle.MediatorLiveData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogData
import com.zomato.commons.common.SingleEvent
import com.zomato.commons.helpers.TextHelper
import com.zomato.ui.lib.data.action.AlertActionData
import kotlin.Pair
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

class ShowDialogObserver(val liveData: MediatorLiveData<in SingleEvent<CartDialogData>>, val model: CartFragmentViewModel) : (Pair<String, AlertActionData?>) -> Unit {
    override fun invoke(pair: Pair<String, AlertActionData?>) {
        // An alert in second takes priority, and the message in first is then ignored.
        if (pair.second != null) {
            liveData.value = SingleEvent(CartFragmentViewModel.buildAlertDialogData(pair.second!!))
        } else if (!TextUtils.isEmpty(pair.first)) {
            val data = TextHelper.formatText(pair.first)
            // The OK dialog carries REVERT_GOLD_UNLOCK as its next action type.
            liveData.setValue(SingleEvent(CartFragmentViewModel.createOkDialogData(data, NextActionType.REVERT_GOLD_UNLOCK)))
        }
    }
}
