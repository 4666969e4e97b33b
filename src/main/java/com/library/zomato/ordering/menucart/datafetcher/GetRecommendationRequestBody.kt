package com.library.zomato.ordering.menucart.datafetcher

/**
 * Inputs of one cart recommendations call: the delivery mode, the restaurant, the cart lines,
 * the applied filters and promos, and extra params sent as they are.
 */
data class GetRecommendationRequestBody(
    val deliveryMode: String,
    val resId: String,
    val cart: List<CartItemForRequest>,
    val appliedFilters: List<String>?,
    val appliedPromos: Map<String, String>?,
    val extraParams: Map<String, String>
)
