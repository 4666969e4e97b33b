package com.library.zomato.ordering.newpromos.repo.model

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher
import payments.zomato.commons.paymentkitutils.PaymentInstrument

/**
 * The offer the user picked on the promo page, returned to the cart. When the offer needed a
 * payment method, the chosen instrument and where the change came from ride along.
 */
class SelectedOfferModel(
    val voucher: Voucher? = null,
    val voucherCode: String? = null,
    val offerId: String? = null,
    isTypedPromo: Boolean = false,
    paymentMetaData: String? = null,
    nextAction: List<ActionItemData>? = null,
    var paymentInstrument: PaymentInstrument? = null,
    var paymentMethodChangeSource: String? = null,
    var paymentMethodChangeSubSource: String? = null,
    var requiredAction: List<ActionItemData>? = null,
    val offerType: String? = null,
) : PromoAutoPaymentRequestModel(isTypedPromo, paymentMetaData, nextAction) {

    @JvmName("voucherCodeValue")
    fun getVoucherCode(): String? = voucherCode
}
