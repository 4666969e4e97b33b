package com.library.zomato.ordering.menucart.repo

/**
 * The step placing an order is at: checking that the payment method may be used, then making
 * the order.
 */
enum class OrderStates {
    PAYMENT_ELIGIBILITY,
    MAKE_ORDER
}
