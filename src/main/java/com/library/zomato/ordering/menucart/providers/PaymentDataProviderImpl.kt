/*
 * Holds the cart's chosen payment instrument and related flags, and derives each selected-payment
 * property from that instrument, so all of them return null while no instrument is set. Assigning
 * the instrument also copies it into the CartPromoSingletonPaymentModel instance, so that shared
 * model sees the same instrument.
 */
package com.library.zomato.ordering.menucart.providers

import com.library.zomato.ordering.data.PaymentsData
import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider
import com.library.zomato.ordering.newpromos.repo.CartPromoSingletonPaymentModel
import payments.zomato.commons.paymentkitutils.PaymentInstrument

class PaymentDataProviderImpl (
    paymentInstrument: PaymentInstrument? = null,
    var paymentsData: PaymentsData? = null,
    override var paymentMethodChangeSource: String? = null,
    override var paymentMethodChangeSubSource: String? = null,
    var fromRetryPayment: Boolean = false
) : CartDataProvider.PaymentDataProvider {
    /**
     * The constructor value is assigned to the backing field directly, so it is not copied into
     * the singleton; only later assignments go through this setter.
     */
    override var paymentInstrument: PaymentInstrument? = paymentInstrument
        set(value) {
            field = value
            // Skipped when getInstance() returns null; the local field is already updated either
            // way.
            CartPromoSingletonPaymentModel.getInstance()?.paymentInstrument = value
        }

    var paymentExtras: HashMap<String, String>? = null
    var paymentEnabled: Boolean = false
    var showCancelAndPlaceOrder: Boolean = true

    override val isFromRetryPayment: Boolean
        get() = fromRetryPayment

    override val selectedPaymentName: String?
        get() = paymentInstrument?.paymentMethodType

    override val selectedPaymentDisplayName: String?
        get() = paymentInstrument?.paymentMethodName

    override val selectedPaymentType: String?
        get() = paymentInstrument?.paymentMethodType

    /**
     * Always 0.0, whatever the instrument is.
     */
    override val selectedPaymentBalance = 0.0

    override val paymentMethodId: String?
        get() = paymentInstrument?.paymentMethodId

    override val paymentMethodTypeForPromo: String?
        get() = paymentInstrument?.paymentMethodTypeForPromo

    override val paymentMethodSubtitle: String?
        get() = paymentInstrument?.subtitle

    override val paymentMethodImageUrl: String?
        get() = paymentInstrument?.imageURL

    override val paymentMethodDisplayText: String?
        get() = paymentInstrument?.displayText
}
