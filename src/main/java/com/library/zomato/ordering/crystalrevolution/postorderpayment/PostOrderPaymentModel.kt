package com.library.zomato.ordering.crystalrevolution.postorderpayment

import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import java.io.Serializable

/**
 * The post order payment's values, copied from the next page data when the view model starts.
 */
class PostOrderPaymentModel(
    var resId: Int = 0,
    var amount: Double = 0.0,
    var tabId: String? = null,
    var displayAmount: String? = null,
    var source: String? = null,
    var paymentsData: GenericPaymentSdkData? = null
) : Serializable
