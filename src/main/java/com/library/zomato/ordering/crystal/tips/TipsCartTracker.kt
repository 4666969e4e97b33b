package com.library.zomato.ordering.crystal.tips

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord

/**
 * Tracking of the crystal tips sheet.
 */
object TipsCartTracker {

    /**
     * The tip the sheet now holds, with whether the smart nudge was shown, whether it is the most
     * tipped amount and the tip's name.
     */
    @JvmStatic
    fun trackTipInfo(cartModel: TipsCartModel, smartNudgeTipShown: Boolean, isMostTippedAmount: Boolean, tipName: String?) {
        val builder = EventRecord.builder()
        builder.eventName = "O2RunnrTipAmountChanged"
        builder.var1 = cartModel.tabID
        builder.var2 = cartModel.tipAmount.toString()
        builder.var3 = smartNudgeTipShown.toString()
        builder.var4 = "Crystal"
        builder.var5 = isMostTippedAmount.toString()
        builder.var6 = cartModel.mostTippedAmount?.toString()
        builder.setVar(7, tipName)
        Jumbo.trackEvent(builder.build())
    }
}
