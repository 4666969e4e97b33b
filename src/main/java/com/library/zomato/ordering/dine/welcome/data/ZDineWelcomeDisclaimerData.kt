/*
 * Wraps the welcome page disclaimer as a UI text and background colour, built from the optional
 * network model.
 */
package com.library.zomato.ordering.dine.welcome.data

import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData

class ZDineWelcomeDisclaimerData(
    val disclaimerTitle: ZTextData? = null,
    val disclaimerBgColor: ZColorData? = null
) {
    companion object {
        /**
         * Null input is accepted: both fields are then created from null, and an object is still
         * returned.
         */
        fun getFromNetworkData(data: DineWelcomeDisclaimerData?) = ZDineWelcomeDisclaimerData(
            disclaimerTitle = ZTextData.create(23, data?.title),
            disclaimerBgColor = ZColorData.create(data?.bgColor)
        )
    }
}
