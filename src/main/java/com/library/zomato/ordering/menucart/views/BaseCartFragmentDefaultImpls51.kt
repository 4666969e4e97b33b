package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.OrderPlacePopupData
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogV2Data

/**
 * Shows the order-place popup built from a cancel dialog's popup data and source. It is skipped
 * silently when either value is missing.
 */
internal class BaseCartFragmentDefaultImpls51(
    private val fragment: BaseCartFragment
) : Function1<CancelDialogV2Data, Unit> {
    override fun invoke(cancelViewData: CancelDialogV2Data) {
        val orderPlacePopupData: OrderPlacePopupData? = cancelViewData.popupData
        val pageSource: String? = cancelViewData.source
        // Both the popup data and the source are required, while the tap-tracking helper is passed
        // on as it is.
        if (orderPlacePopupData != null && pageSource != null) {
            fragment.showOrderPlacePopup(
                orderPlacePopupData,
                pageSource,
                cancelViewData.cancelTapTrackHelper
            )
        }
    }

}
