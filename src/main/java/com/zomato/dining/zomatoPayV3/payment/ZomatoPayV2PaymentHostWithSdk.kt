/*
 * Extends the payment host contract with the payment SDK client, which may be null.
 */
package com.zomato.dining.zomatoPayV3.payment

import com.zomato.library.paymentskit.PaymentKitClient

interface ZomatoPayV2PaymentHostWithSdk : ZomatoPayV2PaymentHost {
    fun getPaymentSdk(): PaymentKitClient?
}
