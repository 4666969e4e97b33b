package com.zomato.dining.zomatoPayV3.view

import android.text.TextUtils
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.TriggerPaymentHandshakeFlowRequest

/**
 * A handshake request with payment sdk data starts the automatic payment method selection.
 */
class ObserveEvents28(private val fragment: ZomatoPayV3CartFragment) : (TriggerPaymentHandshakeFlowRequest) -> Unit {
    override fun invoke(request: TriggerPaymentHandshakeFlowRequest) {
        if (!TextUtils.isEmpty(request.paymentSdkData)) {
            fragment.context?.let {
                fragment.commonPromoHelper.triggerAutoPaymentMethodSelectionFlow(it, request)
            }
        }
    }
}
