package com.zomato.library.paymentskit.utils

import android.content.Context
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.library.paymentskit.models.PaymentKitConfig
import java.lang.ref.WeakReference

/**
 * Builds the payments SDK once, ahead of the first payment, and keeps it for later screens.
 */
object InitPaymentsSDKUseCase {

    var cachedPaymentKit: PaymentKit? = null
        private set

    var source: String? = null
        private set

    /**
     * Does nothing once the context is gone; the kit is built for delivery in the given country.
     */
    fun cachePaymentsSDKInstance(contextRef: WeakReference<Context>, countryId: String, source: String, showLoading: Boolean) {
        val context = contextRef.get() ?: return
        this.source = source
        cachedPaymentKit = PaymentKit(context, PaymentKitConfig("DELIVERY", countryId), showLoading)
    }
}
