/*
 * Serializable sheet arguments whose fields are all nullable; the activity fills only the data
 * matching the chosen state.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment

import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData

import java.io.Serializable

data class PostOrderBottomSheetInitModel(
    val bottomSheetState: BottomSheetState? = null,
    val paymentFailureData: PaymentFailureData? = null,
    val postPaymentSuccessData: PostPaymentSuccessData? = null
) : Serializable
