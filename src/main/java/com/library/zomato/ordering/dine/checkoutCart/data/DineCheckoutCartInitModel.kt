package com.library.zomato.ordering.dine.checkoutCart.data

import java.io.Serializable

/**
 * Serializable so it can travel in the intent extras under "init_model"; queryMap holds the deep
 * link's query parameters.
 */
data class DineCheckoutCartInitModel(
    val queryMap: Map<String, String>
) : Serializable
