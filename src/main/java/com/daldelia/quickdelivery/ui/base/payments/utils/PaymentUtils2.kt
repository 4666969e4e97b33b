/*
 * Builds the request objects that the payment kit needs at each stage of paying for a cart, from
 * looking up payment methods through pre-order, post-order and retry. Amounts come in as floats
 * and are turned into strings by formatAmount before going into any request. The object keeps no
 * state of its own. Builders that need the user read QuickDeliveryInit's stored user details when
 * they are called, so their phone and email fields follow whatever is stored there at that moment.
 */
package com.daldelia.quickdelivery.ui.base.payments.utils

import com.application.zomato.tabbed.home.QuickDeliveryInit
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentHashRequestBody
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentHashResponse
import com.daldelia.quickdelivery.ui.base.payments.models.PaymentMethodData
import payments.zomato.commons.model.PaymentSelection
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.RetryPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest

internal object PaymentUtils2 {
    /**
     * Whole values drop the decimals and other values keep two, so 120f gives "120" and 99.5f
     * gives "99.50"; the two-decimal branch formats with the default locale.
     */
    fun Float.formatAmount() = if (this % 1 == 0f) this.toInt().toString() else "%.2f".format(this)

    fun createPaymentHashRequestBody(cartId: String, paymentInstrument: PaymentInstrument): PaymentHashRequestBody {
        // A missing id falls back to 0 and a missing method type falls back to a blank name, so
        // the body is always built.
        val paymentMethodId = paymentInstrument.paymentMethodId?.toInt() ?: 0
        val paymentMethod = paymentInstrument.paymentMethodType ?: ""

        return PaymentHashRequestBody(
            cartId,
            paymentMethodId,
            paymentMethod
        )
    }

    /**
     * @param [amount] the amount to be transacted on an order placement
     * @param [gcSelected] indicates whether gc has been applied on the order or not
     * @param [chargeType] indicates type of charge for the request
     * @param [instrument] the selected [PaymentInstrument], if any
     */
    fun createDefaultPaymentMethodRequest(
        instrument: PaymentInstrument? = null,
        amount: Float = 0f,
        gcSelected: Boolean = false,
        chargeType: String? = "1",
        couponCode: String? = null
    ): DefaultPaymentMethodRequest {
        val amountStr = amount.formatAmount()
        val phoneNo = QuickDeliveryInit.userDetailsResponse?.userDetails?.phoneNumber

        // With an instrument, its id and type are sent; without one, those fields stay at the
        // request's defaults. In both cases zcredits is "1" only when gcSelected is true.
        return if (instrument != null) {
            DefaultPaymentMethodRequest(
                amount = amountStr,
                paymentMethodId = instrument.paymentMethodId,
                paymentMethodType = instrument.paymentMethodType,
                phoneNumber = phoneNo,
                zcredits = if(gcSelected) "1" else "0"
            )
        }
        else {
            DefaultPaymentMethodRequest(
                amount = amountStr,
                phoneNumber = phoneNo,
                zcredits = if(gcSelected) "1" else "0",
            )
        }
    }

    fun createPaymentMethodRequest(amount: Float, currency: String? = null, defaultGc: String? = "1"): PaymentMethodRequest {
        val phoneNo = QuickDeliveryInit.userDetailsResponse?.userDetails?.phoneNumber
        val amountStr = amount.formatAmount()
        // The same amount is sent in two forms, so 250.5f becomes "250.50" for the amount and
        // "₹250.50" for the display text.
        val amountDisplayStr = "₹".plus(amount.formatAmount())
        // An email is built from the phone number only when one is stored; otherwise it stays
        // null.
        val email = phoneNo?.let { "$phoneNo@user.example" }

        return PaymentMethodRequest(amountStr, phoneNumber = phoneNo, amountText = amountDisplayStr, email = email)
    }

    /**
     * Null image, text or subtitle values become blank strings, so the display model never holds
     * nulls.
     */
    fun PaymentInstrument.toPaymentMethodData() = PaymentMethodData(
        imageUrl = imageURL ?:"",
        subtitle1 = displayText ?: "",
        subtitle2 = subtitle ?:""
    )

    fun toPostOrderPaymentRequest(hashObject: PaymentHashResponse.PaymentHashMeta) = PostOrderPaymentRequest(
        orderId = hashObject.orderId,
        paymentsHash = hashObject.paymentsHash
    )

    fun createPreOrderPaymentRequest(amount: String): PreOrderPaymentRequest {
        val user = QuickDeliveryInit.userDetailsResponse?.userDetails

        // Phone and email are added only when user details are loaded; otherwise the request
        // carries just the amount.
        return if (user != null) {
            PreOrderPaymentRequest(
                amount,
                phone = user.phoneNumber,
                email = "${user.phoneNumber}@user.example"
            )
        } else {
            PreOrderPaymentRequest(amount)
        }
    }

    fun createRetryPaymentMethodRequest(
        retryPaymentSelection: PaymentSelection?,
        grandTotal: Float,
        retryRequest: RetryPaymentRequest
    ): RetryPaymentMethodRequest? {
        // Returns null when there is no selected instrument. The grand total then goes through
        // createPaymentMethodRequest, so it gets the same amount formatting and phone/email
        // handling.
        val instrument = retryPaymentSelection?.instrument ?: return null
        val paymentRequest = PaymentUtils2.createPaymentMethodRequest(grandTotal)

        return RetryPaymentMethodRequest(
            currentPaymentInstrument = instrument,
            paymentMethodRequest = paymentRequest,
            retryPaymentRequest = retryRequest
        )
    }
}
