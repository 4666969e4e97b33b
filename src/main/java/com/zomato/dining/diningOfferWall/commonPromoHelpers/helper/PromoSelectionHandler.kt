/*
 * Relays payment-selection callbacks for one promo trigger request into the promo helper's
 * LiveData, so observers can follow the flow and receive its result. onStart posts the promo
 * status with the flag set to true. A navigation event or a cancel posts it with false before
 * posting anything else. An instrument navigation posts a selected-promo model that carries the
 * chosen instrument, an intent navigation asks for an activity launch, and a cancel posts a model
 * holding only the promo code and SDK data.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.helper

import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.CommonSelectedPromoModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.TriggerPaymentHandshakeFlowRequest
import com.zomato.dining.diningOfferWall.view.DiningOfferWallFragment
import payments.zomato.commons.model.PaymentNavigation
import payments.zomato.commons.paymentkitutils.PaymentSelectionListener

internal class PromoSelectionHandler(
    private val promoHelper: CommonPromoHelper,
    private val triggerRequest: TriggerPaymentHandshakeFlowRequest
) : PaymentSelectionListener {

    override fun onNavigationEvent(information: PaymentNavigation) {
        // A null promo code is posted as an empty string, and the status is reset before either
        // branch below runs.
        promoHelper.postPromoStatus(triggerRequest.promoCode ?: "", triggerRequest.isTypedPromo, false)

        when (information) {
            is PaymentNavigation.InstrumentNavigation -> {
                val model = CommonSelectedPromoModel(
                    triggerRequest.promoCode,
                    triggerRequest.paymentSdkData,
                    information.instrument,
                    "promo",
                    "auto"
                )
                promoHelper.selectedPromoData.postValue(model)
            }

            is PaymentNavigation.IntentNavigation -> {
                // The request code the launched activity reports back with
                promoHelper.activityLaunchRequest.postValue(Pair(information.intent, DiningOfferWallFragment.REQUEST_CODE_PROMO_BREAKUP))
            }
        }
    }

    override fun onStart() {
        promoHelper.postPromoStatus(triggerRequest.promoCode ?: "", triggerRequest.isTypedPromo, true)
    }

    override fun onCancel() {
        promoHelper.postPromoStatus(triggerRequest.promoCode ?: "", triggerRequest.isTypedPromo, false)
        // Built with no instrument, so observers get back only the promo code and SDK data they
        // started with.
        val model = CommonSelectedPromoModel(triggerRequest.promoCode, triggerRequest.paymentSdkData)
        promoHelper.selectedPromoData.postValue(model)
    }
}
