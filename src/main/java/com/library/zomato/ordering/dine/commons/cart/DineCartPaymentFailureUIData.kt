package com.library.zomato.ordering.dine.commons.cart

import java.io.Serializable

/**
 * The payment failure overlay of a dine cart: title, message and the texts of its two buttons,
 * "retry" (positiveData) and "change payment method" (negativeData). The view model sets the two
 * lambdas that those buttons run.
 */
data class DineCartPaymentFailureUIData(
    val title: String? = null,
    val message: String? = null,
    val positiveData: String? = null,
    val negativeData: String? = null,
) : Serializable {

    @Transient
    var retryPaymentLambda: (() -> Unit)? = null

    @Transient
    var changePaymentMethodLambda: (() -> Unit)? = null

    val buttonText: String?
        get() = positiveData

    val tryAgainText: String?
        get() = negativeData
}
