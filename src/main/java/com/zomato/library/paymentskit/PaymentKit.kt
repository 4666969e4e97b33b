package com.zomato.library.paymentskit

import android.content.Context
import com.zomato.library.paymentskit.models.PaymentKitConfig
import com.zomato.library.paymentskit.utils.PaymentTokenFetcher
import com.zomato.library.paymentskit.utils.PaymentTokenHelper
import payments.zomato.paymentkit.paymentszomato.utils.PaymentFacade

/**
 * Passes the application context, the token cached at construction time and PaymentTokenFetcher to
 * the facade, which can use the fetcher to get a newer token.
 */
class PaymentKit(context: Context, paymentKitConfig: PaymentKitConfig, showLoading: Boolean = false) :
        PaymentFacade(
                context.applicationContext,
                paymentKitConfig.serviceType, paymentKitConfig.countryID,
                PaymentTokenHelper.cachedToken, PaymentTokenFetcher,
                PaymentTrackingHelper, null,
                showLoading, "1") {


    val context: Context = context

    /**
     * Asks whether the payments flow may interrupt checkout with its own sheet (e.g. the suggested
     * payment options). The kit keeps no rule that refuses it, so it always permits.
     */
    fun giveIntrusionMethodPermission(onPermitted: () -> Unit, onDenied: () -> Unit) {
        onPermitted()
    }

    companion object {

    }


}
