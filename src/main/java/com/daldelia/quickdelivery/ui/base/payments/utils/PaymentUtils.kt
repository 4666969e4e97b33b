package com.daldelia.quickdelivery.ui.base.payments.utils

import com.daldelia.quickdelivery.ui.base.payments.models.PaymentHashResponse
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentUtils2.formatAmount
import com.daldelia.quickdelivery.ui.screens.cart.models.CartImageTextData
import com.daldelia.quickdelivery.ui.screens.cart.models.CartResponse
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest

/**
 * The payment requests the screens send to the payment kit.
 */
internal object PaymentUtils {

    /**
     * Whole amounts drop the decimals and others keep two places.
     */
    fun formatAmount(amount: Float): String = amount.formatAmount()

    fun createPreOrderPaymentRequest(amount: String): PreOrderPaymentRequest =
        PaymentUtils2.createPreOrderPaymentRequest(amount)

    fun toPostOrderPaymentRequest(hashObject: PaymentHashResponse.PaymentHashMeta): PostOrderPaymentRequest =
        PaymentUtils2.toPostOrderPaymentRequest(hashObject)

    /**
     * The cart's additional params, when given, travel with the request to the payment options page.
     */
    fun createPaymentMethodRequest(amount: Float, additionalParams: String? = null): PaymentMethodRequest =
        PaymentUtils2.createPaymentMethodRequest(amount).let {
            PaymentMethodRequest(it.amount, phoneNumber = it.phone, additionalParams = additionalParams, email = it.email, amountText = it.amountText)
        }

    /**
     * The pay SDK's action code is sent as the request's charge type; without one the default
     * charge type applies.
     */
    fun createDefaultPaymentMethodRequest(
        instrument: PaymentInstrument? = null,
        amount: Float = 0f,
        gcSelected: Boolean = false,
        actionCode: String? = null
    ): DefaultPaymentMethodRequest =
        if (actionCode != null) {
            PaymentUtils2.createDefaultPaymentMethodRequest(instrument, amount, gcSelected, actionCode)
        } else {
            PaymentUtils2.createDefaultPaymentMethodRequest(instrument, amount, gcSelected)
        }

    /**
     * The cart's items as the cancel sheet lists them: image, name and unit.
     */
    fun getCartImageTextDataList(cartResponse: CartResponse): List<CartImageTextData> =
        cartResponse.cartData?.items.orEmpty().map { CartImageTextData(it.imageUrl, it.name, it.unit) }
}
