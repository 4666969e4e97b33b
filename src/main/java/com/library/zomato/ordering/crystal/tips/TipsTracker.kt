/*
 * Sends analytics events for tip choices in the tips cart, reading the tip amount, tab and
 * saved-tip state from the cart model.
 */
package com.library.zomato.ordering.crystal.tips

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.utils.ZTracker

object TipsTracker {

    fun trackCustomTipTapped(
        cartModel: TipsCartModel,
        orderButtonState: Boolean,
        errorState: Boolean,
        errorMsg: String?
    ) {
        Jumbo.trackEvent(
            EventRecord.EventRecordBuilder().apply {
                eventName = "O2RunnrTipCustomTapped"
                var1 = cartModel.tabID
                var2 = cartModel.tipAmount.toString()
                var3 = orderButtonState.toString()
                var4 = errorState.toString()
                var5 = "Crystal"
                // Nullable flags and amounts default to false and 0.0, and a missing error message
                // to an empty string, so every field is set.
                var6 = (cartModel.isSaveTipForLaterChecked ?: false).toString()
                setVar(7, (cartModel.mostTippedAmount ?: 0.0).toString())
                setVar(8, errorMsg ?: "")
            }.build()
        )
    }

    fun trackTipSelection(cartModel: TipsCartModel) {
        // Selections from the mx_tip_crystal source are not tracked; others log a tip selection
        // and, for custom tips, a custom tip tap with the order button on and no error.
        if (cartModel.source != "mx_tip_crystal") {
            ZTracker.trackTipSelected(
                cartModel.tabID,
                cartModel.tipAmount,
                cartModel.isCustomTipSelected,
                cartModel.isSaveTipForLaterChecked ?: false,
                cartModel.mostTippedAmount ?: 0.0,
                cartModel.isMostTippedAmount ?: false
            )

            if (cartModel.isCustomTipSelected) {
                trackCustomTipTapped(cartModel, true, false, null)
            }
        }
    }
}
