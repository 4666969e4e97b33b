/*
 * Holds the tip state of one order's tip sheet. The first group of fields is seeded from the
 * TipsCartInitModel, and the second is filled from each cart response by setResponseValues.
 * TipsCartTracker reads tabID, tipAmount and mostTippedAmount from it.
 */
package com.library.zomato.ordering.crystal.tips

import com.library.zomato.ordering.crystal.network.data.TipsBottomSheetFooterData
import com.library.zomato.ordering.crystal.network.data.TipsCartResponse
import com.library.zomato.ordering.data.tips.RunnrTip
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData

/**
 * The tip being chosen for one order, and what the last cart response said about it.
 */
class TipsCartModel(initModel: TipsCartInitModel? = null) {

    var tabID: String? = initModel?.orderID
    var source: String? = initModel?.source
    var orderStatus: String? = initModel?.orderStatus
    /**
     * With no init model this starts at 0.0, and the tracker sends it as text, e.g. "0.0".
     */
    var tipAmount: Double = initModel?.amount ?: 0.0
    var percentage: Int? = null
    var mostTippedAmount: Double? = null
    var isMostTippedAmount: Boolean? = null
    var isCustomTipSelected: Boolean = initModel?.isCustomTipFlag ?: false
    var isSaveTipForLaterChecked: Boolean? = initModel?.defaultTipFlag

    var paymentSdkData: GenericPaymentSdkData? = null
    var shouldToggleCartContainer: Boolean? = null
    var runnrTip: RunnrTip? = null
    var footerData: TipsBottomSheetFooterData? = null
    var queryParamsMap: HashMap<String, String>? = null

    /**
     * Replaces all five fields outright, so a key missing from a later response sets its field
     * back to null.
     */
    fun setResponseValues(response: TipsCartResponse) {
        paymentSdkData = response.paymentsData
        shouldToggleCartContainer = response.shouldToggleCartContainer
        runnrTip = response.runnrTip
        footerData = response.footerData
        queryParamsMap = response.queryParams
    }
}
