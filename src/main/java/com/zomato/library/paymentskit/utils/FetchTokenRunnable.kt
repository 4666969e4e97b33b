/*
 * Refreshes the payments token asynchronously through PaymentTokenHelper.requestToken. The request
 * is skipped only when the remote expiry flag and shouldCheckExpiry are both on and the token is
 * not yet near expiry. The callback builds and discards a PaymentKit with showLoading true, and
 * only while the weakly held context is still alive.
 */
package com.zomato.library.paymentskit.utils

import android.content.Context
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.library.paymentskit.models.PaymentKitConfig
import java.lang.ref.WeakReference

class FetchTokenRunnable(val source: String, val countryId: String, val weakRefContext: WeakReference<Context>,
                         val shouldCheckExpiry: Boolean) : Runnable {
    override fun run() {
        val callback: () -> Unit = {
            weakRefContext.get()?.let { PaymentKit(it, PaymentKitConfig("DELIVERY", countryId), true) }
        }
        if (PaymentTokenHelper.useTokenExpiryLogic) {
            if (shouldCheckExpiry) {
                val currentTime = System.currentTimeMillis()
                // refresh five minutes before the token expires
                val tokenExpiry = PaymentTokenHelper.tokenValidityMillis?.let { validity -> PaymentTokenHelper.lastFetchTimeMillis?.let { it + validity - 300000 } } ?: 0L
                if (currentTime > tokenExpiry) {
                    PaymentTokenHelper.requestToken(source, callback)
                }
            } else
                PaymentTokenHelper.requestToken(source, callback)
        } else {
            PaymentTokenHelper.requestToken(source, callback)
        }
    }
}
