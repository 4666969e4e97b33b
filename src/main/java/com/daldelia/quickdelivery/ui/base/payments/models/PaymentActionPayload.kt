/*
 * Bundles a PaymentHashMeta from the hash response with the chosen PaymentInstrument and amount
 * into one Serializable payload, with defaults for the extra parameters, version and skip flag.
 */
package com.daldelia.quickdelivery.ui.base.payments.models

import com.daldelia.quickdelivery.ui.base.payments.models.PaymentHashResponse.PaymentHashMeta
import java.io.Serializable
import java.util.HashMap
import payments.zomato.commons.paymentkitutils.PaymentInstrument

data class PaymentActionPayload(
    val paymentHash: PaymentHashMeta,
    val instrument: PaymentInstrument,
    val amount: String,
    val extraParam: HashMap<String, String>? = null,
    val version: Int = 1,
    val skipPaymentClientRequest: Boolean? = false
) : Serializable
