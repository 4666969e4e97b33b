package com.daldelia.quickdelivery.ui.base.payments.models

import java.io.Serializable
import payments.zomato.commons.paymentkitutils.PaymentInstrument

/**
 * This model represent the Payment Request Payload
 */
data class GenericPaymentActionPayload(
    val paymentHash: String,
    val orderId: Int,
    val instrument: PaymentInstrument,
    val amount: String,
    val extraParam: HashMap<String, String>? = null,
    val version:Int = 1,
    val skipPaymentClientRequest: Boolean? = false
) : Serializable
