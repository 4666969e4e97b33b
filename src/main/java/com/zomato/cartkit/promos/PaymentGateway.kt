/*
 * Contract for a payment SDK bridge: it reports availability, starts a payment from an SDK data
 * string and listener, and parses a result Intent into a PaymentInstrument.
 */
package com.zomato.cartkit.promos

import android.content.Context
import android.content.Intent
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.commons.paymentkitutils.PaymentSelectionListener

interface PaymentGateway {
    fun isAvailable(): Boolean
    fun parseInstrument(intent: Intent): PaymentInstrument
    fun initiatePayment(context: Context, sdkData: String, listener: PaymentSelectionListener): Unit?
}
