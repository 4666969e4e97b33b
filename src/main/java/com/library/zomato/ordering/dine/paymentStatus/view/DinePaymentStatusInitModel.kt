package com.library.zomato.ordering.dine.paymentStatus.view

import java.io.Serializable

/**
 * Opens the dine payment status page; the deeplink's query parameters go out with every request
 * of that page.
 */
data class DinePaymentStatusInitModel(
    val postbackParams: Map<String, String>? = null,
) : Serializable
