/*
 * Passes payment SDK callbacks for a single promo request back into PromoFlowViewModel. Start
 * shows the promo loader. Cancel hides it and returns the promo without payment details. A
 * navigation event hides it and then either applies the picked instrument or asks the screen to
 * launch an Intent. The request's isTypedPromo decides which loader is toggled. Results are pushed
 * with postValue, so these callbacks need not arrive on the main thread.
 */
package com.library.zomato.ordering.newpromos.viewmodel

import com.library.zomato.ordering.newpromos.repo.model.PromoAutoPaymentRequestModel
import com.library.zomato.ordering.newpromos.repo.model.SelectedOfferModel
import payments.zomato.commons.model.PaymentNavigation
import payments.zomato.commons.paymentkitutils.PaymentSelectionListener

class PaymentFlowListener(
    val promoFlowViewModel: PromoFlowViewModel,
    val promoAutoPaymentRequestModel: PromoAutoPaymentRequestModel
) : PaymentSelectionListener {

    override fun onStart() {
        promoFlowViewModel.updatePromoLoader(promoAutoPaymentRequestModel.isTypedPromo, true)
    }

    override fun onCancel() {
        promoFlowViewModel.updatePromoLoader(promoAutoPaymentRequestModel.isTypedPromo, false)
        promoFlowViewModel.sendSelectedPromoInfoBack(promoAutoPaymentRequestModel)
    }

    override fun onNavigationEvent(information: PaymentNavigation) {
        promoFlowViewModel.updatePromoLoader(promoAutoPaymentRequestModel.isTypedPromo, false)
        when (information) {
            is PaymentNavigation.InstrumentNavigation -> {
                (promoAutoPaymentRequestModel as? SelectedOfferModel)?.paymentMethodChangeSource = "promo"
                (promoAutoPaymentRequestModel as? SelectedOfferModel)?.paymentMethodChangeSubSource = "auto"
                (promoAutoPaymentRequestModel as? SelectedOfferModel)?.paymentInstrument = information.instrument
                (promoAutoPaymentRequestModel as? SelectedOfferModel)?.requiredAction = promoAutoPaymentRequestModel.nextAction
                promoFlowViewModel.onPromoCodeSelected.postValue(promoAutoPaymentRequestModel as? SelectedOfferModel)
            }

            is PaymentNavigation.IntentNavigation -> {
                // 980 is the request code for the payment method selection screen
                promoFlowViewModel.triggerIntentFlow.postValue(Pair(information.intent, 980))
            }
        }
    }
}
